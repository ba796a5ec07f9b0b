/*
 * Adds current-user handling and reloading on user changes to the library's base activity.
 * onCreate caches the application's current user, and initData runs the subclass's data-changed
 * listener only if that user has a non-empty id. A subclass that calls registerObserver is
 * reloaded when an ACTION_USER_CHANGED broadcast names the current user. While the activity is not
 * running, that reload waits until onResume. onDestroy drops both the listener and the receiver.
 */
package com.lanravo.cug.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanravo.cug.R;
import com.lanravo.cug.model.User;

import zuo.biao.library.base.BaseBroadcastReceiver;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.StringUtil;

public abstract class BaseActivity extends zuo.biao.library.base.BaseActivity {
	private static final String TAG = "BaseActivity";

	
	/**
	 * current user verified or not
	 */
	protected boolean isLoggedIn;

	/**
	 * current user + ID
	 */
	protected String currentUserId;
	protected User currentUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCurrentUser();
	}

	private void setCurrentUser() {
		currentUser = ZhjxCugApplication.getInstance().getCurrentUser();
		// A missing user gives an empty id rather than null, and isLoggedIn is then false.
		currentUserId = currentUser == null ? "" : currentUser.getUserId();
		isLoggedIn = isCurrentUserCorrect();
	}

	protected static boolean isCurrentUser(String userId) {
		return ZhjxCugApplication.getInstance().isCurrentUser(userId);
	}

	/**
	 * verify current user + open LoginActivity if there is no logged user
	 * @return isVerifySucceed
	 */
	protected boolean verifyLogin() {
		// Reads the flag cached at onCreate or at the last invalidate, not the application's
		// current user.
		if (isLoggedIn == false) {
			showShortToast("请先登录");
			toLoginActivity();
		}
		return isLoggedIn;
	}
	
	/**
	 * jump to LoginActivity
	 */
	protected void toLoginActivity() {
		startActivity(LoginActivity.createIntent(context));
		// bottom in top out 的动画才好，不然都是 left in right out
		context.overridePendingTransition(R.anim.bottom_push_in, R.anim.hold);
	}
	
	
	@Override
	public void initData() {
		loadAfterCorrect();
	}

	/**
	 * 刷新显示
	 */
	protected void invalidate() {
		// While not running, the reload is deferred: isDataChanged is set, and onResume runs this
		// method again.
		if (isRunning() == false) {
			isDataChanged = true;
			Log.w(TAG, "onDataChanged  isRunning() == false >> return;");
			return;
		}

		isDataChanged = false;
		
		// The user is read again first, so a login or logout since onCreate decides whether the
		// reload below runs.
		setCurrentUser();
		
		loadAfterCorrect();
	}

	private boolean isDataChanged = false;
	@Override
	public void onResume() {
		super.onResume();
		// A pending change is replayed only while a listener is registered; after
		// unregisterObserver the flag stays set but nothing reloads.
		if (isDataChanged && onDataChangedListener != null) {
			Log.d(TAG, "onResume  isDataChanged >> invalidate();");
			invalidate();
		}
	}
	
	/**当前用户验证正确后再执行加载
	 */
	protected void loadAfterCorrect() {
		if (isCurrentUserCorrect() == false) {
			Log.e(TAG, "loadAfterCorrect  isCurrentUserCorrect() == false >> return;");
			return;
		}

		if (onDataChangedListener != null) {
			onDataChangedListener.onDataChanged();
		}
	}
	
	public boolean isCurrentUserCorrect() {
		return isUserCorrect(currentUser);
	}
	public boolean isUserCorrect(User user) {
		// A null user, a null id and an empty id all fail; an id made only of spaces passes.
		return user != null && user.getUserId() != null && user.getUserId().isEmpty() == false;
	}
	
	
	
	@Override
	protected void onDestroy() {
		unregisterObserver();
		super.onDestroy();
	}

	protected void registerObserver(BaseView.OnDataChangedListener onDataChangedListener) {
		this.onDataChangedListener = onDataChangedListener;
		BaseBroadcastReceiver.register(context, receiver, "ACTION_USER_CHANGED");
	}
	protected void unregisterObserver() {
		onDataChangedListener = null;
		BaseBroadcastReceiver.unregister(context, receiver);
	}


	private BaseView.OnDataChangedListener onDataChangedListener;
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent == null ? null : intent.getAction();
			// Broadcasts that arrive after the activity is no longer alive, or that have a blank
			// action, are ignored.
			if (isAlive() == false || StringUtil.isNotEmpty(action, true) == false) {
				Log.e(TAG, "receiver.onReceive  isAlive() == false || StringUtil.isNotEmpty(action, true) == false >> return;");
				return;
			}

			switch (action) {
				case "ACTION_USER_CHANGED":
					// Only a change to the signed-in user triggers a reload; changes for any other
					// id are ignored.
					if (isCurrentUser(intent.getStringExtra("INTENT_ID"))) {
						invalidate();
					}
					break;
				default:
					break;
			}
			
		}
	};
	
}
