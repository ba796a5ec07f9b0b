/*
 * Shows the discussion groups the current user has joined, in a pull-to-refresh list that loads
 * further pages on demand. initData fetches page 1. onRefresh clears the list and fetches page 1
 * again. onLoadMore fetches the next page while isHaveMore holds. The callbacks append each page
 * to the shared data list, create the adapter only once, and call onLoad to end the loading state
 * so the next pull can start.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.HotTopicAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.Group;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**
 * 用户加入的圈子列表页
 */
public class ActivityUserGroupList extends BaseActivity implements OnHttpResponseListener,OnBottomDragListener,MXListView.IXListViewListener{
	
	public static final String TAG = "ActivityUserGroupList";
	
	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityUserGroupList.class);
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usergrouplist);
		initView();
		initData();
		initEvent();

	}

	private MXListView mylistview;
	/**
	 * Backing list handed to the adapter a single time; pages are appended to it and refresh
	 * clears it in place, so the adapter always shows this same list.
	 */
	private List<Group> data = new ArrayList<Group>();
    private HotTopicAdapter  adapter;
    /**
     * Set by onRefresh and onLoadMore and cleared by onLoad, so a second pull is ignored while a
     * request is still running.
     */
    protected boolean isLoading = false;
	protected boolean isHaveMore = true;
	private int page = 1;// 默认从第1页开始
	@Override
	public void initView() {
		 mylistview = (MXListView) findViewById(R.id.my_listview);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getMyGroupList(page, 1, 1, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {
		mylistview.setPullRefreshEnable(true);
		mylistview.setPullLoadEnable(true);
		mylistview.setXListViewListener(this);
		mylistview.setRefreshTime(DateUtils.getTime());
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if(rightToLeft == false) {
			finish();
		}
		
	}	
	
    @Override
	public void onHttpSuccess(int requestCode, int resultCode,String resultData) {
		dismissProgressDialog();
		onLoad();
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		if (jd != null) {
			//请求正确
			if (jd.getCode().equals("202")) {
				List<Group> newList = JSON.parseArray(jd.getRows(), Group.class);
				if (newList == null) newList = new ArrayList<Group>();
				// An empty page, or rows that fail to parse, mark the end of the data, and later
				// load-more pulls stop asking the server.
				isHaveMore = !newList.isEmpty();
				if (isHaveMore) {
					data.addAll(newList);
				}
				if (adapter == null) {//只在第一次设置适配器，加载更多时列表不跳回顶部
					adapter = new HotTopicAdapter(getActivity(), data);
					mylistview.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();
			} else {
				showShortToast(jd.getMsg());
				// A non-202 reply also stops paging until the next refresh resets things from a
				// new reply.
				isHaveMore = false;
				page--;//请求失败，页码退回，下次仍请求这一页
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		onLoad();
		page--;//请求失败，页码退回，下次仍请求这一页
		showShortToast("请求失败,请检查网络设置");
	}

	@Override
	public void onRefresh() {
		if (isLoading) {// 正在加载时不重复加载
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// Refresh restarts from page 1; isHaveMore is left as it is until the reply sets it again.
		page = 1;
        data.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();//数据已清空，先通知列表
		}
		HttpRequest.getMyGroupList(page, 1, 1, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void onLoadMore() {
		if (isLoading) {// 正在加载时不重复加载
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// Example: after page 1 loads with rows, a pull asks for page 2. If that request fails,
		// page drops back to 1, and the next pull asks for page 2 again.
		page++;
		if (isHaveMore) {// 还有数据，继续加载
			HttpRequest.getMyGroupList(page, 0, 1, new OnHttpResponseListenerImpl(this));
		} else {
			showShortToast("没有更多数据");
			onLoad();
		}
	}
	
	/**
	 * Stops both pull animations, stamps the refresh time and frees isLoading. Every reply path
	 * and error path calls it, and so does load-more when no data is left.
	 */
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
		super.onDestroy();
	}

}
