/*
 * Shows the current user's course study progress in an XListView it drives itself, without a list
 * base class. The adapter is created in initEvent, and each successful reply calls adapter.refresh
 * with the whole accumulated data list. Data loads only when verifyLogin passes. Refresh always
 * asks for page 1, load-more asks for the next page, and onLoad clears isLoading after every
 * outcome. isDestroy causes replies that arrive after onDestroy to be ignored.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.StudyProcesAdapter;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.StudyProces;
import com.lanravo.cug.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.xlistview.XListView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**
 * 学习记录列表
 */
public class ActivityStudyProcesList2 extends BaseActivity implements XListView.IXListViewListener,
        OnHttpResponseListener,
        OnBottomDragListener {
    public static final String TAG = "ActivityStudyProcesList";

    private XListView mylistview;
    private StudyProcesAdapter adapter;
    /**
     * Accumulated rows; each successful reply adds to it, onRefresh empties it, and the whole list
     * is handed to the adapter.
     */
    private List<StudyProces> data = new ArrayList<>();
    private Boolean isDestroy = false;
    protected boolean isLoading = false;
    protected boolean isHaveMore = true;
    /**
     * One-based number of the last requested page; initData and onRefresh always ask for 1
     * directly.
     */
    private int page = 1;
    /**
     * Current user's id, read in onCreate and sent with every request.
     */
    private String userId;
    
    public static Intent createIntent(Context context ) {
        return new Intent(context, ActivityStudyProcesList2.class);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyproceslist);
        userId = ZhjxCugApplication.getCurrentUser().getUserId();

        initView();
        //已登录才加载数据
        if (this.verifyLogin()) {
            // Without a login nothing is requested, and the list stays empty with its listeners
            // still set.
            initData();
        }
        initEvent();
    }

    @Override
    public void initView() {//必须调用
        mylistview = (XListView) findViewById(R.id.lvBaseList);
    }

    @Override
    public void initData() {//必须调用
        //网络returnJson数据处理
        showProgressDialog("正在加载，请稍后...");
        // The first page number is passed as a literal, so page keeps its starting value of 1.
        HttpRequest.getStudyProces(userId, 1, 0, new OnHttpResponseListenerImpl(this));//page = 1 不需要page+1
    }

    @Override
    public void initEvent() {//必须调用
        mylistview.setPullRefreshEnable(true);
        mylistview.setPullLoadEnable(true);
        mylistview.setXListViewListener(this);
        mylistview.setRefreshTime(DateUtils.getTime());

        // onHttpSuccess calls adapter.refresh without a null check, so it relies on the adapter
        // created here.
        adapter = new StudyProcesAdapter(getActivity());
        mylistview.setAdapter(adapter);
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (rightToLeft == false) {
            finish();
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, int resultCode, String resultData) {

        // A reply after onDestroy is only logged, with no views touched.
        if (isDestroy) {
            Log.w(TAG, "进程已销毁");
        } else {
            dismissProgressDialog();
            onLoad();
            JsonData jd = JSON.parseObject(resultData, JsonData.class);
            if (jd != null) {
                // Checks the code for null before comparing, so a reply without a code goes to the
                // toast branch.
                if (jd.getCode() != null && jd.getCode().equals("202")) {
                    List<StudyProces> newList = JSON.parseArray(jd.getRows(), StudyProces.class);
                    newList = newList == null ? new ArrayList<StudyProces>() : newList;
                    isHaveMore = !newList.isEmpty();
                    if (isHaveMore) {
                        data.addAll(newList);
                    }
                    // Hands over the full list, not only the new page.
                    adapter.refresh(data);
                } else {
                    showShortToast(jd.getMsg());
                    // Stops further load-more; page keeps the value onLoadMore gave it.
                    isHaveMore = false;
                }
            }
        }
    }

    @Override
    public void onHttpError(int requestCode, Exception e) {
        dismissProgressDialog();
        onLoad();
        showShortToast("请求失败,请检查网络设置");
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            Log.w(TAG, "loadData  isLoading >> return;");
            return;
        }
        isLoading = true;
        page = 1;
        // The adapter still shows the old rows until the reply calls refresh with the new list.
        data.clear();
        HttpRequest.getStudyProces(userId, 1, 0, new OnHttpResponseListenerImpl(this));//page = 1 不需要page+1
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            Log.w(TAG, "loadMore  isLoading >> return;");
            return;
        }
        isLoading = true;
        // The page moves forward before the check, so from 1 this asks for page 2.
        page = page + 1;
        if (isHaveMore == true) {
            HttpRequest.getStudyProces(userId, page, 0, new OnHttpResponseListenerImpl(this));
        } else {
            showShortToast("没有更多数据");
            onLoad();
        }

    }

    /**
     * Clears isLoading and stops both indicators, so the next pull is accepted.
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
        // Makes onHttpSuccess skip any reply that arrives after this point.
        isDestroy = true;
        super.onDestroy();
    }
}
