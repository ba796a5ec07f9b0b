/*
 * Shows the current user's profile. onCreate inflates the layout and initView binds one ImageView
 * and the TextViews. initData then shows a progress dialog and requests the user record for the
 * application's current user id. The reply arrives in onHttpSuccess or onHttpError, and each of
 * them dismisses the dialog. A reply with code "202" fills each TextView from the parsed UserBean,
 * and any other code shows the server message as a toast. A left-to-right bottom drag closes the
 * screen.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.UserBean;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;

public class ActivityUser extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener{

	/**
	 * Builds the explicit intent that opens this screen. It carries no extras because the user id
	 * is read from the application when the data loads.
	 */
	public static Intent createIntent(Context context){
		return new Intent(context,ActivityUser.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		// Views are bound before initData, so the fields that the response handler writes to are
		// already set when the reply arrives.
		initView();
		initData();
		initEvent();
	}

	private ImageView ivpic;
	private TextView tvname,tvstuno, tvsex ,tvfork ,tvzzmm, tvstuphone, tvemail, tvbirthday, tvcardno ,tvaddress ,tvmajorname ,tveduname
			, tvstudytyle ,tvxuezhi, tvgradename ,tvsitename,tvruxuedate;
	@Override
	public void initView() {
		ivpic = (ImageView) findViewById(R.id.iv_pic);
		tvname = (TextView) findViewById(R.id.tv_name);
		tvstuno =(TextView) findViewById(R.id.tv_stuno);
		tvsex =(TextView) findViewById(R.id.tv_sex);
		tvfork =(TextView) findViewById(R.id.tv_fork);
		tvzzmm =(TextView) findViewById(R.id.tv_zzmm);
		tvstuphone =(TextView) findViewById(R.id.tv_stuphone);
		tvemail =(TextView) findViewById(R.id.tv_email);
		tvbirthday =(TextView) findViewById(R.id.tv_birthday);
		tvcardno =(TextView) findViewById(R.id.tv_cardno);
		tvaddress =(TextView) findViewById(R.id.tv_address);
		tvmajorname =(TextView) findViewById(R.id.tv_majorname);
		tveduname =(TextView) findViewById(R.id.tv_eduname);
		tvstudytyle =(TextView) findViewById(R.id.tv_studytyle);
		tvxuezhi =(TextView) findViewById(R.id.tv_xuezhi);
		tvgradename =(TextView) findViewById(R.id.tv_gradename);
		tvsitename =(TextView) findViewById(R.id.tv_sitename);
		tvruxuedate =(TextView) findViewById(R.id.tv_ruxuedate);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		// The id comes from the application's current user, so this screen expects that user to be
		// set. The 0 is the request code, which onHttpSuccess here does not look at.
		String user_id = ZhjxCugApplication.getCurrentUser().getUserId();
		HttpRequest.getUser(user_id, 0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {

	}

	/**底拽监听
	 * @param rightToLeft true: right -> left; false: left -> right;
	 */
	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Only a left-to-right drag (rightToLeft false) closes the screen; a right-to-left drag
		// does nothing.
		if (rightToLeft == false) {
			finish();
		}
	}

	@Override
	public void onHttpSuccess(int requestCode, int rCode, String content) {
		dismissProgressDialog();

		// The reply is an envelope whose code decides the branch. If parsing yields null, the
		// dialog is already dismissed and nothing else happens, so no toast appears.
		JsonData data= JSON.parseObject(content, JsonData.class);
		if (data != null) {
			if (data.getCode().equals("202")) {
				// The profile is parsed a second time, from the envelope's data field, into a
				// UserBean.
				UserBean result = JSON.parseObject(data.getData(), UserBean.class);
				tvname.setText(result.getTRUENAME());
				// Only the student-number line gets a fixed label prefix; every other field shows
				// the raw value.
				tvstuno.setText("学号：" + result.getREGNO());
				tvsex.setText(result.getSEX());
				tvfork.setText(result.getFORK());
				tvzzmm.setText(result.getZZMM());
				tvstuphone.setText(result.getSTUPHONE());
				tvemail.setText(result.getEMAIL());
				tvbirthday.setText(result.getBIRTHDAY());
				tvcardno.setText(result.getCARDNO());
				tvaddress.setText(result.getSTUINFOADDRESS());
				tvmajorname.setText(result.getMAJORNAME());
				tveduname.setText(result.getEDUNAME());
				tvstudytyle.setText(result.getSTUDYSTYLE());
				tvxuezhi.setText(result.getXUEZHI());
				tvgradename.setText(result.getGRADENAME());
				tvsitename.setText(result.getSITENAME());
				tvruxuedate.setText(result.getRUXUEDATE());
			}
		else {
				showShortToast(data.getMsg());
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		// On failure the dialog is closed and a fixed "check network settings" toast appears; the
		// views keep their layout defaults.
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}
}
