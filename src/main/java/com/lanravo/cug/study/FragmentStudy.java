/*
 * Lists the signed-in user's courses grouped by type in an expandable list whose header stays
 * pinned at the top and shows the type of the first visible group. After login is verified,
 * initData requests the list, and onHttpSuccess builds a StudyAdapter, expands every group and
 * registers the header callbacks, which then read groups back from that adapter. A child tap opens
 * ActivityCourseInfo with the course code. isDestroy, set in onDestroy, keeps a late reply away
 * from the views.
 */
package com.lanravo.cug.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.StudyAdapter;
import com.lanravo.cug.base.BaseFragment;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.BaseData;
import com.lanravo.cug.model.Course;
import com.lanravo.cug.model.CourseData;
import com.lanravo.cug.view.PinnedHeaderExpandableListView;

import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.JSON;

public class FragmentStudy extends BaseFragment implements OnHttpResponseListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,PinnedHeaderExpandableListView.OnHeaderUpdateListener{

	private PinnedHeaderExpandableListView expandableListView;
	private StudyAdapter studyadapter;
	private Boolean isDestroy = false;

	public static FragmentStudy createInstance() {
		return new FragmentStudy();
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
		expandableListView = (PinnedHeaderExpandableListView) findViewById(R.id.expandablelist);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getUserCourseList(0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {
		expandableListView.setOnChildClickListener(this);
		expandableListView.setOnGroupClickListener(this);
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		// the response may arrive after the fragment is gone
		if (!isDestroy) {
			dismissProgressDialog();
		    BaseData bd=	JSON.parseObject(resultData, BaseData.class);
			if (bd == null) {
				return;
			}
			// Status "0" means the server has no courses: a toast is shown, no adapter is set, and
			// studyadapter stays null.
			if(bd.getStatus().equals("0")){
				showShortToast("无数据");
			}else{
				studyadapter = new StudyAdapter(getActivity(), bd.getData());
				expandableListView.setAdapter(studyadapter);
				studyadapter.notifyDataSetChanged();
				// The header listener is registered only after the adapter exists, because
				// updatePinnedHeader reads groups from studyadapter.
				expandableListView.setOnHeaderUpdateListener(this);
				// The count is read once while every group is still collapsed, so expanding groups
				// inside the loop does not raise the loop bound.
				int count = expandableListView.getCount();
				for (int i = 0; i < count; i++) {
					expandableListView.expandGroup(i);
				}
			}

		}

	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false leaves group taps to the list's default expand and collapse behaviour.
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
	    // Children are Course objects, and getCODE() gives the key that ActivityCourseInfo sends
	    // to the server.
	    Course  course = (Course) studyadapter.getChild(groupPosition, childPosition);
	    CommonUtil.toActivity(context, ActivityCourseInfo.createIntent(context, course.getCODE()));
		return false;
	}

	
	@Override
	public View getPinnedHeader() {
		// The header reuses the item_study row layout, so it has the same tv_name view that
		// updatePinnedHeader fills with the group type.
		View headerView = LayoutInflater.from(context).inflate(R.layout.item_study, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		return headerView;
	}

	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		CourseData firstVisibleGroup = (CourseData) studyadapter.getGroup(firstVisibleGroupPos);
		TextView textView = (TextView) headerView.findViewById(R.id.tv_name);
		textView.setText(firstVisibleGroup.getCtype());
	}

	@Override
	public void onDestroy() {
		isDestroy = true;
		super.onDestroy();
	}
}
