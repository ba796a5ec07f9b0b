/*
 * Shows one group post with its header (author name, text, like and comment counts, time, image
 * grid) above a paged list that switches between the post's comments and its likes. The first
 * load, pull-to-refresh and load-more all call getGroupInfo with the same request code, so
 * onHttpSuccess handles every page. Each reply appends to the shared pinlun and dianzan lists and
 * builds a new adapter over whichever list currentpage selects. A successful comment or like calls
 * autoRefresh on the list, and isLoading keeps pulls from overlapping until onLoad clears it.
 */
package com.lanravo.cug.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.lanravo.cug.R;
import com.lanravo.cug.adapter.GorupInfoAdapter;
import com.lanravo.cug.adapter.GroupImgAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.Group;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.PinLun;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.EditTextUtil;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;

/**
 * 团体帖子详情
 */
public class ActivityGroupInfo extends BaseActivity implements
		OnHttpResponseListener, OnBottomDragListener, View.OnClickListener,
		MXListView.IXListViewListener {
	public static final String TAG = "ActivityGroupInfo";
	/**
	 * Request codes are passed to HttpRequest and come back in onHttpSuccess and onHttpError,
	 * where they tell the handlers which call answered.
	 */
	private static final int HTTP_dianz = 3;
	private static final int HTTP_GET_INFO = 1; // 详情
	private static final int HTTP_COMMENT = 2;// 评论
	// 判断是否刷新或加载更多，分页请求参数
	/** 下拉刷新 */
	protected boolean isLoading = false;
	/** 还有更过 */
	protected boolean isHaveMore = true;
	/** 分页请求参数 */
	private int page = 1;
	private MXListView mylistview;
	private GorupInfoAdapter adapter;
	private TextView tvMomentSend;
	private TextView tvdianz, tvcontent, tvmoment, tvname, tvtime;
	/** 评论输入 */
	private EditText etMomentInput;
	private GridView gridView;
	private ImageView ivzan;
	/** 点赞和评论切换 */
	private boolean currentpage = true;
	// 存放接口数据集合
	private List<PinLun> dianzan = new ArrayList<PinLun>();
	/**
	 * Comments and likes build up across pages; only onRefresh empties them, and both tabs read
	 * from these same lists.
	 */
	private List<PinLun> pinlun = new ArrayList<PinLun>();
	/**
	 * onDestroy sets this, and onHttpSuccess then ignores replies that arrive after the screen is
	 * gone.
	 */
	private Boolean isDestroy = false;
	private String groupid = null;

	/**
	 * The "groupid" extra key must match what onCreate reads, or the screen finishes with an
	 * error.
	 */
	public static Intent createIntent(Context context, String id) {
		return new Intent(context, ActivityGroupInfo.class)
				.putExtra("groupid", id);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupinfo);
		intent = getIntent();
		groupid = intent.getStringExtra("groupid");
		// Without an id the screen finishes before any views are bound or any request is sent.
		if (groupid == null) {
			finishWithError("帖子不存在！");
		} else {
			initView();
			initData();
			initEvent();
		}
	}

	/** 功能描述：初始化控件 */
	@Override
	public void initView() {

		mylistview = (MXListView) findViewById(R.id.my_listview);
		tvMomentSend = (TextView) findViewById(R.id.tv_MomentSend);

		etMomentInput = (EditText) findViewById(R.id.et_MomentInput);

		// 头部分
		View content = LayoutInflater.from(this).inflate(R.layout.item_group,
				null);
		// The post's details sit in a header view of the list, so they scroll with the comments
		// and are never rows of the adapter.
		mylistview.addHeaderView(content);
		gridView = (GridView) content.findViewById(R.id.my_gridview);
		ivzan = (ImageView) content.findViewById(R.id.img_zan);
		tvname = (TextView) content.findViewById(R.id.tv_name);
		tvcontent = (TextView) content.findViewById(R.id.tv_content);
		tvdianz = (TextView) content.findViewById(R.id.tv_dianz);
		tvmoment = (TextView) content.findViewById(R.id.tv_moment);
		tvtime = (TextView) content.findViewById(R.id.tv_time);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		// The first load uses page 1 and HTTP_GET_INFO, the same as a refresh, so a single branch
		// of onHttpSuccess serves both.
		HttpRequest.getGroupInfo(page, groupid, HTTP_GET_INFO,
				new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {
		ivzan.setOnClickListener(this);
		tvdianz.setOnClickListener(this);
		tvmoment.setOnClickListener(this);
		tvMomentSend.setOnClickListener(this);

		mylistview.setPullRefreshEnable(true);
		mylistview.setPullLoadEnable(true);
		mylistview.setAutoLoadEnable(true);
		mylistview.setXListViewListener(this);
		mylistview.setRefreshTime(DateUtils.getTime());
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {

	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		if (isDestroy == false) {
			dismissProgressDialog();
			// The loading guard and the indicators are reset before parsing, so an unparsable
			// reply still frees the next pull.
			onLoad();
			JsonData jd = JSON.parseObject(resultData, JsonData.class);
			if (jd == null) {
				return;
			}

			// 获取帖子详情
			if (requestCode == HTTP_GET_INFO) {
				if (jd.getCode().equals("202")) {

					Group groupinfo = JSON
							.parseObject(jd.getRows(), Group.class);

					// A page with no comments or no likes may come back as null; swapping in empty
					// lists keeps the emptiness check and addAll working.
					List<PinLun> newPinlun = groupinfo.getPinlun();
					List<PinLun> newDianzan = groupinfo.getDianzan();

					if (newPinlun == null) {
						newPinlun = new ArrayList<PinLun>();
					}

					if (newDianzan == null) {
						newDianzan = new ArrayList<PinLun>();
					}
					// 判断评论是否还有数据
					if (currentpage) {
						// The check follows only the visible tab. On the comments tab, if page 3
						// returns no comments, isHaveMore turns false and the next onLoadMore
						// shows a toast without sending a request.
						isHaveMore = !newPinlun.isEmpty();
					} else {
						// 否则判断点赞
						isHaveMore = !newDianzan.isEmpty();
					}

					// New rows are appended after earlier pages, while the header fields are
					// overwritten with each reply.
					pinlun.addAll(newPinlun);
					dianzan.addAll(newDianzan);

					tvname.setText(groupinfo.getName());
					tvcontent.setText(groupinfo.getContent());
					tvdianz.setText(groupinfo.getTnum() + "点赞");
					tvmoment.setText(groupinfo.getCnum() + "条评论");
					tvtime.setText(groupinfo.getRdate());

					if (groupinfo.getImage() != null) {
						// The image field holds comma-separated relative paths, each joined to the
						// server address plus "cugapp/"; "a.jpg,b.jpg" gives two PhotoModels.
						String[] imageurl = groupinfo.getImage().split(",");
						ArrayList<PhotoModel> list = new ArrayList<PhotoModel>();
						String URL_BASE = SettingUtil.getCurrentServerAddress()
								+ "cugapp/";
						for (String str : imageurl) {
							PhotoModel pm = new PhotoModel();
							pm.setOriginalPath(URL_BASE + str);
							list.add(pm);
						}

						GroupImgAdapter gridViewAdapter = new GroupImgAdapter(
								context, list);
						gridView.setAdapter(gridViewAdapter);
						// 设置数据源变化
						gridViewAdapter.notifyDataSetChanged();
					}

					// The tab that is showing gets the highlight colour again, because every reply
					// builds a new adapter.
					if (currentpage) {
						adapter = new GorupInfoAdapter(getActivity(), pinlun);
						tvmoment.setTextColor(getResources().getColor(
								R.color.topbar_bg));
					} else {
						adapter = new GorupInfoAdapter(getActivity(), dianzan);
						tvdianz.setTextColor(getResources().getColor(
								R.color.topbar_bg));
					}

					mylistview.setAdapter(adapter);
					// 设置数据源变化
					adapter.notifyDataSetChanged();
				} else {
					showShortToast(jd.getMsg());
					// A reply without code "202" stops further load-more until a refresh sets
					// isHaveMore again.
					isHaveMore = false;
				}
			} else if (requestCode == HTTP_COMMENT) {

				if (jd.getCode().equals("202")) {
					// On success the list refresh runs again, so the new comment and the updated
					// counts are fetched from page 1.
					mylistview.autoRefresh();
				}
				// The input is cleared whatever the result.
				etMomentInput.setText("");
				showShortToast(jd.getMsg());
			} else if (requestCode == HTTP_dianz) {

				if (jd.getCode().equals("202")) {
					mylistview.autoRefresh();
				}

				showShortToast(jd.getMsg());
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
		// A failed load-more gives its page back, so the next pull asks for it again.
		if (requestCode == HTTP_GET_INFO && page > 1) {
			page--;
		}
		onLoad();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_MomentSend:
			// Text is trimmed first, so input made only of spaces counts as empty and sends
			// nothing.
			String content = StringUtil.getTrimedString(etMomentInput);
			if (StringUtil.isNotEmpty(content, true)) {
				hideKeyboard();
				// Both comment and like go through verifyLogin, and neither request is sent when
				// it returns false.
				if (verifyLogin()) {
					HttpRequest.MomoentGroup(content, groupid, HTTP_COMMENT,
							new OnHttpResponseListenerImpl(this));
				}
			} else {
				showShortToast("请先输入评论");
			}
			break;
		// 点赞点击事件
		case R.id.tv_dianz:
			// Switching tabs sends no request and shows the rows already loaded into that list.
			currentpage = false;
			tvdianz.setTextColor(getResources().getColor(R.color.topbar_bg));
			tvmoment.setTextColor(getResources().getColor(R.color.gray_deep));
			adapter = new GorupInfoAdapter(getActivity(), dianzan);
			mylistview.setAdapter(adapter);
			// 设置数据源变化
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_moment:
			currentpage = true;
			tvmoment.setTextColor(getResources().getColor(R.color.topbar_bg));
			tvdianz.setTextColor(getResources().getColor(R.color.gray_deep));
			adapter = new GorupInfoAdapter(getActivity(), pinlun);
			mylistview.setAdapter(adapter);
			// 设置数据源变化
			adapter.notifyDataSetChanged();
			break;
		case R.id.img_zan:
			if (verifyLogin()) {
				HttpRequest.DianGroup(groupid, HTTP_dianz,
						new OnHttpResponseListenerImpl(this));
			}
			break;
		default:
			break;
		}
	}

	private void hideKeyboard() {
		// The work is posted to the UI thread, and it also restores the input hint.
		runUiThread(new Runnable() {

			@Override
			public void run() {
				etMomentInput.setHint("评论");
				EditTextUtil.hideKeyboard(context, etMomentInput);
			}
		});
	}

	@Override
	public void onRefresh() {
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// A refresh restarts at page 1 and empties both lists before the request, so the reply
		// replaces the old rows instead of adding to them.
		page = 1;
		// 清空集合重新获取最新数据

		dianzan.clear();
		pinlun.clear();
		// the adapter is told at once, so the list never shows rows that are gone
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		HttpRequest.getGroupInfo(page, groupid, HTTP_GET_INFO,
				new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void onLoadMore() {
		if (isLoading) {
			Log.w(TAG, "loadData  isLoading >> return;");
			return;
		}
		isLoading = true;
		// The page number advances before the isHaveMore check; onHttpError takes one page back
		// when the request fails.
		page++;
		if (isHaveMore) {
			HttpRequest.getGroupInfo(page, groupid, HTTP_GET_INFO,
					new OnHttpResponseListenerImpl(this));
		} else {
			showShortToast("没有更多数据");
			onLoad();
		}

	}

	/**
	 * Called from the success, error and no-more paths, so isLoading is reset whichever way a pull
	 * ends.
	 */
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
		// Clearing isHaveMore and setting isDestroy stop further paging and tell a late reply to
		// skip the views.
		isLoading = false;
		isHaveMore = false;
		isDestroy = true;
		super.onDestroy();
	}

}
