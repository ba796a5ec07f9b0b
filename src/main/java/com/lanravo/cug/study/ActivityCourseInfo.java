/*
 * Shows one course: the code passed in through createIntent is sent to the server, and the JSON
 * reply fills a cover image, the name, an HTML introduction and a list of resources. Control goes
 * from onCreate to initData, which starts the request behind a progress dialog, and then to
 * onHttpSuccess or onHttpError, both of which close that dialog. Tapping a resource opens
 * StudyWebViewActivity, which depends on resitem and coursename filled by a successful reply.
 */
package com.lanravo.cug.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.CourseInfoAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.http.Constant;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.CourseInfo;
import com.lanravo.cug.model.ResItem;

import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

public class ActivityCourseInfo extends BaseActivity implements OnHttpResponseListener, OnBottomDragListener, AdapterView.OnItemClickListener {

    @SuppressWarnings("unused")
    private static final String TAG = "ActivityCourseInfo";
    private WebView wvWebView;
    private TextView tvname, tvnote;
    private ListView mylistview;
    /**
     * Resource rows from the last successful reply; null until then, and both the adapter and
     * onItemClick index into it by list position.
     */
    private List<ResItem> resitem;
    private CourseInfoAdapter courseinfoadapter;
    private ImageView ivpic;
    /**
     * coursename is kept from the reply so that onItemClick can pass it to the study page along
     * with coursecode.
     */
    private String coursecode=null,coursename=null;

    /**
     * The extra key "coursecode" must match the key onCreate reads back; a missing code makes the
     * activity finish with an error.
     */
    public static Intent createIntent(Context context, String coursecode) {
        return new Intent(context, ActivityCourseInfo.class).putExtra(
                "coursecode", coursecode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseinfo);
        intent = getIntent();
        coursecode=intent.getStringExtra("coursecode");
        // Without a code no request can be built, so the activity stops here and skips all view
        // setup, data loading and listeners.
        if (coursecode == null){
            finishWithError("课程不存在！");
        }else{
            initView();
            initData();
            initEvent();
        }
    }

    @Override
    public void initView() {
        mylistview = (ListView) findViewById(R.id.my_listview);
        ivpic = (ImageView) findViewById(R.id.iv_pic);
        tvname = (TextView) findViewById(R.id.tv_name);
        tvnote = (TextView) findViewById(R.id.tv_note);
    }

    @Override
    public void initData() {
        showProgressDialog("正在加载，请稍后...");
        // Request code 0 is passed through to the callbacks, which do not look at it.
        HttpRequest.getCourseInfo(coursecode, 0, new OnHttpResponseListenerImpl(this));
    }

    @Override
    public void initEvent() {
        mylistview.setOnItemClickListener(this);

    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Only a left-to-right drag acts as back; a right-to-left drag does nothing here.
        if (!rightToLeft) {
            onBackPressed();
        }
    }

    @Override
    public void onReturnClick(View v) {
        finish();
    }

    @Override
    public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
        dismissProgressDialog();
        CourseInfo courseinfo = JSON.parseObject(resultData, CourseInfo.class);
        // A reply that does not parse to CourseInfo leaves the screen empty, with the progress
        // dialog already closed.
        if (courseinfo != null) {
            resitem = courseinfo.getResitem();
            // The image URL is Constant.IMAGE_BASE_URL with the server's relative image path
            // appended.
            ImageLoaderUtil.loadImage(ivpic,Constant.IMAGE_BASE_URL+courseinfo.getImgUrl(),0);
            coursename=courseinfo.getCourseName();
            tvname.setText(coursename);
            // An empty introduction is replaced by a fixed "no introduction" text before it is
            // rendered as HTML.
            tvnote.setText(Html
                    .fromHtml(StringUtil.isNotEmpty(courseinfo.getCourseNote(), true) ? courseinfo.getCourseNote() : "无简介"));
            courseinfoadapter = new CourseInfoAdapter(getActivity(), resitem);
            mylistview.setAdapter(courseinfoadapter);
            courseinfoadapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onHttpError(int requestCode, Exception e) {
        dismissProgressDialog();
        showShortToast("请求失败,请检查网络设置");
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // only resources flagged "1" are available
        if (resitem.get(position).getFlag().equals("1")) {
            // Even an available resource opens only when verifyLogin() passes at tap time.
            if(verifyLogin()){
                toActivity(StudyWebViewActivity.createIntent(context, resitem.get(position).getUrl(),coursecode,coursename,resitem.get(position).getResname()));
            }
        }else{
            showShortToast("资源正在建设中。。。");
        }
    }

}
