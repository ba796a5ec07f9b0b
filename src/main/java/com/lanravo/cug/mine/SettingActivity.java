/*
 * Settings screen with two actions. Changing the password first requires a logged-in user. Logging
 * out ends the session through the application object and closes the screen. A bottom drag whose
 * rightToLeft is false also closes it.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;

import zuo.biao.library.interfaces.OnBottomDragListener;

/**
 * 设置：修改密码、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, OnBottomDragListener {

	public static Intent createIntent(Context context) {
		return new Intent(context, SettingActivity.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity, this);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initEvent() {
		findViewById(R.id.llSettingpassword).setOnClickListener(this);
		findViewById(R.id.llSettingLogout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llSettingpassword:
				// The password screen opens only when verifyLogin returns true.
				if (verifyLogin()) {
					toActivity(ActivityUserPwdMod.createIntent(context));
				}
				break;
			case R.id.llSettingLogout:
				// Logout goes through the application singleton before finish returns to the
				// previous screen.
				ZhjxCugApplication.getInstance().logout();
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if (rightToLeft == false) {
			finish();
		}
	}

}
