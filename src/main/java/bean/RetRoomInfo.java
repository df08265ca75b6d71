/*
 * Holds a list of chat entries, each pairing the sending user's fields with one message's fields
 * and an optional image bean. Values move only through setters and getters, with no defaults or
 * checks, and none of these types implements Serializable.
 */
package bean;

import java.util.List;

public class RetRoomInfo {

   private List<DataBean> data;

   public List<DataBean> getData() {
	  // Returns the stored list itself, or null if setData was never called; there is no
	  // empty-list fallback here.
	  return data;
   }

   public void setData(List<DataBean> data) {
	  this.data = data;
   }

   /**
    * One chat entry; the user fields and chat fields sit side by side, and nothing checks that
    * they belong together.
    */
   public static class DataBean {
	  private int user_id;
	  private String user_name;
	  private String user_avatar;
	  private String user_country;
	  private int user_is_guest;
	  private int chat_id;
	  private String chat_uuid;
	  private String chat_message_type;
	  /**
	   * Nested bean that stays null unless set. Reading the image string takes
	   * getChat_image().getChat_image(), and the outer call can return null.
	   */
	  private ChatImageBean chat_image;
	  /**
	   * The default locale and message are kept apart from chat_locale and chat_message, and
	   * nothing in this class chooses between the two pairs.
	   */
	  private String chat_default_locale;
	  private String chat_default_message;
	  /**
	   * chat_created_at and chat_message_format_created_at are both strings stored as given; this
	   * class does no parsing or formatting.
	   */
	  private String chat_created_at;
	  private String chat_locale;
	  private String chat_message;
	  private String chat_message_format_created_at;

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

	  public int getChat_id() {
		 return chat_id;
	  }

	  public void setChat_id(int chat_id) {
		 this.chat_id = chat_id;
	  }

	  public String getChat_uuid() {
		 return chat_uuid;
	  }

	  public void setChat_uuid(String chat_uuid) {
		 this.chat_uuid = chat_uuid;
	  }

	  public String getChat_message_type() {
		 return chat_message_type;
	  }

	  public void setChat_message_type(String chat_message_type) {
		 this.chat_message_type = chat_message_type;
	  }

	  public ChatImageBean getChat_image() {
		 return chat_image;
	  }

	  public void setChat_image(ChatImageBean chat_image) {
		 this.chat_image = chat_image;
	  }

	  public String getChat_default_locale() {
		 return chat_default_locale;
	  }

	  public void setChat_default_locale(String chat_default_locale) {
		 this.chat_default_locale = chat_default_locale;
	  }

	  public String getChat_default_message() {
		 return chat_default_message;
	  }

	  public void setChat_default_message(String chat_default_message) {
		 this.chat_default_message = chat_default_message;
	  }

	  public String getChat_created_at() {
		 return chat_created_at;
	  }

	  public void setChat_created_at(String chat_created_at) {
		 this.chat_created_at = chat_created_at;
	  }

	  public String getChat_locale() {
		 return chat_locale;
	  }

	  public void setChat_locale(String chat_locale) {
		 this.chat_locale = chat_locale;
	  }

	  public String getChat_message() {
		 return chat_message;
	  }

	  public void setChat_message(String chat_message) {
		 this.chat_message = chat_message;
	  }

	  public String getChat_message_format_created_at() {
		 return chat_message_format_created_at;
	  }

	  public void setChat_message_format_created_at(String chat_message_format_created_at) {
		 this.chat_message_format_created_at = chat_message_format_created_at;
	  }

	  /**
	   * Two independent strings, a full image value and a thumbnail value, each set on its own.
	   */
	  public static class ChatImageBean {

		 private String chat_image;
		 private String chat_thumb_image;

		 public String getChat_image() {
			return chat_image;
		 }

		 public void setChat_image(String chat_image) {
			this.chat_image = chat_image;
		 }

		 public String getChat_thumb_image() {
			return chat_thumb_image;
		 }

		 public void setChat_thumb_image(String chat_thumb_image) {
			this.chat_thumb_image = chat_thumb_image;
		 }
	  }
   }
}
