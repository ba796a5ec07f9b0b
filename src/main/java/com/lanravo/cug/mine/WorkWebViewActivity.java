/*
 * Opens an online assignment page in a WebView from a URL passed in the intent. If the intent also
 * carries INTENT_POST, that url-encoded form is sent as a UTF-8 POST body; otherwise the URL is
 * loaded with GET. Links followed are loaded in the same WebView, and a progress bar shows while
 * each page loads. Back steps through the page history before the screen closes.
 */
package com.lanravo.cug.mine;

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

import com.lanravo.cug.R;

import java.nio.charset.StandardCharsets;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.StringUtil;

/**
 * 在线作业网页
 */
public class WorkWebViewActivity extends BaseActivity implements OnBottomDragListener {

	public static final String INTENT_URL = "INTENT_URL";
	/**POST表单（url编码），有则以POST打开地址 */
	public static final String INTENT_POST = "INTENT_POST";

	/**
	 * Puts only the URL extra; INTENT_POST, when needed, is added to the intent separately.
	 */
	public static Intent createIntent(Context context, String url, String type) {
		return new Intent(context, WorkWebViewActivity.class).putExtra(INTENT_URL, url);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private WebView wvWebView;
	private ProgressBar pbWebView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workweb, this);

		url = getIntent().getStringExtra(INTENT_URL);
		// A null, empty or blank URL closes the screen with an error before any view is set up.
		if (StringUtil.isNotEmpty(url, true) == false) {
			finishWithError("地址不存在！");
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
		String post = getIntent().getStringExtra(INTENT_POST);
		// For example, a form "a=1&b=2" is posted to url as its UTF-8 bytes; without the extra,
		// loadUrl issues a plain GET.
		if (post != null) {
			wvWebView.postUrl(url, post.getBytes(StandardCharsets.UTF_8));
		} else {
			wvWebView.loadUrl(url);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initEvent() {
		WebSettings webSettings = wvWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Lets pages use web storage such as localStorage.
		webSettings.setDomStorageEnabled(true);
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
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading each link in this WebView and returning true keeps navigation inside the
				// screen instead of handing the URL to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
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
	public void onDragBottom(boolean rightToLeft) {
		if (rightToLeft == false) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first; the screen closes only when there is no
		// history left.
		if (wvWebView != null && wvWebView.canGoBack()) {
			wvWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (wvWebView != null) {
			wvWebView.destroy();
			// Nulling the field after destroy makes the back-press null check skip the destroyed
			// view.
			wvWebView = null;
		}
		super.onDestroy();
	}

}
