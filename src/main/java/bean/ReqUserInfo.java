/*
 * Wraps one user profile record for Java serialization: the outer class holds a single DataBean,
 * which carries the profile fields plus lists of tag and region beans, and every nested type
 * implements Serializable. Data goes in only through setters and out through getters, and no
 * method needs another to be called first. Several getters return a default instead of null:
 * getData, getUser_avatar, getUserTags and getUser_picture. getShowUser_nick_name chooses between
 * the nickname and user_name.
 */
package bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReqUserInfo implements Serializable {
   /**
    * Null until setData runs; getData keeps callers from seeing that null.
    */
   private DataBean data;

   public DataBean getData() {
	  // On null this builds a new empty DataBean on every call and does not store it, so setters
	  // called on the returned object are lost and two calls return two different instances; call
	  // setData to keep a record.
	  return data == null ? new DataBean() : data;
   }

   public void setData(DataBean data) {
	  this.data = data;
   }

   /**
    * Profile record whose numbers default to 0, booleans to false and references to null until a
    * setter runs. Missing counts therefore read as 0 and missing strings as null, except where a
    * getter supplies a fallback.
    */
   public static class DataBean implements Serializable{

	  private int user_id;
	  private String user_name;
	  private String user_avatar;
	  private String user_cover;
	  private int user_age;
	  /**
	   * Starts at -1 rather than 0, so a gender never set through setUser_gender can be told apart
	   * from a stored 0.
	   */
	  private int user_gender=-1;
	  private String user_about;
	  private String user_phone_country;
	  private String user_phone;
	  private String user_email;
	  private String user_birthday;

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

	  public String getUser_email() {
		 return user_email;
	  }

	  public void setUser_email(String user_email) {
		 this.user_email = user_email;
	  }

	  /*是否可以编辑nickName*/
	  private int userNameIsCanUpdate;
	  /*昵称*/
	  private String user_nick_name;
	  private int user_score;
	  private String user_country;
	  private int user_is_guest;
	  private int user_post_count;
	  private int user_comment_count;
	  private boolean user_follow_state;
	  /**
	   * Typed as Object, so the getter returns whatever was set with no conversion; callers have
	   * to check its runtime type before using it.
	   */
	  private Object user_medal;
	  private int user_level;
	  private boolean user_like_state;
	  private int user_followme_count;
	  private int user_myfollow_count;

	  private int user_profile_like_num;

	  /**
	   * 自我標簽
	   */
	  private List<UserTagsBean> userTags;
	  private List<String> user_picture;
	  /*
	  * 用户住址
	  * */
	  private List<UserRegionsBean> userRegions;

	  public List<UserRegionsBean> getUserRegions() {
		 // Unlike getUserTags, this returns the field unchanged, so callers have to handle null
		 // themselves.
		 return userRegions;
	  }

	  public void setUserRegions(List<UserRegionsBean> userRegions) {
		 this.userRegions = userRegions;
	  }

	  /*For the map share picture: days since sign-up, friends, friend countries, and the friend chatted with most and his country*/
	  private int create_time;
	  private int friend_count;
	  private int friend_country;
	  private String friend_talk_country;
	  private String friend_talk_name;

	  public int getCreate_time() {
		 return create_time;
	  }

	  public void setCreate_time(int create_time) {
		 this.create_time = create_time;
	  }

	  public int getFriend_count() {
		 return friend_count;
	  }

	  public void setFriend_count(int friend_count) {
		 this.friend_count = friend_count;
	  }

	  public int getFriend_country() {
		 return friend_country;
	  }

	  public void setFriend_country(int friend_country) {
		 this.friend_country = friend_country;
	  }

	  public String getFriend_talk_country() {
		 return friend_talk_country;
	  }

	  public void setFriend_talk_country(String friend_talk_country) {
		 this.friend_talk_country = friend_talk_country;
	  }

	  public String getFriend_talk_name() {
		 return friend_talk_name;
	  }

	  public void setFriend_talk_name(String friend_talk_name) {
		 this.friend_talk_name = friend_talk_name;
	  }

	  public int getUserNameIsCanUpdate() {
		 return userNameIsCanUpdate;
	  }

	  public void setUserNameIsCanUpdate(int userNameIsCanUpdate) {
		 this.userNameIsCanUpdate = userNameIsCanUpdate;
	  }

	  public String getUser_birthday() {
		 return user_birthday;
	  }

	  public void setUser_birthday(String user_birthday) {
		 this.user_birthday = user_birthday;
	  }

	  public String getUser_nick_name() {
		 return user_nick_name;
	  }

	  /**
	   * Returns the nickname unless it is null or only whitespace, because trim() then yields an
	   * empty string and the ignore-case comparison matches. In that case it falls back to
	   * user_name, which may itself be null. Example: nickname "  " returns user_name, and
	   * nickname " Kit " returns " Kit " untrimmed.
	   */
	  public String getShowUser_nick_name(){
		 // The null check has to come first; calling trim() on a null nickname would throw
		 // NullPointerException.
		 if (user_nick_name!=null&&!user_nick_name.trim().equalsIgnoreCase("")){
			return user_nick_name;
		 }
		 return user_name;
	  }

	  public void setUser_nick_name(String user_nick_name) {
		 this.user_nick_name = user_nick_name;
	  }

	  public int getUser_level() {
		 return user_level;
	  }

	  public void setUser_level(int user_level) {
		 this.user_level = user_level;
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
	  	// Turns a null avatar into an empty string so callers always get a non-null value; a
	  	// stored blank value is returned unchanged.
	  	if(user_avatar==null){
	  		return "";
		}
		 return user_avatar;
	  }

	  public void setUser_avatar(String user_avatar) {
		 this.user_avatar = user_avatar;
	  }

	  public String getUser_cover() {
		 return user_cover;
	  }

	  public void setUser_cover(String user_cover) {
		 this.user_cover = user_cover;
	  }

	  public int getUser_age() {
		 return user_age;
	  }

	  public void setUser_age(int user_age) {
		 this.user_age = user_age;
	  }

	  public int getUser_gender() {
		 return user_gender;
	  }

	  public void setUser_gender(int user_gender) {
		 this.user_gender = user_gender;
	  }

	  public String getUser_about() {
		 return user_about;
	  }

	  public void setUser_about(String user_about) {
		 this.user_about = user_about;
	  }

	  public int getUser_score() {
		 return user_score;
	  }

	  public void setUser_score(int user_score) {
		 this.user_score = user_score;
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


	  /**
	   * Boolean properties use the is- prefix, following JavaBeans naming, so the getter is
	   * isUser_follow_state rather than get-.
	   */
	  public boolean isUser_follow_state() {
		 return user_follow_state;
	  }

	  public void setUser_follow_state(boolean user_follow_state) {
		 this.user_follow_state = user_follow_state;
	  }

	  public Object getUser_medal() {
		 return user_medal;
	  }

	  public void setUser_medal(Object user_medal) {
		 this.user_medal = user_medal;
	  }

	  public boolean isUser_like_state() {
		 return user_like_state;
	  }

	  public void setUser_like_state(boolean user_like_state) {
		 this.user_like_state = user_like_state;
	  }

	  public int getUser_followme_count() {
		 return user_followme_count;
	  }

	  public void setUser_followme_count(int user_followme_count) {
		 this.user_followme_count = user_followme_count;
	  }

	  public int getUser_myfollow_count() {
		 return user_myfollow_count;
	  }

	  public void setUser_myfollow_count(int user_myfollow_count) {
		 this.user_myfollow_count = user_myfollow_count;
	  }

	  public int getUser_post_count() {
		 return user_post_count;
	  }

	  public void setUser_post_count(int user_post_count) {
		 this.user_post_count = user_post_count;
	  }

	  public int getUser_comment_count() {
		 return user_comment_count;
	  }

	  public void setUser_comment_count(int user_comment_count) {
		 this.user_comment_count = user_comment_count;
	  }

	  public int getUser_profile_like_num() {
		 return user_profile_like_num;
	  }

	  public void setUser_profile_like_num(int user_profile_like_num) {
		 this.user_profile_like_num = user_profile_like_num;
	  }

	  public List<UserTagsBean> getUserTags() {
		 // A null list yields a new empty ArrayList on every call, and that list is not stored, so
		 // elements added to it are lost. A non-null list is returned itself, so changes to it do
		 // change this bean.
		 return userTags == null ? new ArrayList<>() : userTags;
	  }

	  public void setUserTags(List<UserTagsBean> userTags) {
		 this.userTags = userTags;
	  }

	  public List<String> getUser_picture() {
		 // Same fallback as getUserTags: an unsaved empty list on null, otherwise the stored list
		 // itself.
		 return user_picture == null ? new ArrayList<>() : user_picture;
	  }

	  public void setUser_picture(List<String> user_picture) {
		 this.user_picture = user_picture;
	  }

	  /**
	   * One tag entry made of an int id and a slug string, both set only through the setters.
	   */
	  public static class UserTagsBean implements Serializable{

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
	   * One region entry shaped like UserTagsBean, with an id and a slug. It is held by
	   * userRegions, whose getter returns null when unset, unlike the tag and picture lists.
	   */
	  public static class UserRegionsBean implements Serializable{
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
