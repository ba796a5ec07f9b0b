/*
 * Shows the thesis details of the signed-in user. initData requests them with the user's id and
 * semester id. When the reply code is 202, onHttpSuccess fills the nine text views from the
 * returned object. Other codes show the server's message, and network errors show a toast; both
 * close the loading dialog first.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.UserPaper;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;

/**
 * 用户论文详情
 */
public class ActivityUserPaper extends BaseActivity implements OnHttpResponseListener,OnBottomDragListener{
	
	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityUserPaper.class);
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userpaper);
		initView();
		initData();
		initEvent();

	}
	
	/**
	 * initView binds these before initData sends the request, so they are ready when the reply is
	 * handled.
	 */
	private TextView tvpname,tvpscore,tvpstutas;
	private TextView tvguidename,tvguideemail,tvguidephone,tvguitime;
	private TextView tvappname,tvapptime;
	
	@Override
	public void initView() {
		//1、论文名称,2、论文成绩,3、论文状态,4、初审导师,5、导师邮箱,6、导师电话,7、初审时间,8、答辩申请状态,9、答辩申请时间
		tvpname = (TextView) findViewById(R.id.tv_pname);
		tvpscore = (TextView) findViewById(R.id.tv_pscore);
		tvpstutas = (TextView) findViewById(R.id.tv_pstutas);
		tvguidename = (TextView) findViewById(R.id.tv_guidename);
		tvguideemail = (TextView) findViewById(R.id.tv_guideemail);
		tvguidephone = (TextView) findViewById(R.id.tv_guidephone);
		tvguitime = (TextView) findViewById(R.id.tv_guitime);
		tvappname = (TextView) findViewById(R.id.tv_appname);
		tvapptime = (TextView) findViewById(R.id.tv_apptime);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		// Both ids are read from the application's current user each time the page loads.
		HttpRequest.getUserPaper(ZhjxCugApplication.getInstance().getCurrentUser().getUserId(),ZhjxCugApplication.getInstance().getCurrentUser().getSemsid(), 0, new OnHttpResponseListenerImpl(this));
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
				UserPaper  info = JSON.parseObject(jd.getData(), UserPaper.class);
				//设置属性值
				tvpname.setText(info.getPtitle());
				tvpscore.setText(info.getPscore());
				tvpstutas.setText(info.getPstatus());
				tvguidename.setText(info.getGuidename());
				tvguideemail.setText(info.getGuideemail());
				tvguidephone.setText(info.getGuidephone());
				tvguitime.setText(info.getGuitime());
				tvappname.setText(info.getAppname());
				tvapptime.setText(info.getApptime());	
			} else {
				showShortToast(jd.getMsg());
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		// The dialog is closed first so a failed load does not leave the page blocked.
		showShortToast("请求失败,请检查网络设置");
	}
}
