/*
 * Shows the current user's tuition totals above a paged list of fee records, and opens the payment
 * screen for the amount owed. initData sends two requests together. The user record (request code
 * 0) fills the three totals and stores the arrears in fee_nowpayamount. The fee details (request
 * code 1, page 1) fill the list. onHttpSuccess branches on that request code. Refresh and
 * load-more repeat only the detail request, tracking paging with isLoading, isHaveMore and page.
 * Until the user record arrives, a click on tvTabRight only shows a toast.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.UserFeeAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.UserBean;
import com.lanravo.cug.model.UserFee;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**学费详情
 */
public class ActivityUserFeeList extends BaseActivity implements View.OnClickListener, OnHttpResponseListener, OnBottomDragListener, MXListView.IXListViewListener {
	public final static String TAG = "ActivityUserFeeList";

	public static Intent createIntent(Context context){
		return new Intent(context,ActivityUserFeeList.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private String userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userfeelist);
		userId = ZhjxCugApplication.getCurrentUser().getUserId();

		initView();
		initData();
		initEvent();
	}

	private MXListView mylistview;
	private TextView feesum ,feeqiansum ,feepayed;
	@Override
	public void initView() {
		mylistview = (MXListView) findViewById(R.id.my_listview);
		feesum = (TextView) findViewById(R.id.fee_sum);
		feeqiansum = (TextView) findViewById(R.id.fee_qiansum);
		feepayed = (TextView) findViewById(R.id.fee_payed);
	}

	/**
	 * onHttpSuccess and onHttpError compare the callback's requestCode with these constants to
	 * tell the two replies apart; initData passes the same values, 0 and 1.
	 */
	private final static int HTTP_GETUSERINFO = 0;
	private final static int HTTP_GETFEEDETAIL = 1;
	private List<UserFee> data = new ArrayList<UserFee>();
	private UserFeeAdapter adapter;
	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getUser(userId, 0, new OnHttpResponseListenerImpl(this));
		// Both requests are pending at once, and whichever reply comes first dismisses the
		// progress dialog.
		HttpRequest.getFeeDetail(userId, page, 1, new OnHttpResponseListenerImpl(this));
	}


	@Override
	public void initEvent() {
		mylistview.setPullRefreshEnable(true);
		mylistview.setPullLoadEnable(true);
		mylistview.setXListViewListener(this);
		mylistview.setRefreshTime(DateUtils.getTime());


		// The right tab acts as the pay button and is handled in onClick.
		findViewById(R.id.tvTabRight).setOnClickListener(this);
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

	/**
	 * Set in onDestroy. Once it is true, onHttpSuccess skips all screen updates, so a reply that
	 * arrives later changes nothing.
	 */
	private Boolean isDestroy = false;
	/**
	 * The arrears amount as text from the user record. It stays null until that reply arrives with
	 * code "202".
	 */
	private String fee_nowpayamount;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvTabRight:
				// The text is parsed as a double. For example, "0" or "-5" shows the toast, while
				// "120.5" opens ActivityUserFeePay with 120.5.
				if (fee_nowpayamount == null || Double.valueOf(fee_nowpayamount) <= 0) {
					showShortToast("您的欠缴学费必须大于0");
				} else {
					toActivity(ActivityUserFeePay.createIntent(context, Double.valueOf(fee_nowpayamount)));
				}
				break;
		}
	}

	@Override
	public void onHttpSuccess(int requestCode, int rCode, String content) {
		if (!isDestroy) {
			dismissProgressDialog();
			// Runs for either reply, so isLoading is also cleared when the user-record reply is
			// the one that arrives.
			onLoad();

			JsonData data = JSON.parseObject(content, JsonData.class);
			if (requestCode == HTTP_GETUSERINFO) {
				if (data != null) {
					if (data.getCode().equals("202")) {
						UserBean result = JSON.parseObject(data.getData(), UserBean.class);
						feesum.setText("学费总额:" + result.getFEE_STANDARD());
						feeqiansum.setText("欠费总额：" + result.getFEE_ARREARAGE_AMOUNT());
						feepayed.setText("已交学费:" + result.getFEE_PAYED_AMOUNT());
						fee_nowpayamount = result.getFEE_ARREARAGE_AMOUNT();
					} else {
						showShortToast(data.getMsg());
					}
				}
			} else if (requestCode == HTTP_GETFEEDETAIL) {
				if (data != null) {
					if (data.getCode().equals("202")) {
						List<UserFee> resultList = JSON.parseArray(data.getRows(), UserFee.class);
						if(resultList == null){
							resultList = new ArrayList<UserFee>();
						}
						// An empty detail page sets isHaveMore false; non-empty pages are appended
						// to the shared list.
						isHaveMore = !resultList.isEmpty();
						if (isHaveMore) {
							this.data.addAll(resultList);
						}

						if (adapter == null) {//只在第一次设置适配器，加载更多时列表不跳回顶部
							adapter = new UserFeeAdapter(getActivity(), this.data);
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
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		onLoad();
		// Only a failed detail request steps the page back. A failed user-record request leaves
		// paging alone, for example page stays at 1.
		if (requestCode == HTTP_GETFEEDETAIL) {
			page--;//请求失败，页码退回，下次仍请求这一页
		}
		showShortToast("请求失败,请检查网络设置");
	}

	protected boolean isLoading = false;
	protected boolean isHaveMore = true;
	/**
	 * Starts at 1 to match initData's first detail request. A refresh resets it to 1, each
	 * load-more adds 1, and a failed or non-"202" detail reply subtracts 1.
	 */
	private int page = 1;
	@Override
	public void onRefresh() {//下列刷新
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
		}else{
			isLoading = true;
			page = 1;
			data.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();//数据已清空，先通知列表
			}
			// A refresh reloads only the fee details; the totals from the user record stay as
			// first loaded.
			HttpRequest.getFeeDetail(userId, page, 1, new OnHttpResponseListenerImpl(this));
		}
	}

	@Override
	public void onLoadMore() {//上拉加载更多
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
		}else{
			isLoading = true;
			page ++;
			// After an empty page no request is sent; onLoad stops the footer instead.
			if (isHaveMore) {
				HttpRequest.getFeeDetail(userId, page, 1, new OnHttpResponseListenerImpl(this));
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
		isHaveMore = false;
		// Once this is set, onHttpSuccess ignores any reply that arrives after destruction.
		isDestroy = true;
		super.onDestroy();
	}
}
