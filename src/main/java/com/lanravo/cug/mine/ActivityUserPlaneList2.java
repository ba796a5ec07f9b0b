/*
 * A training-plan page built on a plain ExpandableListView. initData only shows the loading
 * dialog. When onHttpSuccess gets a 202 reply, it parses the plan list, builds and attaches a new
 * PlaneAdapter, and sets the page title from the plan object. Other reply codes show the server's
 * message.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.PlaneAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.Plane;

import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;

/**
 * 用户培养计划列表
 */
public class ActivityUserPlaneList2 extends BaseActivity implements OnHttpResponseListener,OnBottomDragListener{
	
	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityUserPlaneList2.class);
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userplane);
		initView();
		initData();
		initEvent();
	}

	private ExpandableListView myeplistview;//显示Expandable的ListView
	private List<Plane> data ;//数据源
	private PlaneAdapter adapter;
	
	@Override
	public void initView() {
		myeplistview = (ExpandableListView)findViewById(R.id.my_eplistview);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
	}

	@Override
	public void initEvent() {
		
		
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Dragging from left to right closes the page.
		if(rightToLeft == false) {
			finish();
		}
		
	}	

	@Override
	public void onHttpSuccess(int requestCode, int resultCode,String resultData) {
		dismissProgressDialog();
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		if (jd != null) {
			//请求正确
			if (jd.getCode().equals("202")) {
				data = JSON.parseArray(jd.getDatelist(), Plane.class);
				// Each successful reply makes a new adapter and fills it before attaching it, so
				// the list is first drawn with the data already in place.
				adapter = new PlaneAdapter(this);
				adapter.refresh(data);
			    myeplistview.setAdapter(adapter);
			 	
			 //页面标题
			 Plane pinfo = JSON.parseObject(jd.getPlan(), Plane.class);
			 // Same title format as the pinned-header page: the major name, then the
			 // education-type name in brackets.
			 tvBaseTitle.setText(pinfo.getMajorName()+"("+pinfo.getRealEduName()+")");
				
			} else {
				showShortToast(jd.getMsg());
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		// Network failure closes the dialog and shows a toast, leaving the list as it was.
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}
}
