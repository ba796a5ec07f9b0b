/*
 * Lists the current user's exams page by page in a pull-to-refresh list. onCreate reads the user
 * id once, and initData requests page 1. onRefresh and onLoadMore request the first page or the
 * next one, and isLoading stops a second request from starting while one is pending. Each reply
 * first goes through onLoad, which clears isLoading and stops the list indicators. The parsed rows
 * are then appended to the data list that the adapter displays, while page and isHaveMore carry
 * the paging state between calls.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.UserExamAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.UserExam;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**我的考试
 */
public class ActivityUserExamList extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener , MXListView.IXListViewListener {
	public final static String TAG = "ActivityUserExamList";

	public static Intent createIntent(Context context){
		return new Intent(context,ActivityUserExamList.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private String userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userexamlist);
		// Read before initData because every request in this class sends userId.
		userId = ZhjxCugApplication.getCurrentUser().getUserId();
		initView();
		initData();
		initEvent();
	}

	private MXListView mylistview;
	@Override
	public void initView() {
		mylistview = (MXListView) findViewById(R.id.my_listview);
	}

	/**
	 * The single backing list for the adapter. It grows with each page and is cleared only by
	 * onRefresh; it is never reassigned, so the adapter keeps showing this instance.
	 */
	private List<UserExam> data = new ArrayList<UserExam>();
	private UserExamAdapter adapter;
	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getUserExam(userId, page, 0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {
		// Enables both gestures and routes them to onRefresh and onLoadMore.
		mylistview.setPullRefreshEnable(true);
		mylistview.setPullLoadEnable(true);
		mylistview.setXListViewListener(this);
		mylistview.setRefreshTime(DateUtils.getTime());

	}

	/**底拽监听
	 * @param rightToLeft true: right -> left; false: left -> right;
	 */
	@Override
	public void onDragBottom(boolean rightToLeft) {
		if (rightToLeft == false) {
			finish();
		}
	}

	@Override
	public void onHttpSuccess(int requestCode, int rCode, String content) {
		dismissProgressDialog();
		// onLoad runs before parsing, so isLoading is cleared even when the reply cannot be
		// parsed.
		onLoad();

		JsonData data= JSON.parseObject(content, JsonData.class);
		if (data != null) {
			if (data.getCode().equals("202")) {
				List<UserExam> resultList = JSON.parseArray(data.getRows(), UserExam.class);
				if(resultList == null){
					resultList = new ArrayList<UserExam>();
				}
				// An empty page marks the end. isHaveMore turns false, and the next onLoadMore
				// shows a toast instead of sending a request.
				isHaveMore = !resultList.isEmpty();
				if (isHaveMore) {
					this.data.addAll(resultList);
				}

				if (adapter == null) {//只在第一次设置适配器，加载更多时列表不跳回顶部
					adapter = new UserExamAdapter(getActivity(), this.data);
					mylistview.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();
			} else {
				showShortToast(data.getMsg());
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


	protected boolean isLoading = false;
	protected boolean isHaveMore = true;
	/**
	 * Paging counter, starting at 1 to match initData. For example, a failed request for page 3
	 * steps page back to 2, so the next load-more asks for page 3 again.
	 */
	private int page = 1;
	@Override
	public void onRefresh() {//下列刷新

		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
		}else{
			isLoading = true;
			// A refresh restarts at page 1 and discards the rows already shown; isHaveMore keeps
			// its value until the reply sets it.
			page = 1;
			data.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();//数据已清空，先通知列表
			}
			HttpRequest.getUserExam(userId, page, 0, new OnHttpResponseListenerImpl(this));
		}
	}

	@Override
	public void onLoadMore() {//上拉加载更多
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
		}else{
			isLoading = true;
			page ++;
			// When the previous page came back empty, no request is sent and onLoad is called
			// directly to stop the footer indicator.
			if (isHaveMore) {
				HttpRequest.getUserExam(userId, page, 0, new OnHttpResponseListenerImpl(this));
			}else{
				showShortToast("没有更多数据");
				onLoad();
			}
		}
	}

	private void onLoad() {//停止刷新，加载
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
		// With isHaveMore false, any later onLoadMore shows the toast rather than sending a
		// request.
		isHaveMore = false;
		super.onDestroy();
	}

}
