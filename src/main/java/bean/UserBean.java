/*
 * Holds a token response: an access token string, its type, an int expiry value and a nested User
 * profile. User repeats many fields of ReqUserInfo.DataBean but is a separate type without
 * Serializable, adds ranking and count fields, and returns every field unchanged except in
 * getShowUser_nick_name. Its tag and region beans are also separate types, so lists cannot be
 * assigned between the two profile classes without copying each element.
 */
package bean;

import java.util.List;

public class UserBean {

   private String access_token;
   private String token_type;
   /**
    * Stored as given; this class neither converts it nor compares it with any clock.
    */
   private int expires_in;
   /**
    * Null until setUser runs; getUser returns it with no fallback.
    */
   private User user;

   public User getUser() {
	  return user;
   }

   public void setUser(User user) {
	  this.user = user;
   }

   public String getAccess_token() {
	  return access_token;
   }

   public void setAccess_token(String access_token) {
	  this.access_token = access_token;
   }

   public String getToken_type() {
	  return token_type;
   }

   public void setToken_type(String token_type) {
	  this.token_type = token_type;
   }

   public int getExpires_in() {
	  return expires_in;
   }

   public void setExpires_in(int expires_in) {
	  this.expires_in = expires_in;
   }

   public static class User {

	  /**
	   * yesterdayRank, yesterdayScore and userRank are plain ints with setters; nothing here
	   * computes or orders them.
	   */
	  private int yesterdayRank;
	  private int yesterdayScore;
	  private int user_id;
	  private String user_name;
	  private String user_nick_name;
	  private String user_avatar;
	  private String user_email;
	  private String user_phone_country;
	  private String user_phone;
	  private String user_birthday;
	  private String user_country;
	  private int user_is_guest;
	  private int userRank;
	  private String user_uuid;
	  private int user_score;
	  private int postCount;
	  private int postCommentCount;
	  /**
	   * These counts use names that differ from ReqUserInfo's user_myfollow_count and
	   * user_followme_count, so a copy between the two classes has to pair them explicitly.
	   */
	  private int userMyFollow;
	  private int userFollowMe;
	  private int likeCount;
	  /**
	   * Starts at -1, as in ReqUserInfo, so an unset gender differs from 0; every other numeric
	   * field in User starts at 0.
	   */
	  private int user_gender = -1;
	  /*
* 用户住址
* */
	  private List<UserRegionsBean> userRegions;


	  public List<UserRegionsBean> getUserRegions() {
		 // Returns null when unset, so callers that iterate it need their own null check.
		 return userRegions;
	  }

	  public void setUserRegions(List<UserRegionsBean> userRegions) {
		 this.userRegions = userRegions;
	  }

	  private String user_cover;

	  public String getUser_cover() {
		 return user_cover;
	  }

	  public void setUser_cover(String user_cover) {
		 this.user_cover = user_cover;
	  }

	  public String getUser_birthday() {
		 return user_birthday;
	  }

	  public void setUser_birthday(String user_birthday) {
		 this.user_birthday = user_birthday;
	  }

	  private int user_profile_like_num;

	  public int getUser_profile_like_num() {
		 return user_profile_like_num;
	  }

	  public void setUser_profile_like_num(int user_profile_like_num) {
		 this.user_profile_like_num = user_profile_like_num;
	  }

	  private String user_about;

	  public String getUser_about() {
		 return user_about;
	  }

	  public void setUser_about(String user_about) {
		 this.user_about = user_about;
	  }

	  public String getUser_phone_country() {
		 return user_phone_country;
	  }

	  public void setUser_phone_country(String user_phone_country) {
		 this.user_phone_country = user_phone_country;
	  }

	  public String getUser_phone() {
		 return user_phone;
	  }

	  public void setUser_phone(String user_phone) {
		 this.user_phone = user_phone;
	  }

	  /**
	   * 是否可以编辑userName
	   **/
	  private int userNameIsCanUpdate;

	  public int getUserNameIsCanUpdate() {
		 return userNameIsCanUpdate;
	  }

	  public void setUserNameIsCanUpdate(int userNameIsCanUpdate) {
		 this.userNameIsCanUpdate = userNameIsCanUpdate;
	  }


	  public String getUser_nick_name() {
		 return user_nick_name;
	  }

	  /**
	   * Same rule as in ReqUserInfo.DataBean: a null or whitespace-only nickname falls back to
	   * user_name, and any other nickname is returned untrimmed.
	   */
	  public String getShowUser_nick_name(){
		 if (user_nick_name!=null&&!user_nick_name.trim().equalsIgnoreCase("")){
			return user_nick_name;
		 }
		 return user_name;
	  }

	  public void setUser_nick_name(String user_nick_name) {
		 this.user_nick_name = user_nick_name;
	  }

	  public int getUser_gender() {
		 return user_gender;
	  }

	  public void setUser_gender(int user_gender) {
		 this.user_gender = user_gender;
	  }

	  public int getUser_level() {
		 return user_level;
	  }

