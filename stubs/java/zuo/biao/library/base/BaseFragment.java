// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Stand-in for the zuo.biao.library Android base library: the base Fragment, whose content view is
 * set with setContentView in onCreateView, with the same helpers as BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

	/**the activity holding this fragment
	 */
	protected Activity context;
	/**the content view, returned by onCreateView
	 */
	protected View view;
	private LayoutInflater inflater;
	private ViewGroup container;

	private ProgressDialog progressDialog;
	private boolean isAlive;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = getActivity();
		this.inflater = inflater;
		this.container = container;
		isAlive = true;
		return view;
	}

	public void setContentView(int layoutResID) {
		view = inflater.inflate(layoutResID, container, false);
	}

	public View findViewById(int id) {
		return view == null ? null : view.findViewById(id);
	}

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	private void runUiThread(Runnable runnable) {
		if (context != null && runnable != null) {
			context.runOnUiThread(runnable);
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
				context.startActivity(intent);
			}
		});
	}

	/**between onCreateView and onDestroy, while attached to an activity
	 */
	public boolean isAlive() {
		return isAlive && context != null;
	}

	@Override
	public void onDestroy() {
		dismissProgressDialog();
		isAlive = false;
		super.onDestroy();
	}

}
