/*
 * Builds the "mine" tab: a header showing the student's name and number, and a column of entry
 * rows, each tap routed to the matching page. initView must run before initEvent, since initEvent
 * sets this fragment as the click listener on the views that initView found. The header text is
 * refreshed in onResume through initData, so a login or logout made elsewhere shows up on return.
 * A top-bar icon, created lazily in getRightMenu, opens settings through onDragBottom. The work
 * row opens a web view and hands it the student's credentials as a URL-encoded form.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseFragment;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.interfaces.TopBarMenuCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import zuo.biao.library.interfaces.OnBottomDragListener;

/**我的
 */
public class FragmentMine extends BaseFragment implements TopBarMenuCallback, OnBottomDragListener,View.OnClickListener  {
	public static FragmentMine createInstance() {
		return new FragmentMine();	
	}

	private TextView tvstuname;
	private TextView tvstuno;
	private RelativeLayout rluser;
	private LinearLayout llxxjl;
	private LinearLayout lljxjh;
	private LinearLayout lljfxx;
	private LinearLayout llxxjd;
	private LinearLayout llpaper;
	private LinearLayout llexam;
	private LinearLayout llexamplane;
	private LinearLayout llwork;
	private LinearLayout llusergroup;
	private LinearLayout llusercomment;
	private LinearLayout lluserhum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setContentView(R.layout.fragment_mine);

		initView();
		initEvent();
		return view;
	}


	@Override
	public void initView() {//必须调用
		tvstuname = (TextView) findViewById(R.id.tv_stuname);
		tvstuno = (TextView) findViewById(R.id.tv_stuno);
		rluser = (RelativeLayout) findViewById(R.id.rl_user);
		llxxjl = (LinearLayout) findViewById(R.id.ll_xxjl);
		llxxjd = (LinearLayout) findViewById(R.id.ll_xxjd);
		lljxjh = (LinearLayout) findViewById(R.id.ll_jxjh);
		lljfxx = (LinearLayout) findViewById(R.id.ll_jfxx);
		llexam = (LinearLayout) findViewById(R.id.ll_exam);
		llpaper = (LinearLayout) findViewById(R.id.ll_paper);
		llexamplane = (LinearLayout) findViewById(R.id.ll_examplane);
		llwork = (LinearLayout) findViewById(R.id.ll_work);
		llusergroup = (LinearLayout) findViewById(R.id.ll_usergroup);
		llusercomment = (LinearLayout) findViewById(R.id.ll_usercomment);
		lluserhum = (LinearLayout) findViewById(R.id.ll_userhum);
	}


	private ImageView rightMenu;
	@Override
	public View getLeftMenu(Activity activity) {
		return null;
	}


	@Override
	public View getRightMenu(Activity activity) {
		// Inflated once and cached, so repeated calls return the same view with a single click
		// listener.
		if (rightMenu == null) {
			rightMenu = (ImageView)LayoutInflater.from(activity).inflate(R.layout.top_right_iv, null);
			rightMenu.setImageResource(R.drawable.wd_03);
			rightMenu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reuses the drag handler with false, so this icon and a left-to-right drag
					// both open settings.
					onDragBottom(false);
				}
			});
		}
		return rightMenu;
	}

	@Override
	public void initData() {//必须调用
		// When logged out, the student-number line is hidden and the name line becomes a login
		// prompt.
		if (ZhjxCugApplication.isLoggedIn()) {
			tvstuno.setVisibility(View.VISIBLE);
			tvstuname.setText(ZhjxCugApplication.getCurrentUser().getStuName());
			tvstuno.setText(ZhjxCugApplication.getCurrentUser().getStuNo());
		} else {
			tvstuno.setVisibility(View.GONE);
			tvstuname.setText("点击登录");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Run here rather than in onCreateView so the header reflects any login change made on
		// another page.
		initData();
	}

	

	@Override
	public void initEvent() {//必须调用
		rluser.setOnClickListener(this);
		llxxjl.setOnClickListener(this);
		lljxjh.setOnClickListener(this);
		llexam.setOnClickListener(this);
		llexamplane.setOnClickListener(this);
		llwork.setOnClickListener(this);
		lljfxx.setOnClickListener(this);
		llusergroup.setOnClickListener(this);
		llusercomment.setOnClickListener(this);
		lluserhum.setOnClickListener(this);
		llxxjd.setOnClickListener(this);
		llpaper.setOnClickListener(this);
	}

	//Event<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Only the false direction opens settings; a right-to-left drag does nothing.
		if (isAlive() && rightToLeft == false) {//判断Fragment是否有效，避免使用Fragment导致的崩溃
			toActivity(SettingActivity.createIntent(context));
			context.overridePendingTransition(R.anim.bottom_push_in, R.anim.hold);
		}
	}


	/**对表单参数进行编码，保证特殊字符不破坏表单
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			// Encodes as UTF-8 form data: "a&b=c" becomes "a%26b%3Dc" and a space becomes "+", so
			// an ampersand in a password cannot start a new form field.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this fallback to the raw text is not
			// reached in practice.
			return value;
		}
	}


	@Override
	public void onClick(View v) {
		// Every row, the header included, does nothing unless verifyLogin() returns true.
		if(verifyLogin()){
			//已登录
			switch (v.getId()) {
			case R.id.rl_user:
				startActivity(ActivityUser.createIntent(context));	
				break;
			case R.id.ll_jxjh:
				startActivity(ActivityUserPlaneList.createIntent(context));	
				break;
			case R.id.ll_xxjd:
				startActivity(ActivityStudyProcesList.createIntent(context));	
				break;
			case R.id.ll_xxjl:
				startActivity(ActivityCourseRecodeList.createIntent(context));	
				break;
			case R.id.ll_jfxx:
				startActivity(ActivityUserFeeList.createIntent(context));	
				break;
			case R.id.ll_work:
				// Both values come from the stored current user, so the saved password is sent
				// without asking the user to enter it again.
				String UserName=	ZhjxCugApplication.getCurrentUser().getStuNo();
				String Password=	ZhjxCugApplication.getCurrentUser().getPassWord();
				String url ="http://exam.example/Account/Login";
				//账号密码放在POST表单里提交，不放进URL
				String form ="UserName="+encodeParam(UserName)+"&Password="+encodeParam(Password)+"&AccountType=0&courseId=";
				// The form travels on the intent as the INTENT_POST extra, next to the URL and the
				// "0" argument.
				toActivity(WorkWebViewActivity.createIntent(context, url, "0").putExtra(WorkWebViewActivity.INTENT_POST, form));	
				break;
			case R.id.ll_examplane:
				startActivity(ActivityUserExamPlaneList.createIntent(context));	
				break;
			case R.id.ll_exam:
				startActivity(ActivityUserExamList.createIntent(context));	
				break;
			case R.id.ll_paper:
				startActivity(ActivityUserPaper.createIntent(context));	
				break;
			case R.id.ll_usergroup:
				startActivity(ActivityUserGroupList.createIntent(context));	
				break;
			case R.id.ll_usercomment:
				startActivity(ActivityUsercommentList.createIntent(context));	
				break;
			case R.id.ll_userhum:
				startActivity(ActivityUserhumList.createIntent(context));	
				break;
			default:
				break;
			}						
		}
	}
}