	  public void setUser_level(int user_level) {
		 this.user_level = user_level;
	  }

	  /**
	   * Declared after its accessors; field order in Java does not affect access, so moving it
	   * changes nothing.
	   */
	  private int user_level;

	  /**
	   * country and user_country are two separate fields with their own accessors, and setting one
	   * leaves the other untouched.
	   */
	  public String getCountry() {
		 return country;
	  }

	  public void setCountry(String country) {
		 this.country = country;
	  }

	  private String country;

	  public String getUser_uuid() {
		 return user_uuid;
	  }

	  public void setUser_uuid(String user_uuid) {
		 this.user_uuid = user_uuid;
	  }

	  public int getUser_score() {
		 return user_score;
	  }

	  public void setUser_score(int user_score) {
		 this.user_score = user_score;
	  }

	  public int getPostCommentCount() {
		 return postCommentCount;
	  }

	  public void setPostCommentCount(int postCommentCount) {
		 this.postCommentCount = postCommentCount;
	  }

	  public int getPostCount() {
		 return postCount;
	  }

	  public void setPostCount(int postCount) {
		 this.postCount = postCount;
	  }

	  public int getUserFollowMe() {
		 return userFollowMe;
	  }

	  public void setUserFollowMe(int userFollowMe) {
		 this.userFollowMe = userFollowMe;
	  }

	  public int getUserMyFollow() {
		 return userMyFollow;
	  }

	  public void setUserMyFollow(int userMyFollow) {
		 this.userMyFollow = userMyFollow;
	  }

	  public int getLikeCount() {
		 return likeCount;
	  }

	  public void setLikeCount(int likeCount) {
		 this.likeCount = likeCount;
	  }

	  public int getUser_id() {
		 return user_id;
	  }

	  public void setUser_id(int user_id) {
		 this.user_id = user_id;
	  }

	  public String getUser_name() {
		 return user_name;
	  }

	  public void setUser_name(String user_name) {
		 this.user_name = user_name;
	  }

	  public String getUser_avatar() {
		 return user_avatar;
	  }

	  public void setUser_avatar(String user_avatar) {
		 this.user_avatar = user_avatar;
	  }

	  public String getUser_email() {
		 return user_email;
	  }

	  public void setUser_email(String user_email) {
		 this.user_email = user_email;
	  }


	  public String getUser_country() {
		 return user_country;
	  }

	  public void setUser_country(String user_country) {
		 this.user_country = user_country;
	  }

	  public int getUser_is_guest() {
		 return user_is_guest;
	  }

	  public void setUser_is_guest(int user_is_guest) {
		 this.user_is_guest = user_is_guest;
	  }

	  public int getUserRank() {
		 return userRank;
	  }

	  public void setUserRank(int userRank) {
		 this.userRank = userRank;
	  }

	  public int getYesterdayScore() {
		 return yesterdayScore;
	  }

	  public void setYesterdayScore(int yesterdayScore) {
		 this.yesterdayScore = yesterdayScore;
	  }

	  public int getYesterdayRank() {
		 return yesterdayRank;
	  }

	  public void setYesterdayRank(int yesterdayRank) {
		 this.yesterdayRank = yesterdayRank;
	  }

	  /**
	   * 自我標簽
	   **/
	  private List<UserTagsBean> userTags;
	  private List<String> user_picture;

	  public List<UserTagsBean> getUserTags() {
		 // Unlike ReqUserInfo.DataBean, this returns null rather than an empty list when unset. A
		 // non-null list is returned itself, so edits to it change this bean.
		 return userTags;
	  }

	  public void setUserTags(List<UserTagsBean> userTags) {
		 this.userTags = userTags;
	  }

	  public List<String> getUser_picture() {
		 // Also returns null when unset, with no empty-list fallback.
		 return user_picture;
	  }

	  public void setUser_picture(List<String> user_picture) {
		 this.user_picture = user_picture;
	  }

	  /**
	   * Tag entry with an id and a slug; it is a different class from
	   * ReqUserInfo.DataBean.UserTagsBean even though the fields match.
	   */
	  public static class UserTagsBean {

		 private int tag_id;

		 private String tag_slug;

		 public int getTag_id() {
			return tag_id;
		 }

		 public void setTag_id(int tag_id) {
			this.tag_id = tag_id;
		 }

		 public String getTag_slug() {
			return tag_slug;
		 }

		 public void setTag_slug(String tag_slug) {
			this.tag_slug = tag_slug;
		 }
	  }

	  /**
	   * Region entry with an id and a slug, likewise a separate class from ReqUserInfo's region
	   * bean and not Serializable.
	   */
	  public static class UserRegionsBean {
		 private int region_id;
		 private String region_slug;

		 public int getRegion_id() {
			return region_id;
		 }

		 public void setRegion_id(int region_id) {
			this.region_id = region_id;
		 }

		 public String getRegion_slug() {
			return region_slug;
		 }

		 public void setRegion_slug(String region_slug) {
			this.region_slug = region_slug;
		 }
	  }
   }
}
