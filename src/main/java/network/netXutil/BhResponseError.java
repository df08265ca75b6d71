/*
 * Pairs a status code with the server's message text. getMessage pulls the JSON "error" field out
 * of that text, and showToast displays the result.
 */
package network.netXutil;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.Utils;

public class BhResponseError {

	private int statusCode;
	private String message = "";

	public BhResponseError(int statusCode, String message) {
		super();
		this.statusCode = statusCode;
		this.message = message;
	}

	public String getMessage() {
		try {
			JSONObject jsonObject = new JSONObject(message);
			// The extracted text overwrites the stored message. Later calls then fail to parse it
			// and return it as it is. Text that isn't JSON, or lacks "error", is returned
			// unchanged.
			message=jsonObject.getString("error");
			// One specific server error text is swapped for a fixed local message.
			if(message.equals("Token错误")){
				message="会话过期,请重新登录";
			}
		} catch (JSONException e) {

		}
		return message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * 提示服务器报错信息
	 */
	public void showToast() {
		Utils.toast(getMessage());
	}
}
