/*
 * Shows the signed-in user's training plan as an expandable list grouped by semester, with the
 * first visible group's header pinned at the top. onCreate caches four fields of the current user,
 * which initData sends with the plan request. initEvent attaches an empty PlaneAdapter. On a 202
 * reply, onHttpSuccess fills the adapter, turns on the pinned header, expands the groups and sets
 * the page title from the plan object. getPinnedHeader and updatePinnedHeader build and update
 * that header while the list scrolls.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.PlaneAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.Plane;
import com.lanravo.cug.view.PinnedHeaderExpandableListView;

import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;

/**
 * 用户培养计划列表
 */
public class ActivityUserPlaneList extends BaseActivity implements OnHttpResponseListener,OnBottomDragListener,PinnedHeaderExpandableListView.OnHeaderUpdateListener{
	public static Intent createIntent(Context context) {
		return new Intent(context, ActivityUserPlaneList.class);
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userplane);
		// The four user fields are cached before initView and initData run, because initData sends
		// them with the plan request.
		userId = ZhjxCugApplication.getInstance().getCurrentUser().getUserId();
		gradeId = ZhjxCugApplication.getInstance().getCurrentUser().getGradeId();
		realEdutype = ZhjxCugApplication.getInstance().getCurrentUser().getRealEdutype();
		majorId = ZhjxCugApplication.getInstance().getCurrentUser().getMajorId();
		initView();
		initData();
		initEvent();
	}

	private PinnedHeaderExpandableListView myeplistview;//显示Expandable的ListView
	private List<Plane> data ;//数据源
	private PlaneAdapter adapter;
	private String userId,gradeId,realEdutype,majorId;
	
	@Override
	public void initView() {
		myeplistview = (PinnedHeaderExpandableListView)findViewById(R.id.my_eplistview);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getUserPlane(userId, gradeId, realEdutype, majorId, 0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {
		// The adapter starts out empty here; onHttpSuccess fills it through refresh.
		adapter = new PlaneAdapter(this);
		myeplistview.setAdapter(adapter);
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if(rightToLeft == false) {
			finish();
		}
		
	}	

	@Override
	public void onHttpSuccess(int requestCode, int resultCode,String resultData) {
		// A reply that arrives after onDestroy is dropped before any view or dialog is touched.
		if(isDestroy) return;
		
		dismissProgressDialog();
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		if (jd != null) {
			//请求正确
			if (jd.getCode().equals("202")) {
				data = JSON.parseArray(jd.getDatelist(), Plane.class);
				adapter.refresh(data);
				
                // The header listener is set only once groups exist, because updatePinnedHeader
                // reads a group by its position.
                myeplistview.setOnHeaderUpdateListener(this);

				// 展开所有group
				int count = myeplistview.getCount();
				// Expands each position from 0 to count - 1, so the groups open with their
				// children showing.
				for (int i = 0; i < count; i++) {
					myeplistview.expandGroup(i);
				}
				
				//页面标题
				Plane pinfo = JSON.parseObject(jd.getPlan(), Plane.class);
				// The title is the major name followed by the education-type name in brackets, for
				// example "Geology(Undergraduate)".
				tvBaseTitle.setText(pinfo.getMajorName()+"("+pinfo.getRealEduName()+")");
				
				
			} else {
				showShortToast(jd.getMsg());
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}

	/**
	 * Set in onDestroy and checked at the top of onHttpSuccess.
	 */
	private Boolean isDestroy = false;
	@Override
	public void onDestroy() {
		isDestroy = true;
		super.onDestroy();
	}
	/* 必须实现此接口来获取group的展示view */
	@Override
	public View getPinnedHeader() {
	    // The pinned header reuses the item_study row layout, at full width and wrap-content
	    // height.
	    View headerView = LayoutInflater.from(context).inflate(R.layout.item_study, null);
	    headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
	    return headerView;
	}

	/* 未悬停前在getView中更改headerview的内容，而当悬停时需要使用此方法更改内容 */
	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		// firstVisibleGroupPos indexes the adapter's groups; while pinned, the header shows that
		// group's semester name.
		final Plane firstVisibleGroup = (Plane) adapter.getGroup(firstVisibleGroupPos);
	    TextView textView = (TextView) headerView.findViewById(R.id.tv_name);
	    textView.setText(firstVisibleGroup.getSemsName());
	}
	
}
