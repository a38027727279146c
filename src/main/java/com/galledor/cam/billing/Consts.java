/*
 * Holds the store download path, request parameter keys, API version, result message strings and
 * the message code that the download code shares.
 */
package com.galledor.cam.billing;

public class Consts {

	public static final String PATH_DOWNLOAD = "1.3/download/android/";
	public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
	public static final String KEY_AUTH = "auth";
	public static final String KEY_APP_ID = "app_id";
	public static final String KEY_NONCE = "nonce";

	public static final String API_VERSION = "1.3";

	public static final String MESSAGE_OK = "ok";
	public static final String MESSAGE_ERROR = "error";
	public static final String MESSAGE_CANCEL = "canceled";

	/**
	 * The message code that DownloadTask sends its handler, with one of the three message strings
	 * as the object.
	 */
	public static final int DOWNLOAD_FINISHED = 2;

}
