package com.lanravo.cug.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.GroupAdapter;
import com.lanravo.cug.base.BaseFragment;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.interfaces.TopBarMenuCallback;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.Group;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**
 * 小组页
 */
public class FragmentGroup extends BaseFragment implements TopBarMenuCallback,OnHttpResponseListener, OnBottomDragListener, AdapterView.OnItemClickListener, MXListView.IXListViewListener {
	/**
	 * Static so that updateZan can reach the list and rows without an instance. Every
	 * FragmentGroup shares them, and the last initView to run decides which list updateZan
	 * touches; initView also starts a new data list, so a new tab does not add to the last one's rows.
	 */
	public static final String TAG="FragmentGroup";
	private ImageView rightMenu;
	private static MXListView mylistview;
	private static List<Group> data=new ArrayList<Group>();
	private GroupAdapter adapter;
	protected boolean isLoading = false;
	protected boolean isHaveMore = true;
	private int page = 1;

	public static FragmentGroup createInstance() {
		return new FragmentGroup();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setContentView(R.layout.fragment_group);
		initView();
		initData();
		initEvent();
		return view;
	}
	public void initView() {
		mylistview=(MXListView) findViewById(R.id.my_listview);
		data=new ArrayList<Group>();
	}
	@SuppressLint("InflateParams")
	@Override
	public View getRightMenu(Activity activity) {
		// The menu view is built once and reused. Tapping it takes the same path as a
		// left-to-right bottom drag, so the publish page opens only after the login check passes.
		if(rightMenu==null){
			rightMenu = (ImageView)LayoutInflater.from(activity).inflate(R.layout.top_right_iv, null);
			rightMenu.setImageResource(R.drawable.qz_03);
			rightMenu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onDragBottom(false);
				}
			});
		}
		return rightMenu;
	}
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		HttpRequest.getGroupList("1", page, 0, new OnHttpResponseListenerImpl(this));
	
	}
	public void initEvent() {
		mylistview.setOnItemClickListener(this);
		mylistview.setPullRefreshEnable(true);
		mylistview.setPullLoadEnable(true);
		mylistview.setXListViewListener(this);
		mylistview.setRefreshTime(DateUtils.getTime());
	}
	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Right-to-left drags are ignored, and so are calls that arrive after the fragment is no
		// longer alive.
		if (! isAlive() || rightToLeft) {
			return;
		}
		if (verifyLogin()) {
			toActivity(Activity_PubGroup.createIntent(context));
		}
	}
	@Override
	public View getLeftMenu(Activity activity) {
		return null;
	}
	
	/**
	 * Adds one to the like count shown on a row, but only if that row is on screen; data itself is
	 * not changed. The list's visible positions count its header rows, so they are taken off first:
	 * first visible 5 with one header and position 7 gives child 3. tnum must parse as an int.
	 */
	public static void updateZan(final int position){
		int visiblePosition = mylistview.getFirstVisiblePosition() - mylistview.getHeaderViewsCount();
		int visibleLastPosition  = mylistview.getLastVisiblePosition() - mylistview.getHeaderViewsCount();
		if(position>=visiblePosition&&position<=visibleLastPosition){
			View view = mylistview.getChildAt(position - visiblePosition);
			if(view.getTag() instanceof GroupAdapter.HolderView){
				GroupAdapter.HolderView holdView=(GroupAdapter.HolderView)view.getTag();
				holdView.tvdianz.setText((Integer.parseInt(data.get(position).getTnum()) + 1) + "点赞");
			}
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The list's header row comes before the data rows, so it is taken off the position.
		toActivity(ActivityGroupInfo.createIntent(context, data.get(position - mylistview.getHeaderViewsCount()).getRecordid()));
	}
	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		dismissProgressDialog();
		// Clears isLoading and stops both spinners before parsing, so a rejected body still lets
		// the user pull again.
		onLoad();
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		if (jd == null) {
			return;
		}
		if (jd.getCode().equals("202")) {
			List<Group> newList = JSON.parseArray(jd.getRows(), Group.class);
			if (newList == null) {
				newList = new ArrayList<Group>();
			}
			// An empty page turns off load-more, which then only shows a toast until a later
			// response brings rows again.
			isHaveMore = !newList.isEmpty();
			if (isHaveMore) {
				if (data == null)
					data = new ArrayList<Group>();
				data.addAll(newList);
			}

			// The adapter is rebuilt over the same data list on every successful response.
			adapter = new GroupAdapter(getActivity(), data);
			mylistview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			showShortToast(jd.getMsg());
			isHaveMore = false;
		}
	}
	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
		// A failed load-more gives its page back, so the next pull asks for it again.
		if (page > 1) {
			page--;
		}
		onLoad();
	}
	
	@Override
	public void onRefresh() {
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		this.page = 1;
		// Resetting page and emptying data before the request means the response appends to an
		// empty list; the adapter is told at once, so the list never shows rows that are gone.
		data.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		HttpRequest.getGroupList("1", page, 0, new OnHttpResponseListenerImpl(this));
		
	}
	@Override
	public void onLoadMore() {
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// page advances even when no request is sent; onRefresh sets it back to 1.
		page++;
		if (isHaveMore) {
			HttpRequest.getGroupList("1", page, 0, new OnHttpResponseListenerImpl(this));
		}else{
			showShortToast("没有更多数据");
			onLoad();
		}
	}
	private void onLoad() {
		isLoading = false;
		if (mylistview != null) {
			mylistview.stopRefresh();
			mylistview.stopLoadMore();
			mylistview.setRefreshTime(DateUtils.getTime());
		}
	}
	
	
	@Override
	public void onDestroy() {
		isLoading = false;
		isHaveMore = false;
		super.onDestroy();
	}

}
