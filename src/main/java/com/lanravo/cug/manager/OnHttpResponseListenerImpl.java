/*
 * Adapts HttpManager's single callback to the app's success and error pair. A null exception sends
 * resultJson to onHttpSuccess with resultCode 0; otherwise the exception goes to onHttpError. With
 * a null listener the response is dropped.
 */
package com.lanravo.cug.manager;

import com.lanravo.cug.interfaces.OnHttpResponseListener;

import zuo.biao.library.manager.HttpManager;

/**
 * 把HttpManager的回调转给应用的OnHttpResponseListener
 */
public class OnHttpResponseListenerImpl implements HttpManager.OnHttpResponseListener {

	private OnHttpResponseListener listener;

	public OnHttpResponseListenerImpl(OnHttpResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onHttpResponse(int requestCode, String resultJson, Exception e) {
		if (listener == null) {
			return;
		}
		if (e == null) {
			listener.onHttpSuccess(requestCode, 0, resultJson);
		} else {
			listener.onHttpError(requestCode, e);
		}
	}

}
