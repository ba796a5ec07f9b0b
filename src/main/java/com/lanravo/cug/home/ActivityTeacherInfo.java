/*
 * Shows one teacher's details, fetched by the id passed in the intent. onCreate checks the id,
 * finds the views, then sends the request with a progress dialog shown. A reply with code "202"
 * and a non-null row fills the photo, name, education, title and HTML biography. Any other reply
 * shows a toast. Replies that arrive after onDestroy are dropped through isDestroy.
 */
package com.lanravo.cug.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanravo.cug.R;
import com.lanravo.cug.http.Constant;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.Teacher;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

/**
 * 教师详情：照片、姓名、学历、职称和简介
 */
public class ActivityTeacherInfo extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener {

	public static final String INTENT_ID = "INTENT_ID";

	/**
	 * The id is read back in onCreate; a null, empty or blank id closes the screen with an error.
	 */
	public static Intent createIntent(Context context, String id) {
		return new Intent(context, ActivityTeacherInfo.class).putExtra(INTENT_ID, id);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private ImageView ivpic;
	private TextView tvname, tvxueli, tvzhicheng, tvnote;
	private String id;
	/**
	 * Set in onDestroy; the success callback checks it before touching views that may be gone.
	 */
	private Boolean isDestroy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacherinfo, this);

		intent = getIntent();
		id = intent.getStringExtra(INTENT_ID);
		// Checked before the views are set up, so no request is sent without an id.
		if (StringUtil.isNotEmpty(id, true) == false) {
			finishWithError("教师不存在！");
			return;
		}

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		ivpic = (ImageView) findViewById(R.id.img_pic);
		tvname = (TextView) findViewById(R.id.tv_name);
		tvxueli = (TextView) findViewById(R.id.tv_xueli);
		tvzhicheng = (TextView) findViewById(R.id.tv_zhicheng);
		tvnote = (TextView) findViewById(R.id.tv_note);
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		// The wrapper turns the library callback into onHttpSuccess or onHttpError on this
		// activity.
		HttpRequest.getmsfcinfo(id, 0, new OnHttpResponseListenerImpl(this));
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		if (isDestroy) {
			return;
		}
		dismissProgressDialog();
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		// row 是教师（Teacher）的 JSON，content 为简介
		JSONObject row = jd == null ? null : JSON.parseObject(jd.getRow(), JSONObject.class);
		if (jd == null) {
			showShortToast("请求失败,请检查网络设置");
		} else if ("202".equals(jd.getCode()) && row != null) {
			Teacher teacher = row.toJavaObject(Teacher.class);
			if (teacher.getImgurl() == null) {
				// A missing imgurl shows the default avatar, so a recycled or blank image never
				// remains.
				ivpic.setImageResource(R.drawable.default_touxiang);
			} else {
				ImageLoaderUtil.loadImage(ivpic, Constant.IMAGE_BASE_URL + teacher.getImgurl(), 0);
			}
			tvname.setText(teacher.getName());
			tvxueli.setText("学历:" + teacher.getXueli());
			tvzhicheng.setText("职称:" + teacher.getZhicheng());
			String content = row.getString("content");
			// A null, empty or blank biography becomes "无简介"; either text is parsed as HTML, so
			// tags in the content are rendered rather than shown.
			tvnote.setText(Html.fromHtml(StringUtil.isNotEmpty(content, true) ? content : "无简介"));
		} else {
			showShortToast(jd.getMsg());
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		// Also closes the progress dialog so it does not stay up after a failure.
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Only a bottom drag whose rightToLeft is false closes the screen.
		if (rightToLeft == false) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		isDestroy = true;
		super.onDestroy();
	}

}
