package com.lanravo.cug.base;

import com.lanravo.cug.R;

/**
 * Fragments of the main tabs that need a logged-in user.
 */
public abstract class BaseFragment extends zuo.biao.library.base.BaseFragment {

	/**
	 * verify current user + open LoginActivity if there is no logged user
	 * @return isVerifySucceed
	 */
	protected boolean verifyLogin() {
		if (ZhjxCugApplication.isLoggedIn() == false) {
			showShortToast("请先登录");
			context.startActivity(LoginActivity.createIntent(context));
			// bottom in top out 的动画才好，不然都是 left in right out
			context.overridePendingTransition(R.anim.bottom_push_in, R.anim.hold);
			return false;
		}
		return true;
	}
}
