/*
 * Builds a new group post from text limited to 140 characters and up to three photos. Photos
 * chosen in PhotoSelectorActivity are shown in the three image slots and uploaded as soon as they
 * are picked; the upload reply's row is kept in imageurl. Dragging the bottom right-to-left sends
 * the text together with imageurl, so the images go with the post only if their upload has already
 * succeeded. Both replies arrive in onHttpSuccess and are told apart by request code.
 */
package com.lanravo.cug.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;

import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.EditTextUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

/**
 * 团体新闻发布
 */
public class Activity_PubGroup extends BaseActivity implements
		OnHttpResponseListener, OnBottomDragListener, View.OnClickListener {
	/**
	 * onActivityResult matches this code to know that the result came from the photo picker.
	 */
	private static final int REQUEST_TO_SELECT_PICTURE = 0x00014;
	/** 发布帖子 */
	private static final int HTTP_pub = 1;
	/** 上传图片 */
	private static final int HTTP_upload = 2;
	// 多张图片
	private ImageView ivpic1, ivpic2, ivpic3;
	private TextView tvtip, tvnum;
	private EditText etPubInput;
	/**
	 * Holds the row from the last successful upload; it is null until then and set back to null
	 * after each publish reply.
	 */
	private String imageurl;

	// 可选的输入的字数
	private int num = 140;

	/**
	 * Holds the text as it stood at onTextChanged; afterTextChanged checks its length to decide
	 * whether to cut.
	 */
	private CharSequence temp;// 监听前的文本
	private int selectionStart;
	private int selectionEnd;

	public static Intent createIntent(Context context) {
		return new Intent(context, Activity_PubGroup.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pubgroup, this);
		initView();
		initData();
		initEvent();
	}

	/** 功能描述：初始化控件 */
	@Override
	public void initView() {
		ivpic1 = (ImageView) findViewById(R.id.iv_pic1);
		ivpic2 = (ImageView) findViewById(R.id.iv_pic2);
		ivpic3 = (ImageView) findViewById(R.id.iv_pic3);
		tvtip = (TextView) findViewById(R.id.tv_tip);
		tvnum = (TextView) findViewById(R.id.tv_num);
		etPubInput = (EditText) findViewById(R.id.et_pub);

	}

	@Override
	public void initData() {
		// Login is checked when the screen opens; no other step in this method depends on it.
		if (verifyLogin()) {

		}
	}

	@Override
	public void initEvent() {
		// Only the first slot is clickable at first; slots two and three get their listener in
		// onActivityResult once they are shown.
		ivpic1.setOnClickListener(this);
		etPubInput.addTextChangedListener(new textWatcher());
	}

	@Override
	public void onClick(View v) {
		// Every slot opens the same picker with a limit of 3, so any pick replaces the whole
		// selection instead of filling one slot.
		Intent intent = new Intent(context, PhotoSelectorActivity.class);
		intent.putExtra("key_max", 3);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		switch (v.getId()) {

		case R.id.iv_pic1:
			context.startActivityForResult(intent, REQUEST_TO_SELECT_PICTURE);
			break;

		case R.id.iv_pic2:
			context.startActivityForResult(intent, REQUEST_TO_SELECT_PICTURE);
			break;

		case R.id.iv_pic3:
			context.startActivityForResult(intent, REQUEST_TO_SELECT_PICTURE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Dragging right-to-left publishes the post, and any other direction closes the screen.
		if (rightToLeft) {// 下一步
			pub();
		} else {// 关闭
			finish();
		}
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		dismissProgressDialog();
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		if (jd == null) {
			return;
		}
		// 发布
		if (requestCode == HTTP_pub) {

			if (jd.getCode().equals("202")) {
				etPubInput.setText("");
			}
			// Picture slots and the uploaded paths reset whatever the result; the text is cleared only on success.
			imageurl = null;
			ivpic2.setVisibility(View.GONE);
			ivpic3.setVisibility(View.GONE);
			ivpic1.setImageDrawable(getResources().getDrawable(
					R.drawable.yjfk_03));
			ivpic2.setImageDrawable(getResources().getDrawable(
					R.drawable.yjfk_03));
			ivpic3.setImageDrawable(getResources().getDrawable(
					R.drawable.yjfk_03));
			showShortToast(jd.getMsg());
		} else if (requestCode == HTTP_upload) {
			// 上传成功
			if (jd.getCode().equals("202")) {
				// Only code "202" stores the returned row; otherwise imageurl keeps its previous
				// value.
				imageurl = jd.getRow();
			}
			showShortToast(jd.getMsg());
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}

	private void hideKeyboard() {
		runUiThread(new Runnable() {

			@Override
			public void run() {
				etPubInput.setHint("请输入内容");
				EditTextUtil.hideKeyboard(context, etPubInput);
			}
		});
	}

	private void pub() {
		String content = StringUtil.getTrimedString(etPubInput);
		if (StringUtil.isNotEmpty(content, true)) {
			hideKeyboard();
			showProgressDialog("正在加载，请稍后...");
			HttpRequest.pubGroup(content, imageurl, "1", HTTP_pub,
					new OnHttpResponseListenerImpl(this));
		} else {
			showShortToast("请先输入内容");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK
				|| requestCode != REQUEST_TO_SELECT_PICTURE) {
			return;
		}
		if (data != null && data.getExtras() != null) {
			@SuppressWarnings("unchecked")
			List<PhotoModel> photos = (List<PhotoModel>) data.getExtras()
					.getSerializable("photos");
			if (photos != null && !photos.isEmpty()) {

				// With three or more photos the first three fill the slots. With two, slot three
				// shows the placeholder as an add button; with one, slot two does and slot three
				// is hidden.
				if (photos.size() > 2) {
					// 显示
					ivpic2.setVisibility(View.VISIBLE);
					ivpic3.setVisibility(View.VISIBLE);
					// 事件
					ivpic3.setOnClickListener(this);
					ivpic2.setOnClickListener(this);
					ImageLoaderUtil.loadImage(ivpic1, photos.get(0)
							.getOriginalPath(), 0);
					ImageLoaderUtil.loadImage(ivpic2, photos.get(1)
							.getOriginalPath(), 0);
					ImageLoaderUtil.loadImage(ivpic3, photos.get(2)
							.getOriginalPath(), 0);
				} else if (photos.size() > 1) {
					// 显示
					ivpic2.setVisibility(View.VISIBLE);
					ivpic3.setVisibility(View.VISIBLE);
					// 事件
					ivpic3.setOnClickListener(this);
					ivpic3.setImageDrawable(getResources().getDrawable(
							R.drawable.yjfk_03));
					ImageLoaderUtil.loadImage(ivpic1, photos.get(0)
							.getOriginalPath(), 0);
					ImageLoaderUtil.loadImage(ivpic2, photos.get(1)
							.getOriginalPath(), 0);
				} else if (photos.size() > 0) {
					// 显示
					ivpic2.setVisibility(View.VISIBLE);
					ivpic3.setVisibility(View.GONE);
					// 事件
					ivpic2.setOnClickListener(this);
					ivpic2.setImageDrawable(getResources().getDrawable(
							R.drawable.yjfk_03));
					ImageLoaderUtil.loadImage(ivpic1, photos.get(0)
							.getOriginalPath(), 0);
				}

				// All selected photos are uploaded, even when more were chosen than the slots can
				// show.
				HttpRequest
						.upload(photos, HTTP_upload,
								new OnHttpResponseListenerImpl(this));

			} else {
				showShortToast("找不到图片");
			}
		}
	}

	// 监听输入内容
	class textWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// Shows the characters left; after 5 characters it reads "135/140字".
			int number = num - s.length();
			tvnum.setText(number + "/" + num + "字");
			selectionStart = etPubInput.getSelectionStart();
			selectionEnd = etPubInput.getSelectionEnd();
			// Past 140 characters the range from one before the cursor to the cursor end is
			// deleted; typing a 141st character at the end removes range 140 to 141. setText runs
			// the watcher again, but at 140 characters nothing more is cut.
			if (temp.length() > num) {
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionEnd;
				etPubInput.setText(s);
				etPubInput.setSelection(tempSelection);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Saving the text here makes it available to afterTextChanged for the length check.
			temp = s;
		}

	}

}
