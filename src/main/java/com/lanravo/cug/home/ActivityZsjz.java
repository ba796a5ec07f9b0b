/*
 * Fetches rows through HttpRequest.getzsjzlist and shows them with ZsjzAdapter. The first request
 * leaves from initData at offset 0, before the list listeners are attached. Later requests come
 * from onRefresh and onLoadMore, each guarded by isLoading. onHttpSuccess and onHttpError both end
 * a load through onLoad. The isDestroy flag, set in onDestroy, makes onHttpSuccess ignore replies
 * that arrive after the screen closes. data is shared by the adapter and by item taps; it grows by
 * appending each non-empty page and is emptied only by a refresh.
 */
package com.lanravo.cug.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.ZsjzAdapter;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.Note;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**
 * List of notes loaded in steps of 12: pulling down reloads from 0, pulling up appends the next
 * step, and tapping an item opens its href in a web view.
 */
public class ActivityZsjz extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener,
		AdapterView.OnItemClickListener, MXListView.IXListViewListener {
	public static final String TAG = "ActivityZsjz";

	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityZsjz.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private ZsjzAdapter adapter;
	private MXListView mylistview;
	private List<Note> data = new ArrayList<Note>();
	/**
	 * Set in onDestroy and checked by onHttpSuccess, so late replies do not touch the list.
	 */
	private Boolean isDestroy = false;
	/**
	 * Holds a row offset rather than a page number: 0 for the first request, then multiples of 12.
	 */
	private int page = 0;
	//	是不是加载中
	protected boolean isLoading = false;
	//	是不是还有更多数据
	protected boolean isHaveMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zsjz);

		initView();
		initData();
		initEvent();
	}

	/**
	 * 绑定控件
	 */
	@Override
	public void initView() {
		mylistview = findViewById(R.id.my_listview);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		// isLoading stays false here, so the guards in onRefresh and onLoadMore do not cover this
		// first request.
		HttpRequest.getzsjzlist(page, 0, new OnHttpResponseListenerImpl(this));
	}

	/**
	 * 绑定事件
	 */
	@Override
	public void initEvent() {
		mylistview.setOnItemClickListener(this);
		mylistview.setPullRefreshEnable(true);
		mylistview.setPullLoadEnable(true);
		mylistview.setXListViewListener(this);
		mylistview.setRefreshTime(DateUtils.getTime());
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The tapped position is shifted down by one before indexing, so a tap at position 1 opens
		// the href of data.get(0).
		toActivity(WebViewActivity.createIntent(context, data.get(position - 1).getHref(), "0"));
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		if (isDestroy == false) {
			dismissProgressDialog();
			// onLoad runs before parsing, so isLoading is cleared and the list animations stop
			// even when the body cannot be parsed.
			onLoad();
			JsonData jd = JSON.parseObject(resultData, JsonData.class);
			if (jd != null) {
				// Only a code of "202" is read as rows; any other code shows the server's message
				// and stops further load-more requests.
				if (jd.getCode().equals("202")) {
					List<Note> newList = JSON.parseArray(jd.getRows(), Note.class);
					if (newList == null) {
						newList = new ArrayList<Note>();
					}
//			列表有没有数据来确定，有没有更多数据
					isHaveMore = !newList.isEmpty();
					// An empty page adds nothing and makes the next onLoadMore show a toast
					// instead of asking the server.
					if (isHaveMore) {
						data.addAll(newList);
					}
					// A new adapter is built over the whole data list on each reply, so the view
					// shows every page loaded so far.
					adapter = new ZsjzAdapter(getActivity(), data);
					mylistview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					showShortToast(jd.getMsg());
					isHaveMore = false;
				}
			}

		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
		// A failed load-more gives its page back, so the next pull asks for it again.
		if (page > 0) {
			// Example: a failed load at offset 24 sets page back to 12, so the next load-more asks
			// for 24 again; at offset 0 nothing is taken back.
			page -= 12;
		}
		onLoad();
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Only a left-to-right bottom drag closes the screen.
		if (rightToLeft == false) {
			finish();
		}
	}


	@Override
	public void onRefresh() {
		if (isLoading) {//屏蔽加载中
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// Refresh goes back to offset 0 and empties data first, so the reply replaces the list
		// instead of adding to it.
		page = 0;
//		清空列表
		data.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		HttpRequest.getzsjzlist(page, 0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void onLoadMore() {
		if (isLoading) {//屏蔽加载中
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// The value steps by 12 (the rows asked for) per load: 0, 12, 24, and returns to 0 on refresh.
		page = page + 12;
		// isHaveMore was cleared by an empty page or a non-"202" code; in that case no request is
		// sent.
		if (isHaveMore) {
			HttpRequest.getzsjzlist(page, 0, new OnHttpResponseListenerImpl(this));
		} else {
			showShortToast("没有更多数据");
			// With no request on this branch, onLoad must clear isLoading here or later pulls
			// would stay blocked.
			onLoad();
		}
	}

	private void onLoad() {
		isLoading = false;
		if (mylistview != null) {
			mylistview.stopRefresh();
			mylistview.stopLoadMore();
			mylistview.setRefreshTime(DateUtils.getTime());
		}
	}

	@Override
	protected void onDestroy() {
		isLoading = false;
		isHaveMore = false;
		// Marks the screen as gone so that onHttpSuccess ignores any reply still in flight.
		isDestroy = true;
		super.onDestroy();
	}


}
