/*
 * Lists the user's study records page by page, and tapping a row opens ActivityCourseRecodeInfo
 * for that row's course id. onCreate shows a progress dialog and asks for page 1 at once, on the
 * calling thread and without a login check. Refresh, load-more and onLoad share the isLoading,
 * isHaveMore and page fields in the same way as the course detail list. isDestroy is set in
 * onDestroy, and successful replies that arrive after it are dropped, while error replies are
 * still handled.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.CourseRecordAdapter;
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

/**
 * 学习记录列表
 */
public class ActivityCourseRecodeList extends BaseActivity implements MXListView.IXListViewListener,
        OnHttpResponseListener,
        OnBottomDragListener , AdapterView.OnItemClickListener {
    public static final String TAG = "ActivityCourseRecodeList";

    private MXListView mylistview;
    private CourseRecordAdapter adapter;
    /**
     * Rows shown by the adapter; filled by onHttpSuccess, emptied by onRefresh, and read by index
     * in onItemClick.
     */
    private List<CourseRecord> data = new ArrayList<>();
    /**
     * Set only in onDestroy; onHttpSuccess checks it before touching views or data.
     */
    private Boolean isDestroy = false;
    /**
     * Guards onRefresh and onLoadMore against overlapping requests; onLoad clears it.
     */
    protected boolean isLoading = false;
    protected boolean isHaveMore = true;
    /**
     * One-based page number of the last request; onHttpError and non-202 replies move it back by
     * one.
     */
    private int page = 1;
    
    public static Intent createIntent(Context context ) {
        return new Intent(context, ActivityCourseRecodeList.class);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courserecordlist);

        initView();
        initData();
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
        // The first page is requested directly here, not through runThread, and the dialog is
        // dismissed in either callback.
        HttpRequest.getcourserecordlist(page, 0, new OnHttpResponseListenerImpl(this));
    }

    @Override
    public void initEvent() {//必须调用
        //设置监听器，设置点击item的事件（实现点击查看）
        mylistview.setOnItemClickListener(this);
        mylistview.setPullRefreshEnable(true);
        mylistview.setPullLoadEnable(true);
        mylistview.setXListViewListener(this);
        mylistview.setRefreshTime(DateUtils.getTime());
    }

    //监听开始
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 包含列表头，需减 1
        Intent intent = ActivityCourseRecodeInfo.createIntent(context, data.get(position - 1).getCourseId());
        // The Intent carries the tapped record's course id as the course code. For example, the
        // first record sits at position 1 and maps to index 0 in data.
        toActivity(intent);
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (rightToLeft == false) {
            finish();
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
        // Replies that arrive after onDestroy are ignored, so no dialog or list is touched on a
        // finished activity.
        if (!isDestroy) {
            dismissProgressDialog();
            onLoad();
            JsonData jd = JSON.parseObject(resultData, JsonData.class);
            if (jd != null) {
                // Only code "202" adds rows; any other code shows the server message and stops
                // load-more.
                if (jd.getCode().equals("202")) {
                    List<CourseRecord> newList = JSON.parseArray(jd.getRows(), CourseRecord.class);
                    newList = newList == null ? new ArrayList<CourseRecord>() : newList;
                    // An empty or unparsable row set means no more pages, and data stays as it
                    // was.
                    isHaveMore = !newList.isEmpty();
                    if (isHaveMore) {
                        data.addAll(newList);
                    }
                    // The same data list is passed to the adapter, so later appends only need the
                    // notify below.
                    if (adapter == null) {//只在第一次设置适配器，加载更多时列表不跳回顶部
                        adapter = new CourseRecordAdapter(getActivity(), data);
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
    }

    @Override
    public void onHttpError(int requestCode, Exception e) {
        dismissProgressDialog();
        onLoad();
        // Moves the page back so the same page is asked for again on the next pull.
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
        // Refresh always starts at page 1 with cleared rows; the notify empties the list on screen
        // at once.
        page = 1;
        data.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();//数据已清空，先通知列表
        }
        HttpRequest.getcourserecordlist(page, 0, new OnHttpResponseListenerImpl(this));
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            Log.w(TAG, "loadData  isLoading >> return;");
            return;
        }
        isLoading = true;
        // The page moves forward before isHaveMore is checked; with isHaveMore true, page 2
        // becomes a request for page 3.
        page = page + 1;
        if (isHaveMore == true) {
            HttpRequest.getcourserecordlist(page, 0, new OnHttpResponseListenerImpl(this));
        } else {
            showShortToast("没有更多数据");
            onLoad();
        }
    }

    /**
     * Ends the loading state on every path, whether a reply arrived or load-more was skipped.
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
        isLoading = false;
        isHaveMore = false;
        // After this, successful replies are skipped by the check in onHttpSuccess.
        isDestroy = true;
        super.onDestroy();
    }
}
