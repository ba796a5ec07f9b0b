/*
 * Shows a paged list of teachers fetched with HttpRequest.getmsfclist, and opens a detail screen
 * when a row is tapped. onCreate binds the list, sends the request for page 1, then connects
 * pull-to-refresh and load-more to onRefresh and onLoadMore. Every reply comes back through
 * onHttpSuccess or onHttpError, and both end the load through onLoad, which clears isLoading. Rows
 * pile up in data across pages until a refresh empties it.
 */
package com.lanravo.cug.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.TeacherAdapter;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.Teacher;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

public class ActivityTeacher extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener,
		AdapterView.OnItemClickListener, MXListView.IXListViewListener {
	public static final String TAG = "ActivityTeacher";

	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityTeacher.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private TeacherAdapter adapter;
	private MXListView mylistview;
	/**
	 * All rows loaded since the last refresh; the adapter reads this same list, and item taps
	 * index into it.
	 */
	private List<Teacher> data = new ArrayList<Teacher>();
	/**
	 * Set in onDestroy so that onHttpSuccess drops replies arriving after the screen is gone.
	 */
	private Boolean isDestroy = false;
	//	是不是加载中
	protected boolean isLoading = false;
	//	是不是还有更多数据
	protected boolean isHaveMore = true;
	//	当前页码
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_teacher, this);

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
		HttpRequest.getmsfclist(page, 0, new OnHttpResponseListenerImpl(this));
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
		// the teacher at data.get(0).
		toActivity(ActivityTeacherInfo.createIntent(getActivity(), data.get(position - 1).getId()));
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		if (isDestroy == false) {
			dismissProgressDialog();
			// onLoad runs before parsing, so isLoading is cleared and the list animations stop
			// even when the body cannot be parsed.
			onLoad();
			JsonData jd = JSON.parseObject(resultData, JsonData.class);
			if (jd == null) {
				return;
			}
			// Only a code of "202" is read as rows; any other code shows the server's message and
			// stops further load-more requests.
			if (jd.getCode().equals("202")) {
				List<Teacher> newList = JSON.parseArray(jd.getRows(), Teacher.class);
				if (newList == null) {
					newList = new ArrayList<Teacher>();
				}
//			列表有没有数据来确定，有没有更多数据
				isHaveMore = !newList.isEmpty();
				// An empty page adds nothing and makes the next onLoadMore show a toast instead of
				// asking the server.
				if (isHaveMore) {
					data.addAll(newList);
				}
				// A new adapter is built over the whole data list on each reply, so the view shows
				// every page loaded so far.
				adapter = new TeacherAdapter(getActivity(), data);
				mylistview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				showShortToast(jd.getMsg());
				isHaveMore = false;
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
		// A failed load-more gives its page back, so the next pull asks for it again.
		if (page > 1) {
			page--;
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
		// Refresh restarts at page 1 and empties data first, so the reply replaces the list
		// instead of adding to it.
		page = 1;
//		清空列表
		data.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		HttpRequest.getmsfclist(page, 0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void onLoadMore() {
		if (isLoading) {//屏蔽加载中
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// Example: after page 1, load-more asks for page 2; if that request fails, onHttpError
		// sets page back to 1.
		page++;
		if (isHaveMore == true) {
			HttpRequest.getmsfclist(page, 0, new OnHttpResponseListenerImpl(this));
		} else {
			showShortToast("没有更多数据");
			// No request is sent on this branch, so onLoad must clear isLoading here or later
			// pulls would stay blocked.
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
