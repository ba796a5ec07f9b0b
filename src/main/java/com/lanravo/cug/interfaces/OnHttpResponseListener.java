/*
 * Callback pair for one request: success with result code and body text, or failure with the
 * exception.
 */
package com.lanravo.cug.interfaces;

public interface OnHttpResponseListener {

	void onHttpSuccess(int requestCode, int resultCode, String resultData);
	
	void onHttpError(int requestCode, Exception e);
	
}
