/*
 * Shows the study records of one course, page by page, for the course code passed in the launching
 * Intent. onCreate checks the code and, when verifyLogin passes, initData asks for page 1 on a
 * background thread. Pulling down resets to page 1 and clears the list; pulling up moves to the
 * next page. Each response ends in onHttpSuccess or onHttpError, and both call onLoad to clear
 * isLoading and stop the list indicators so the next pull can start. Pages are added to the shared
 * data list, which is shown by the adapter created on the first successful response.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.CourseRecordInfoAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.CourseRecord;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.MXListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.StringUtil;

/**
 * 某课程学习记录列表
 */
public class ActivityCourseRecodeInfo extends BaseActivity implements MXListView.IXListViewListener,
        OnHttpResponseListener,
        OnBottomDragListener {
    public static final String TAG = "ActivityCourseRecodeInfo";

    private MXListView mylistview;
    private CourseRecordInfoAdapter adapter;
    /**
     * Backing list shared with the adapter; each successful page is appended here, and only
     * onRefresh empties it.
     */
    private List<CourseRecord> data = new ArrayList<>();
    /**
     * Set by onRefresh and onLoadMore and cleared by onLoad, so a pull that comes while a request
     * is running is ignored.
     */
    protected boolean isLoading = false;
    /**
     * Becomes false after an empty page or a non-202 reply; onLoadMore then shows a toast instead
     * of sending a request.
     */
    protected boolean isHaveMore = true;
    /**
     * One-based number of the last page requested.
     */
    private int page = 1;
    private String coursecode;
    public static final String COURSECODE = "coursecode";

    /**
     * The code is stored under COURSECODE, which is where onCreate reads it back.
     */
    public static Intent createIntent(Context context, String coursecode) {
        return new Intent(context, ActivityCourseRecodeInfo.class).putExtra(COURSECODE, coursecode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courserecordinfo, this);
        // A missing or blank extra leaves a value that fails the check below.
        coursecode = StringUtil.getNoBlankString(getIntent().getStringExtra(COURSECODE));

        // No request can be built without a course code, so the screen closes at once, with null
        // animations in both directions.
        if (! StringUtil.isNotEmpty(coursecode, true)) {
            Log.e(TAG,
                    "initData  StringUtil.isNotEmpty(url, true) == false >> finish(); return;");
            exitAnim = R.anim.null_anim;
            enterAnim = R.anim.null_anim;
            finish();
            return;
        }
        initView();

        // Records load only for a logged-in user, but initEvent still runs so the pull listeners
        // are attached.
        if (verifyLogin()) {
            initData();
        }
        initEvent();
    }

    @Override
    public void initView() {//必须调用
        mylistview = (MXListView) findViewById(R.id.my_listview);
    }

    @Override
    public void initData() {//必须调用
        //网络returnJson数据处理
        showProgressDialog("正在加载，请稍后...");

        // The request is sent from a worker thread; the listener wrapper delivers the result to
        // the callbacks below.
        runThread(TAG + "loadData", new Runnable() {
            @Override
            public void run() {
                HttpRequest.getcourserecordinfo(page, coursecode, 0, new OnHttpResponseListenerImpl(ActivityCourseRecodeInfo.this));
            }
        });
    }

    @Override
    public void initEvent() {//必须调用
        mylistview.setPullRefreshEnable(true);
        mylistview.setPullLoadEnable(true);
        mylistview.setXListViewListener(this);
        mylistview.setRefreshTime(DateUtils.getTime());
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (rightToLeft == false) {
            finish();
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
        dismissProgressDialog();
        onLoad();
        // If parsing gives null, nothing changes beyond the dialog and indicators already stopped
        // above.
        JsonData jd = JSON.parseObject(resultData, JsonData.class);
        if (jd != null) {
            if (jd.getCode().equals("202")) {
                List<CourseRecord> newList = JSON.parseArray(jd.getRows(), CourseRecord.class);
                newList = newList == null ? new ArrayList<CourseRecord>() : newList;
                // For example, if page 3 comes back empty, data keeps pages 1–2 and the next
                // pull-up shows the no-more toast.
                isHaveMore = !newList.isEmpty();
                if (isHaveMore) {
                    data.addAll(newList);
                }
                if (adapter == null) {//只在第一次设置适配器，加载更多时列表不跳回顶部
                    adapter = new CourseRecordInfoAdapter(getActivity(), data);
                    mylistview.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            } else {
                showShortToast(jd.getMsg());
                isHaveMore = false;
                page--;//请求失败，页码退回，下次仍请求这一页
            }
        }
    }

    @Override
    public void onHttpError(int requestCode, Exception e) {
        dismissProgressDialog();
        onLoad();
        // For example, a failed page 3 sets page back to 2, so the next pull-up asks for 3 again.
        page--;//请求失败，页码退回，下次仍请求这一页
        showShortToast("请求失败,请检查网络设置");
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            Log.w(TAG, "loadData  isLoading >> return;");
            return;
        }
        isLoading = true;
        // A refresh always starts again from page 1 with an empty list; the notify below clears
        // the rows before the reply arrives.
        page = 1;
        data.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();//数据已清空，先通知列表
        }
        HttpRequest.getcourserecordinfo(page, coursecode, 0, new OnHttpResponseListenerImpl(this));
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            Log.w(TAG, "loadData  isLoading >> return;");
            return;
        }
        isLoading = true;
        // The page moves forward before isHaveMore is checked, so going from 2 asks for page 3.
        page = page + 1;
        if (isHaveMore == true) {
            HttpRequest.getcourserecordinfo(page, coursecode, 0, new OnHttpResponseListenerImpl(this));
        } else {
            showShortToast("没有更多数据");
            onLoad();
        }

    }

    /**
     * Called on every outcome, so isLoading never stays set after a reply or a skipped load-more.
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
    protected void onDestroy() {
        // Clears the flags so no later pull starts a request.
        isLoading = false;
        isHaveMore = false;
        super.onDestroy();
    }
}
