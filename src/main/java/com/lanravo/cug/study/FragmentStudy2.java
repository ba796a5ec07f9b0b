/*
 * Shows the user's course list as a flat ListView backed by StudyAdapter2, with no click handling.
 * initData runs only when verifyLogin() passes, and the reply's data is handed straight to a new
 * adapter.
 */
package com.lanravo.cug.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.StudyAdapter2;
import com.lanravo.cug.base.BaseFragment;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.BaseData;

import zuo.biao.library.util.JSON;

public class FragmentStudy2 extends BaseFragment implements OnHttpResponseListener{

	private ListView  mylistview;
	private StudyAdapter2 studyadapter;

	public static FragmentStudy2 createInstance() {
		return new FragmentStudy2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setContentView(R.layout.fragment_study);
		initView();
		if (verifyLogin()) {
			initData();
		}
		initEvent();
		return view;
	}

	@Override
	public void initView() {
		mylistview = (ListView) findViewById(R.id.listView);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getUserCourseList(0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		dismissProgressDialog();
		BaseData bd = JSON.parseObject(resultData, BaseData.class);
		// JSON that does not parse leaves the list without an adapter; the progress dialog has
		// already been closed in either case.
		if (bd == null) {
			return;
		}
		// A new adapter is built on every successful reply instead of refreshing an existing one.
		studyadapter = new StudyAdapter2(getActivity(), bd.getData());
		mylistview.setAdapter(studyadapter);
		studyadapter.notifyDataSetChanged();
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}


}
