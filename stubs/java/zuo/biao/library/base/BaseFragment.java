// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the zuo.biao.library Android base library: the base Fragment, whose content view is
 * set with setContentView in onCreateView, with the helpers of the BaseActivity that holds it.
 */
public abstract class BaseFragment extends Fragment {

	/**the activity holding this fragment, whose helpers the fragment's helpers use
	 */
	protected BaseActivity context;
	/**the content view, returned by onCreateView
	 */
	protected View view;
	private LayoutInflater inflater;
	private ViewGroup container;

	private boolean isAlive;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = (BaseActivity) getActivity();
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

	public void showProgressDialog(String message) {
		context.showProgressDialog(message);
	}

	public void dismissProgressDialog() {
		context.dismissProgressDialog();
	}

	public void showShortToast(String text) {
		context.showShortToast(text);
	}

	public void toActivity(Intent intent) {
		context.toActivity(intent);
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
