/*
 * Shows the current user's exam plan in a plain ListView, using one request and no paging.
 * onCreate copies the user id, site code and semsid from the application's current user. initData
 * then shows a progress dialog and sends all three values in a single request, and onHttpSuccess
 * or onHttpError dismisses the dialog. A reply with code "202" replaces the data list with the
 * parsed rows and sets a new adapter on the list.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.UserExamPlaneAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.UserExamPlane;

import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;

/**我的考试计划
 */
public class ActivityUserExamPlaneList extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener {

	public static Intent createIntent(Context context){
		return new Intent(context,ActivityUserExamPlaneList.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private String userId;
	private String siteCode;
	private String semsid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userexamplane);
		// All three values are read before initData, because its request needs them.
		userId = ZhjxCugApplication.getCurrentUser().getUserId();
		siteCode = ZhjxCugApplication.getCurrentUser().getSiteCode();
		semsid = ZhjxCugApplication.getCurrentUser().getSemsid();

		initView();
		initData();
		initEvent();
	}



	private ListView mylistview;
	@Override
	public void initView() {
		mylistview = (ListView) findViewById(R.id.my_listview);
	}

	private List<UserExamPlane> data;
	private UserExamPlaneAdapter adapter;
	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getUserExamPlane(userId, siteCode, semsid, 0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {

	}

	/**底拽监听
	 * @param rightToLeft true: right -> left; false: left -> right;
	 */
	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Only a left-to-right drag (rightToLeft false) closes the screen.
		if (rightToLeft == false) {
			finish();
		}
	}

	@Override
	public void onHttpSuccess(int requestCode, int rCode, String content) {
		dismissProgressDialog();

		JsonData data= JSON.parseObject(content, JsonData.class);
		if (data != null) {
			if (data.getCode().equals("202")) {
				this.data = JSON.parseArray(data.getRows(), UserExamPlane.class);
				// A null parse result shows a "no data" toast and leaves the list as it was. An
				// empty but non-null list still gets an adapter and simply shows no rows.
				if(this.data == null){
					showShortToast("没有数据");
				} else {
					// A fresh adapter is built on each successful reply because this.data is
					// reassigned rather than appended to.
					adapter = new UserExamPlaneAdapter(getActivity(), this.data);
					mylistview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			} else {
				showShortToast(data.getMsg());
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		// The list keeps whatever it showed before the failed request.
		showShortToast("请求失败,请检查网络设置");
	}
}
