/*
 * Lets the signed-in user change their password: onCreate binds the three fields, focuses the
 * old-password box and wires the submit button and clear icons, then a tap on submit runs
 * modifyPassword, which validates the input, compares the two new entries and sends the change
 * request. The server's reply comes back through onHttpSuccess or onHttpError, and both close the
 * progress dialog opened before the request. A reply code of "202" opens the login screen; any
 * other code shows the server's message.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.TextClearSuit;
import zuo.biao.library.util.EditTextUtil;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

/** 
* 修改密码页面
*/

public class ActivityUserPwdMod extends BaseActivity implements View.OnClickListener,OnHttpResponseListener,OnBottomDragListener{
	private static final String TAG = "ActivityUserPwdMod";
	public static final String RESULT_LOGINED = "RESULT_LOGINED";
	public static final int RESULT_LOGIN = 41;

	//UI
	private EditText etOldPassword;
	private EditText etNewPassword;
	private EditText etNewPassword2;
	private String oldPassword;
	private String newPassword;
	private String newPassword2;
	private String userId;

	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityUserPwdMod.class);
	}
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userpwdmod);

		// Read once when the page opens; every change request sent from this page carries this id.
		userId = ZhjxCugApplication.getCurrentUser().getUserId();
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {//必须调用
		etOldPassword = (EditText) findViewById(R.id.etoldpwd);
		etNewPassword = (EditText) findViewById(R.id.etnewPassword);
		etNewPassword2 = (EditText) findViewById(R.id.etLoginPassword2);
	}

	@Override
	public void initData() {//必须调用
		etOldPassword.requestFocus();//初始焦点
		
		
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if(rightToLeft == false){
			finish();
		}
	}
	
	/**修改密码
	 * @param type
	 */
	private void modifyPassword(int type) {
		if (EditTextUtil.isInputedCorrect(context, etOldPassword, 2) == false) {
			return;
		}
		// With type 0, the only value onClick passes, the new password is checked in mode 2 like
		// the old one; only type 1 would switch it to mode 1. The confirmation field gets no such
		// check and is only compared with the new password below.
		if (EditTextUtil.isInputedCorrect(context, etNewPassword, type != 1 ? 2 : 1) == false) {
			return;
		}

		EditTextUtil.hideKeyboard(context, etNewPassword);

		// Only the old password is trimmed; both new entries are read as typed, so " abc" and
		// "abc" do not match, and a space kept here becomes part of the new password.
		oldPassword = StringUtil.getTrimedString(etOldPassword);
		newPassword = StringUtil.getString(etNewPassword);
		newPassword2 = StringUtil.getString(etNewPassword2);
		if(!newPassword.equals(newPassword2)){
			showShortToast("两次输入密码不一致！");
			return;
		}
		showProgressDialog("正在提交，请稍后...");
		// type is forwarded unchanged, so a tap on the submit button sends 0 to the server.
		HttpRequest.passwordmod(userId, oldPassword,newPassword, type, new OnHttpResponseListenerImpl(this));

	}

	@Override
	public void initEvent() {//必须调用
		findViewById(R.id.tvLoginLogin).setOnClickListener(this);

		new TextClearSuit().addClearListener(etOldPassword, findViewById(R.id.ivLoginPhoneClear));
		new TextClearSuit().addClearListener(etNewPassword, findViewById(R.id.ivLoginPasswordClear));
		new TextClearSuit().addClearListener(etNewPassword2, findViewById(R.id.ivLoginPasswordClear2));

	}


	@Override
	public void onClick(View v) {//直接调用
		switch (v.getId()) {
		case R.id.tvLoginLogin:
			modifyPassword(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		dismissProgressDialog();
		JsonData jd = JSON.parseObject(resultData,JsonData.class);
		if (jd == null) {
			showShortToast("数据异常");
			return;
		}
		// Only the exact string "202" counts as success; the login screen is opened on top of this
		// page without finishing it.
		if (jd.getCode().equals("202")) {
			showShortToast("修改密码成功，请重新登录");
			startActivity(LoginActivity.createIntent(context));
			context.overridePendingTransition(R.anim.bottom_push_in, R.anim.hold);
		}else {
			showShortToast(jd.getMsg());
		}			

	}
	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}


}
