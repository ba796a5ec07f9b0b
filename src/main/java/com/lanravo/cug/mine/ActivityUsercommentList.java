/*
 * Shows the user's comment records in a pull-to-refresh list, loaded from the server one page at a
 * time. initData fetches page 1, onRefresh restarts from page 1 with an emptied list, and
 * onLoadMore asks for the next page. Every reply lands in onHttpSuccess or onHttpError, which call
 * onLoad to stop the list's spinners and clear isLoading. The adapter is built around the shared
 * data list on the first successful reply, so later pages are appended to that same list. Tapping
 * a row opens the group detail page for that record.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.GorupInfoAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.group.ActivityGroupInfo;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.PinLun;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**我的评论
 *
 */
public class ActivityUsercommentList extends BaseActivity implements
AdapterView.OnItemClickListener, OnHttpResponseListener,OnBottomDragListener, MXListView.IXListViewListener {
	public static final String TAG = "ActivityUsercommentList";

	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityUsercommentList.class);
	}
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercommentlist);

		initView();
		initData();
		initEvent();
	}

	private MXListView mylistview;
	private GorupInfoAdapter adapter;
	/**
	 * The adapter is built on this list, and the code here only clears it and appends to it, never
	 * reassigns it.
	 */
	private List<PinLun> data = new ArrayList<>();
	protected boolean isLoading = false;
	protected boolean isHaveMore = true;
	/**
	 * One-based page number. Load-more raises it before requesting and a failed request lowers it
	 * again: page 1 becomes 2 on load-more and goes back to 1 on error, so the next load-more asks
	 * for page 2 again.
	 */
	private int page = 1;
	@Override
	public void initView() {//必须调用
		mylistview = (MXListView) findViewById(R.id.my_listview);
	}

	@Override
	public void initData() {//必须调用
		this.showProgressDialog("正在加载，请稍后...");
		HttpRequest.getMyMomoentGroup(page,0,new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {//必须调用
		mylistview.setPullRefreshEnable(true);
		mylistview.setPullLoadEnable(true);
		mylistview.setXListViewListener(this);
		mylistview.setRefreshTime(DateUtils.getTime());
		mylistview.setOnItemClickListener(this);
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if(rightToLeft == false){
			finish();
		}
	}
	
	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		this.dismissProgressDialog();
		this.onLoad();
		JsonData jd = JSON.parseObject(resultData,JsonData.class);
		if(jd != null){
			if (jd.getCode().equals("202")) {
				List<PinLun> newList = JSON.parseArray(jd.getRows(),PinLun.class);
				if (newList == null) {
					newList = new ArrayList<PinLun>();
				}

				// An empty or unparsable rows array marks the end of the data; later load-more
				// calls then skip the request and only show the no-more-data toast.
				isHaveMore = !newList.isEmpty();
				if(isHaveMore){
					data.addAll(newList);
				}
				if (adapter == null) {//只在第一次设置适配器，加载更多时列表不跳回顶部
					adapter = new GorupInfoAdapter(getActivity(),data);
					mylistview.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();	
			}else {
				showShortToast(jd.getMsg());
				// After a non-202 reply, load-more stops requesting until a later successful reply
				// recomputes isHaveMore.
				isHaveMore = false;
				page--;//请求失败，页码退回，下次仍请求这一页
			}			
		}


	}
	@Override
	public void onHttpError(int requestCode, Exception e) {
		this.dismissProgressDialog();
		this.onLoad();
		page--;//请求失败，页码退回，下次仍请求这一页
		showShortToast("请求失败,请检查网络设置");
	}



	@Override
	public void onRefresh() {
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		page = 1;
		// Only the entries are cleared; isHaveMore keeps its last value, and the request below is
		// sent whatever that value is, so its reply decides whether more pages exist.
		data.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();//数据已清空，先通知列表
		}
		HttpRequest.getMyMomoentGroup(page,0,new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void onLoadMore() {
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		page++;
		if(isHaveMore){
			HttpRequest.getMyMomoentGroup(page,0,new OnHttpResponseListenerImpl(this));
		}else{
			this.showShortToast("没有更多数据");
			this.onLoad();	
		}

	}
	
	/**
	 * 要放在刷新结束Call后
	 */
	private void onLoad() {
		// Runs on every reply path and also when there is no more data. It stops both the refresh
		// and the load-more indicators because it does not know which one started, and resetting
		// isLoading lets the next pull or load-more through.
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
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position counts one row ahead of data, so a tap at position 1 opens data.get(0).
		toActivity(ActivityGroupInfo.createIntent(context,data.get(position-1).getRecordid()));
	}


}
