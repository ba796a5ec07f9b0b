/*
 * Plays a course package in a WebView, times each opened chapter and saves the study time to the
 * local database. onCreate reads the course code, name, type and base URL from the intent, then
 * requests the package's imsmanifest.xml. onHttpSuccess flattens the parsed response into OrgBean
 * rows, fills the side drawer, loads the first row that has a resource and opens a StudyRecord for
 * it. That record waits in temp while recLen counts its seconds through the handler runnable.
 * Picking another leaf moves it into sdata with its elapsed time, and onDestroy flushes the last
 * record and writes everything through Dao.
 */
package com.lanravo.cug.study;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanravo.cug.R;
import com.lanravo.cug.adapter.SimpleTreeListViewAdapter;
import com.lanravo.cug.adapter.TreeListViewAdapter;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.db.Dao;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.CourceRecord;
import com.lanravo.cug.model.OrgBean;
import com.lanravo.cug.model.OrgItem;
import com.lanravo.cug.model.Organization;
import com.lanravo.cug.model.Organizations;
import com.lanravo.cug.model.ResOrg;
import com.lanravo.cug.model.StudyRecord;
import com.lanravo.cug.tree.Node;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.StringUtil;

/**课程学习页面
 */
public class StudyWebViewActivity extends BaseActivity implements OnBottomDragListener,
OnHttpResponseListener {
	public static final String TAG = "StudyWebViewActivity";

	/**
	 * Extra keys written by createIntent and read back in onCreate.
	 */
	public static final String INTENT_URL = "INTENT_URL";
	public static final String COURSE_CODE = "coursecode";
	public static final String COURSE_NAME = "coursename";
	public static final String COURSE_CTYPE = "ctype";
	
	private String coursecode=null;
	private String coursename=null;
	private String ctype=null;
	
	private String xmlUrl = null;
	private String baseurl = null;
	private String url = null;
	//课程学习记录
    private String starttime=null;
    //课程当前章节
    private String chapter=null;
    /**
     * Finished study records, each with its elapsed seconds already set, written to the database
     * in onDestroy.
     */
    private List<StudyRecord> sdata = new ArrayList<StudyRecord>();
    /**
     * Holds the record of the chapter currently open; only its first element is read, and a
     * non-empty list tells onResume that timing should continue.
     */
    private List<StudyRecord> temp= new ArrayList<StudyRecord>();
    
	/**
	 * url is the base directory of the course package: the manifest and every chapter resource are
	 * resolved relative to it.
	 */
	public static Intent createIntent(Context context, String url,
			String coursecode,String coursename,String ctype) {
		Intent intent = new Intent(context, StudyWebViewActivity.class);
		intent.putExtra(INTENT_URL, url);
		intent.putExtra(COURSE_CODE, coursecode);
		intent.putExtra(COURSE_NAME, coursename);
		intent.putExtra(COURSE_CTYPE, ctype);
		return intent;
	}

	//UI显示区
	private WebView wvWebView;
	private ProgressBar pbWebView;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	
	private SimpleTreeListViewAdapter<OrgBean> mAdapter;
	private List<OrgBean> mDatas;
	
	private TextView tvtime; 
	//记录学习使用时间变量
	private int   recLen = 1;
	/**
	 * Lets onHttpSuccess ignore a response that arrives after onDestroy has destroyed and cleared
	 * the WebView.
	 */
	private Boolean isDestroy = false;
	
	Handler handler=new Handler();
	
	/**
	 * Adds one second, shows the total as HH:MM:SS and reposts itself, so it keeps ticking until
	 * removeCallbacks in onPause or onDestroy.
	 */
	Runnable runnable=new Runnable() {
		@Override
		public void run() {
			 recLen++;  
             tvtime.setText("" + getStringTime(recLen));  
			handler.postDelayed(this, 1000);
		}
	};
	

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coursewb, this);
		

		coursecode = StringUtil.getNoBlankString(getIntent().getStringExtra(COURSE_CODE));
		coursename = StringUtil.getNoBlankString(getIntent().getStringExtra(COURSE_NAME));
		ctype = StringUtil.getNoBlankString(getIntent().getStringExtra(COURSE_CTYPE));
		
		baseurl = StringUtil.getCorrectUrl(getIntent().getStringExtra(INTENT_URL));
		// The manifest sits at the package root, so a base of /c1 gives /c1/imsmanifest.xml.
		xmlUrl = baseurl+"/imsmanifest.xml";
		
		// Leaves before any view or request is set up, with null animations so the screen closes
		// without a transition.
		if (StringUtil.isNotEmpty(baseurl, true) == false) {
			Log.e(TAG, "initData  StringUtil.isNotEmpty(baseurl, true) == false >> finish(); return;");
			exitAnim = R.anim.null_anim;
			enterAnim = R.anim.null_anim;
			finish();
			return;
		}

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {//必须调用
		autoSetTitle();
		
		mDrawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList=(ListView) findViewById(R.id.left_drawer);

		pbWebView = (ProgressBar) findViewById(R.id.pbWebView);
		wvWebView = (WebView) findViewById(R.id.wvWebView);
		tvtime = (TextView) findViewById(R.id.tv_time);
		
	}

	@Override
	public void initData() {
		showProgressDialog("正在加载，请稍后...");
		// The response comes back with request code 0 through onHttpSuccess or onHttpError on this
		// activity.
		HttpRequest.getCourseRecMenu(xmlUrl, 0, new OnHttpResponseListenerImpl(this));
	
		//以课程类型（ctype）显示标题
		tvBaseTitle.setText(ctype);
	}

	/**设置各种监听器，在onCreate方法中调用
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void initEvent() {//必须调用
		
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		
		// Wide viewport with overview mode fits the page to the screen width; the cache is tried
		// before the network.
		WebSettings webSettings = wvWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
	    webSettings.setUseWideViewPort(true);
	    webSettings.setLoadWithOverviewMode(true); 
	    webSettings.setSupportZoom(true);  
	    webSettings.setBuiltInZoomControls(true);  
	    webSettings.setDisplayZoomControls(false);  
	    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  
	    webSettings.setAllowFileAccess(true);  
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  
	    webSettings.setLoadsImagesAutomatically(true);  
	    webSettings.setDefaultTextEncodingName("utf-8");
	    
	    wvWebView.requestFocus();
		wvWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Runs on every progress update, so each page loaded in this WebView is registered
				// for Bugly's JavaScript monitoring.
				CrashReport.setJavascriptMonitor(view, true);   
				super.onProgressChanged(view, newProgress);
				pbWebView.setProgress(newProgress);
			}
		});
		wvWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				wvWebView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				pbWebView.setVisibility(View.VISIBLE);
				
				
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.i("url===", url);
				pbWebView.setVisibility(View.GONE);

			}

		});
		
	}
	
	@Override
	public void onDragBottom(boolean rightToLeft) {
		// A right-to-left drag opens the chapter drawer; the other direction goes forward in page
		// history, or else acts like Back.
		if (rightToLeft) {//改为 web 页面右滑出现侧边菜单，左滑退出
			mDrawerLayout.openDrawer(mDrawerList);
		}
		else{//backward 后退 fonward前进
			if(wvWebView.canGoForward())
			wvWebView.goForward();
			else
			onBackPressed();
		}
	}

	
	@Override
	public void onReturnClick(View v) {
		finish();
	}
    
	@Override
	public void onBackPressed(){
		// Back steps through the WebView's history first and only leaves the screen when there is
		// none.
		if(wvWebView.canGoBack())
			wvWebView.goBack();
		else
			super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		wvWebView.onPause();
		//后台时暂停计时
		handler.removeCallbacks(runnable);
	}
	
	@Override
	protected void onResume() {
		wvWebView.onResume();
		super.onResume();
		//章节已打开时继续计时
		if (temp.size() > 0) {
			// Before the manifest arrives temp is empty, so there is nothing to time yet.
			handler.postDelayed(runnable, 1000);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Set first so a late HTTP response returns before touching the WebView, which is nulled
		// below.
		isDestroy = true;
		handler.removeCallbacks(runnable);
		if (wvWebView != null) {  
			wvWebView.destroy();  
			wvWebView = null;  
		}  
		//将最后所有的数据添加进去
		if(temp.size() > 0){
			// The open chapter has no later click to close it out, so it takes the current recLen
			// here before saving.
			StudyRecord srtemp =temp.get(0);
			srtemp.setTime(String.valueOf(recLen));
			sdata.add(srtemp);
			temp.clear();
		}
		//调用方法进行插入数据库操作
		insertSqliteData(sdata);
		super.onDestroy();
	}
	
	/**
	 * 将课程信息和学习记录写入数据库
	 * @param sdata 学习记录
	 */
	private void insertSqliteData(List<StudyRecord> sdata) {
		// One course row per visit, tagged with the current user's phone; courmaxid is read before
		// inserting and passed to both inserts, so the course row and its detail rows share that
		// value.
		CourceRecord cd = new CourceRecord();
		cd.setCourseid(coursecode);
		cd.setCoursename(coursename);
		cd.setCtype(ctype);
		cd.setUserid(ZhjxCugApplication.getInstance().getCurrentUserPhone());
				
		Dao dao = new Dao(this);
		//插入时，获取CourceRecord表中最大的ID（）
		int courmaxid =dao.getCourcetableMaxId();
		
		//插入课程学习表信息
		dao.insertCourceRecord(cd, courmaxid);
		// 插入课程明细表信息 
		dao.insertStudyRecord(sdata, courmaxid);
	}

	/* 请求返回结果 */
	@Override
	public void onHttpSuccess(int requestCode, int resultCode,
			String resultData) {

		if(isDestroy){
			return;
		}
		// The status must be "1" for the tree to be rebuilt; otherwise mDatas keeps its previous
		// value, null on the first response.
		dismissProgressDialog();
		//解析数据，把章节目录读入，给每个要解析的目录设置好唯一ID值
		ResOrg ro = JSON.parseObject(resultData, ResOrg.class);
		//判断数据获取的状态信息
		if (ro != null && ro.getStatus().equals("1")) {
			initDatas(ro);
		}
		
		// A failure while building the adapter is printed and the drawer stays without items.
		try {
			mAdapter = new SimpleTreeListViewAdapter<OrgBean>(this, mDrawerList,
					mDatas, 1);
			mDrawerList.setAdapter(mAdapter);
			setDrawerItemClickListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//给WB设置默认值，目录的第一条记录
		for(int i= 0; mDatas != null && i< mDatas.size(); i++){
			OrgBean orgBean = mDatas.get(i);
			if (orgBean.getResoures() != null) {
				url=baseurl+"/"+orgBean.getResoures();
				wvWebView.loadUrl(url);
				//将默认的值添加到studyrecord集合中
				chapter =mDatas.get(i-1).getLable();
				starttime=DateUtils.getNowDateShort();
				StudyRecord sr = new StudyRecord();
				sr.setCourseid(coursecode);
				sr.setCtype(ctype);
				sr.setChapter(chapter);
				sr.setStarttime(starttime);
				sr.setIdentifier(orgBean.getIdentifier());
				sr.setResoures(orgBean.getResoures());
				sr.setTitle(orgBean.getLable());
				
				temp.add(sr);	
				//开启计时器（在后台时由onResume开启）
				if (isRunning()) {
					handler.postDelayed(runnable, 1000);
				}
				break;
			}
		}
		
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}
	
	/**
	 * 点击事件设置
	 */
	private void setDrawerItemClickListener() {
		if (mAdapter != null) {
			mAdapter.setOnTreeNodeClickLitener(new TreeListViewAdapter.OnTreeNodeClickListener() {

				@Override
				public void onClick(Node node, int position) {
					// Highlights the clicked row in the drawer list.
					mDrawerList.setItemChecked(position, true); 
					//应用了TreeListViewAdapter的项目的点击监听 ，设置为节点可展开
					if (node.isLeaf()) {
						// Only a leaf with a resource switches chapters: the previous record is
						// closed with recLen and moved to sdata, then a new one replaces it in
						// temp.
						if (node.getResoures() != null) {
							url=baseurl+"/"+node.getResoures();
							wvWebView.loadUrl(url);
							
							//获取学习记录值，开始时间
							chapter =node.getParent().getName();
							starttime=DateUtils.getNowDateShort();
							
							//将所有的数据添加进去
							StudyRecord srtemp =temp.get(0);
							srtemp.setTime(String.valueOf(recLen));
							sdata.add(srtemp);
							temp.clear();
							
							//后添加新的元素
							StudyRecord sr = new StudyRecord();
							sr.setCourseid(coursecode);
							sr.setCtype(ctype);
							sr.setChapter(chapter);
							sr.setStarttime(starttime);
							sr.setIdentifier(node.getIdentifier());
							sr.setResoures(node.getResoures());
							sr.setTitle(node.getName());
							temp.add(sr);	
							//重置计数器时间
							recLen = 0;
						} 
						// The drawer closes on any leaf click, even one without a resource.
						mDrawerLayout.closeDrawer(mDrawerList);
					}
				}
			});
		}
	}
	
	//解析xml转对象流程<Organizations>
	private void initDatas(ResOrg ro) 
	{
		// Flattens at most four levels (organization, item, sub-item, sub-sub-item) into rows of
		// id and parent id, in document order. For example, one organization whose first item has
		// one child, followed by a second item, gives org 1 (parent 0), item 2 (parent 1), child 3
		// (parent 2), item 4 (parent 1).
		mDatas = new ArrayList<OrgBean>();

		// count hands out IDs starting at 1 in document order. orgid, itemid and subid remember the
		// parent ID for the next level down. A parent ID of 0 marks a top-level organization.
		int count=1,orgid=0,itemid=0,subid=0;
		for (int i=0;i< ro.getOrganizations().size();i++){
			Organizations  orgs = ro.getOrganizations().get(i);
			Organization og = orgs.getOrganization();
			mDatas.add(new OrgBean(count, 0, og.getTitle(),null,null));
			
			orgid=count;
			count++;
			if(og.getItems() != null){
				for (int l=0;l< og.getItems().size();l++){
					OrgItem oi= og.getItems().get(l);
					//可以获取到itemid值
					//此处案例只能增加到三级目录，可以按需求自行增加到所需要的代码
					mDatas.add(new OrgBean(count, orgid, oi.getTitle(),oi.getIdentifier(), oi.getIdentifierref()));
					itemid=count;
					count++;
					if(oi.getItems() != null){
						for (int k=0;k< oi.getItems().size();k++){
							OrgItem oi2= oi.getItems().get(k);
							mDatas.add(new OrgBean(count, itemid, oi2.getTitle(),oi2.getIdentifier(), oi2.getIdentifierref()));
							subid=count;
							count++;
							
							if(oi2.getItems() != null){
								for (int m=0;m< oi2.getItems().size();m++){
									OrgItem oi3= oi2.getItems().get(m);
									mDatas.add(new OrgBean(count, subid, oi3.getTitle(),oi3.getIdentifier(), oi3.getIdentifierref()));
									// Rows on the fourth level get IDs, but none is kept as a
									// parent, so anything below them is not read.
									count++;
								}
							}
						}
					}
				}
			}
		}
	}
	//记录当前学习时间，将int类型数据转为string类型，输出结果为时:分:秒
	private String getStringTime(int cnt) { 
		  // For 3725 seconds: 3725/3600 = 1 hour, 125/60 = 2 minutes, 3725%60 = 5 seconds, giving
		  // "01:02:05"; a count of 100 hours or more widens the hour field past two digits.
		  int hour = cnt / 3600; 
		  int min = cnt % 3600 / 60; 
		  int second = cnt % 60; 
		  return String.format(Locale.CHINA,"%02d:%02d:%02d",hour, min, second); 
	} 

}
