/*
 * Shows Teacher records in a pull-to-refresh list loaded one page at a time, and a tapped row
 * opens WebViewActivity with that record's id. onCreate finds the list, requests page 1 behind a
 * progress dialog and then gives the list's click and pull callbacks to this activity.
 * onHttpSuccess appends each non-empty page to data and sets a new adapter; onRefresh empties data
 * and returns to page 1, and onLoadMore asks for the next page only while isHaveMore holds.
 */
package com.lanravo.cug.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.RmzyAdapter;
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

/**
 * 分页列表，点击条目打开对应网页
 */
public class ActivityRmzy extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener, AdapterView.OnItemClickListener, MXListView.IXListViewListener {

	public static final String TAG = "ActivityRmzy";
	
	private MXListView mylistview;
	private RmzyAdapter adapter;
	private List<Teacher> data = new ArrayList<Teacher>();
	/**
	 * Set only in onDestroy and read first in onHttpSuccess, so a reply after the screen is gone
	 * leaves the views alone.
	 */
	private Boolean isDestroy=false;

	protected boolean isLoading = false;
	protected boolean isHaveMore = true;
	private int page = 1;

	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityRmzy.class);
	}
	@Override
	public Activity getActivity() {
		return this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rmzy);

		initView();
		initData();
		initEvent();
	}

	public void initView() {
		mylistview=(MXListView) findViewById(R.id.my_listview);
		
	}

	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getrmzylist(page, 0, new OnHttpResponseListenerImpl(this));
	}

	public void initEvent() {
		mylistview.setOnItemClickListener(this);
		mylistview.setPullRefreshEnable(true);
		mylistview.setPullLoadEnable(true);
		mylistview.setXListViewListener(this);
		mylistview.setRefreshTime(DateUtils.getTime());
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		// position includes the header row, so entry position minus 1 is opened: position 1 is the
		// first record.
		toActivity(WebViewActivity.createIntent(context, data.get(position-1).getId(), "1"));
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		if (isDestroy){
			return;
		}
		dismissProgressDialog();
		onLoad();
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		if (jd == null) {
			return;
		}
		// Only code 202 counts as success; any other code shows the server's message and turns
		// isHaveMore off.
		if (jd.getCode().equals("202")) {
			List<Teacher> newList = JSON.parseArray(jd.getRows(), Teacher.class);
			if (newList == null) {
				newList = new ArrayList<Teacher>();
			}
			isHaveMore = !newList.isEmpty();
			if (isHaveMore) {
				data.addAll(newList);
			}
			
			adapter = new RmzyAdapter(getActivity(), data);
			mylistview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			showShortToast(jd.getMsg());
			isHaveMore = false;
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
		if (! rightToLeft) { // 左右滑动不触发
			finish();
		}
	}

	@Override
	public void onRefresh() {
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		this.page = 1;
		// page and data are reset before the request, so the response appends to an empty list;
		// the adapter is told at once, so the list never shows rows that are gone.
		data.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		HttpRequest.getrmzylist(page, 0, new OnHttpResponseListenerImpl(this));
	
	}

	@Override
	public void onLoadMore() {
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// page rises before the check: from page 2 a pull asks for page 3, and with isHaveMore
		// false onLoad ends the pull without a request.
		page++;
		if (isHaveMore) {
			HttpRequest.getrmzylist(page, 0, new OnHttpResponseListenerImpl(this));
		}else{
			showShortToast("没有更多数据");
			onLoad();
		}
	}
	private void onLoad() {
		// Both the header and the footer are stopped, since onLoad doesn't know which pull sent
		// the request.
		isLoading = false;
		if (mylistview != null) {
			mylistview.stopRefresh();
			mylistview.stopLoadMore();
			mylistview.setRefreshTime(DateUtils.getTime());
		}
	}

	@Override
	protected void onDestroy() {
		// Flags are cleared and isDestroy set before the base teardown, so a late reply returns
		// early in onHttpSuccess.
		isLoading = false;
		isHaveMore = false;
		isDestroy=true;
		super.onDestroy();
	}

}
