// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravo.cug.R;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.StringUtil;

/**
 * Stand-in for the zuo.biao.library Android base library: the base Activity of the screens, with
 * the title view, progress dialog, toasts, threads, the closing animation and the bottom drag (a
 * horizontal swipe on the screen).
 */
public abstract class BaseActivity extends Activity {

	/**this activity
	 */
	protected BaseActivity context;
	/**the intent that started this activity, or the one to start next
	 */
	protected Intent intent;
	/**animations used when this activity finishes (0 and 0: the default one)
	 */
	protected int enterAnim;
	protected int exitAnim;
	/**the title view of the layout's top bar, if it has one
	 */
	protected TextView tvBaseTitle;

	private ProgressDialog progressDialog;
	private boolean isAlive;
	private boolean isRunning;
	private OnBottomDragListener onBottomDragListener;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		intent = getIntent();
		isAlive = true;
	}

	public abstract Activity getActivity();

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		View title = findViewById(R.id.tvBaseTitle);
		tvBaseTitle = title instanceof TextView ? (TextView) title : null;
	}

	/**the listener is told of a horizontal swipe on the screen
	 */
	public void setContentView(int layoutResID, OnBottomDragListener listener) {
		setContentView(layoutResID);
		onBottomDragListener = listener;
		final float minDistance = 80 * getResources().getDisplayMetrics().density;
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null || onBottomDragListener == null) {
					return false;
				}
				float dx = e2.getRawX() - e1.getRawX();
				float dy = e2.getRawY() - e1.getRawY();
				if (Math.abs(dx) < minDistance || Math.abs(dx) < 2 * Math.abs(dy)) {
					return false;
				}
				onBottomDragListener.onDragBottom(dx < 0);
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**sets the title view to the intent's extra "INTENT_TITLE" when there is one
	 */
	public void autoSetTitle() {
		String title = intent == null ? null : intent.getStringExtra("INTENT_TITLE");
		if (tvBaseTitle != null && StringUtil.isNotEmpty(title, true)) {
			tvBaseTitle.setText(title);
		}
	}

	public void runUiThread(Runnable runnable) {
		if (runnable != null) {
			runOnUiThread(runnable);
		}
	}

	public void runThread(String name, Runnable runnable) {
		if (runnable != null) {
			new Thread(runnable, name).start();
		}
	}

	public void showProgressDialog(final String message) {
		runUiThread(new Runnable() {
			@Override
			public void run() {
				if (isAlive() == false) {
					return;
				}
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(context);
					progressDialog.setCanceledOnTouchOutside(false);
				}
				progressDialog.setMessage(message);
				progressDialog.show();
			}
		});
	}

	public void dismissProgressDialog() {
		runUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}

	public void showShortToast(final String text) {
		runUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void toActivity(final Intent intent) {
		if (intent == null) {
			return;
		}
		runUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(intent);
			}
		});
	}

	/**shows the message and closes the screen
	 */
	public void finishWithError(String message) {
		showShortToast(message);
		finish();
	}

	/**bound by layouts to the top bar's back button
	 */
	public void onReturnClick(View v) {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		if (enterAnim != 0 || exitAnim != 0) {
			overridePendingTransition(enterAnim, exitAnim);
		}
	}

	/**between onCreate and onDestroy
	 */
	public boolean isAlive() {
		return isAlive;
	}

	/**between onResume and onPause
	 */
	public boolean isRunning() {
		return isRunning;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isRunning = true;
	}

	@Override
	protected void onPause() {
		isRunning = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		isAlive = false;
		isRunning = false;
		super.onDestroy();
	}

}
