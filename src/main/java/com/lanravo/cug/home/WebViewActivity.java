/*
 * Shows a detail page for a notice or a major: it fetches the item by the value passed in, loads
 * the row's HTML content into a WebView and shows its title or name as the screen title. type "1"
 * picks the major request and the Teacher model; any other type, including none, picks the notice
 * request and the Note model. A progress bar runs from the request through page loading and is
 * hidden on errors. Replies arriving after onDestroy are dropped through isDestroy.
 */
package com.lanravo.cug.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.lanravo.cug.R;
import com.lanravo.cug.http.Constant;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.Note;
import com.lanravo.cug.model.Teacher;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

/**
 * 详情网页：type "0" 为资讯（value 是资讯的 href），type "1" 为专业（value 是专业的 id）
 */
public class WebViewActivity extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener {

	public static final String INTENT_VALUE = "INTENT_VALUE";
	public static final String INTENT_TYPE = "INTENT_TYPE";

	/**
	 * Both extras are read in onCreate; an empty or blank value closes the screen with an error.
	 */
	public static Intent createIntent(Context context, String value, String type) {
		return new Intent(context, WebViewActivity.class).putExtra(INTENT_VALUE, value).putExtra(INTENT_TYPE, type);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private WebView wvWebView;
	private ProgressBar pbWebView;
	private String value;
	private String type;
	/**
	 * Set in onDestroy; the success callback checks it before touching views that may be gone.
	 */
	private Boolean isDestroy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notewb, this);

		intent = getIntent();
		value = intent.getStringExtra(INTENT_VALUE);
		type = intent.getStringExtra(INTENT_TYPE);
		// Checked before the views are set up, so no request is sent for a missing value.
		if (StringUtil.isNotEmpty(value, true) == false) {
			finishWithError("内容不存在！");
			return;
		}

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		pbWebView = (ProgressBar) findViewById(R.id.pbWebView);
		wvWebView = (WebView) findViewById(R.id.wvWebView);
	}

	@Override
	public void initData() {
		// Shown before the request so the user sees loading while the HTTP call runs.
		pbWebView.setVisibility(View.VISIBLE);
		// Only the exact string "1" picks the major request; null and every other value fall to
		// the notice request.
		if ("1".equals(type)) {
			HttpRequest.getrmzyinfo(value, 0, new OnHttpResponseListenerImpl(this));
		} else {
			HttpRequest.getNoteInfo(value, 0, new OnHttpResponseListenerImpl(this));
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initEvent() {
		WebSettings webSettings = wvWebView.getSettings();
		// JavaScript lets the loaded HTML run its scripts; a wide viewport with overview mode
		// scales pages wider than the screen down to fit it.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("utf-8");

		wvWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				pbWebView.setProgress(newProgress);
			}
		});
		wvWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The bar reappears for each navigation inside the WebView and is hidden again in
				// onPageFinished.
				pbWebView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pbWebView.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		if (isDestroy) {
			return;
		}
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		// A null jd is treated as a network failure, and the bar is hidden because no page will
		// load.
		if (jd == null) {
			pbWebView.setVisibility(View.GONE);
			showShortToast("请求失败,请检查网络设置");
			return;
		}
		// row 是资讯（Note）或专业（Teacher）的 JSON，content 为其 HTML 正文
		JSONObject row = JSON.parseObject(jd.getRow(), JSONObject.class);
		// Only code "202" with a non-null row counts as success; any other reply shows the
		// server's msg.
		if ("202".equals(jd.getCode()) && row != null) {
			String title;
			// For example, type "1" reads the row as a Teacher and uses its name; otherwise the
			// row is read as a Note and its title is used.
			if ("1".equals(type)) {
				title = row.toJavaObject(Teacher.class).getName();
			} else {
				title = row.toJavaObject(Note.class).getTitle();
			}
			if (tvBaseTitle != null && title != null) {
				tvBaseTitle.setText(title);
			}
			String content = row.getString("content");
			// Using Constant.URL_BASE as the base URL lets relative links and images in the HTML
			// resolve against the server. Null content becomes an empty page, and the progress bar
			// is left for onPageFinished to hide.
			wvWebView.loadDataWithBaseURL(Constant.URL_BASE, content == null ? "" : content, "text/html", "utf-8", null);
		} else {
			pbWebView.setVisibility(View.GONE);
			showShortToast(jd.getMsg());
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		pbWebView.setVisibility(View.GONE);
		showShortToast("请求失败,请检查网络设置");
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if (rightToLeft == false) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView's history first, so pages opened inside it are undone
		// before the screen closes.
		if (wvWebView != null && wvWebView.canGoBack()) {
			wvWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// The flag is set before the WebView is destroyed and nulled; the null then makes the
		// back-press check skip the destroyed view.
		isDestroy = true;
		if (wvWebView != null) {
			wvWebView.destroy();
			wvWebView = null;
		}
		super.onDestroy();
	}

}
