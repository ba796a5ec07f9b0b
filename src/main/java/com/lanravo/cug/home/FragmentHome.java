/*
 * Builds the home screen: a pull-to-refresh scroll view holding a separately inflated layout with
 * a banner, a scrolling tips marquee, two grids and a list. initData sends four requests, each
 * tagged with a request code. onHttpSuccess routes each JSON reply by that code, stores the parsed
 * items in static lists and hands them to the matching view. Banner and marquee clicks use the
 * clicked position to find the item in those lists and open its page, while the section headers
 * open other activities. A pull refresh asks again only for the grid and list data, and onLoad,
 * run on each reply, stops the refresh indicator.
 */
package com.lanravo.cug.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.lanravo.cug.R;
import com.lanravo.cug.adapter.HotTopicAdapter;
import com.lanravo.cug.adapter.JpkcAdapter;
import com.lanravo.cug.adapter.MsfcAdapter;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.Group;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.Note;
import com.lanravo.cug.model.Rows;
import com.lanravo.cug.util.DateUtils;
import com.lanravo.cug.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseFragment;
import zuo.biao.library.ui.xlistview.MXScrollView;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**
 * 首页
 */
public class FragmentHome extends BaseFragment implements OnBannerListener, MarqueeView.OnItemClickListener, OnHttpResponseListener, View.OnClickListener, MXScrollView.IXScrollViewListener {
    public static final String TAG = "FragmentHome";
    /**
     * Request codes passed to each HttpRequest call and handed back to onHttpSuccess and
     * onHttpError, which branch on them, so the four values must stay distinct.
     */
    private static final int HTTP_GETBANNER = 0x000;
    private static final int HTTP_GETCOURSE = 0x001;
    private static final int HTTP_GETGROUP = 0x002;
    private static final int HTTP_GETTIPS = 0x003;

    //实例化Fragment
    public static FragmentHome createInstance() {
        return new FragmentHome();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // setContentView must come before initView so that findViewById can find the scroll view;
        // initEvent runs last because it registers listeners on the views that initView looked up.
        setContentView(R.layout.fragment_home);

        initView();
        initData();
        initEvent();
        return view;
    }

    private MXScrollView mScrollView;
    private LinearLayout llzsjz, lltzgg, lltszy, lljpkc;
    private Banner banner;
    private MarqueeView marqueeView;
    private RelativeLayout rljpkc;
    private GridView myjpkcGridView;
    private JpkcAdapter jpkcadapter;
    private RelativeLayout rlmsfc;
    private GridView mymsfcGridView;
    private MsfcAdapter msfcadapter;
    private HotTopicAdapter hottopicadapter;
    /**
     * Marquee titles, rebuilt from tipsdata on each tips reply in the same order, so titles index
     * i and tipsdata index i are the same note.
     */
    public static List<String> titles;

    //UI显示区(操作UI)
    @Override
    public void initView() {// 必须调用
        mScrollView = (MXScrollView) findViewById(R.id.scroll_view);
        // The section content is inflated with a null parent and is handed to the scroll view by
        // setView, so its child views are found through v and not through the fragment's own
        // layout.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item, null);
        //set view
        if (v != null) {
            llzsjz = (LinearLayout) v.findViewById(R.id.ll_zsjz);
            lltzgg = (LinearLayout) v.findViewById(R.id.ll_tzgg);
            lltszy = (LinearLayout) v.findViewById(R.id.ll_tszy);
            lljpkc = (LinearLayout) v.findViewById(R.id.ll_jpkc);

            rljpkc = (RelativeLayout) v.findViewById(R.id.rl_jpkc);
            rlmsfc = (RelativeLayout) v.findViewById(R.id.rl_msfc);
            banner = (Banner) v.findViewById(R.id.banner);
            marqueeView = (MarqueeView) v.findViewById(R.id.marqueeView3);
            myjpkcGridView = (GridView) v.findViewById(R.id.my_jpkcgridview);
            mymsfcGridView = (GridView) v.findViewById(R.id.my_msfcgridview);
            mylistview = (ListView) v.findViewById(R.id.my_listview);
        }
        mScrollView.setView(v);
    }

    /**
     * Slide image paths, built one per bannerdata entry in order, so a banner position is also a
     * bannerdata index.
     */
    public static List<String> images;


    /**
     * Static so that the static updateZan can read the current group list and list view without a
     * fragment instance. onDestroy lets go of the list view if it is still this fragment's own.
     */
    private static List<Group> data = new ArrayList<>();
    private static ListView mylistview;

    //数据请求、存储、读取，Model层数据变化(操作Model)
    @Override
    public void initData() {// 必须调用
        // One dialog covers all four requests; the first reply or error dismisses it.
        showProgressDialog("正在加载，请稍后...");
        HttpRequest.gethomebanner(HTTP_GETBANNER, new OnHttpResponseListenerImpl(this));//banner
        HttpRequest.gethomezyts(HTTP_GETTIPS, new OnHttpResponseListenerImpl(this));//资源提示
        HttpRequest.gethomelist(HTTP_GETCOURSE, new OnHttpResponseListenerImpl(this));//教学课程,青年教师
        HttpRequest.getHotGroup(HTTP_GETGROUP, new OnHttpResponseListenerImpl(this));//小组热话
    }

    //事件交互处理(设置监听器，扩展回调，可添加方法)
    @Override
    public void initEvent() {// 必须调用
        // Pull-down refresh is on and load-more is off, so onRefresh is the usual way in from the
        // scroll view.
        mScrollView.setPullRefreshEnable(true);
        mScrollView.setPullLoadEnable(false);
        mScrollView.setAutoLoadEnable(true);
        mScrollView.setIXScrollViewListener(this);
        //供刷新时显示"最后刷新："这段时间内有刷新就会有变化
        mScrollView.setRefreshTime(DateUtils.getTime());

        /* 查阅全部按钮监听(查看重邮基本信息)*/
        llzsjz.setOnClickListener(this);
        /* 查阅全部按钮监听(查看通知公告)*/
        lltzgg.setOnClickListener(this);
        /* 查阅全部按钮监听(查看推荐资源)*/
        lltszy.setOnClickListener(this);
        /* 查阅全部按钮监听(查看重大建议)*/
        lljpkc.setOnClickListener(this);
        /* 教学课程*/
        rljpkc.setOnClickListener(this);
        /*青年教师*/
        rlmsfc.setOnClickListener(this);

        banner.setOnBannerListener(this);
        marqueeView.setOnItemClickListener(this);
    }


    /**
     * Each successful banner or tips reply replaces these lists; the click handlers index into
     * them by position.
     */
    private static List<Note> bannerdata = new ArrayList<>();
    private static List<Note> tipsdata = new ArrayList<>();
    /**
     * Set in onDestroy so that replies arriving later return early instead of touching this
     * fragment's views.
     */
    private Boolean isDestroy = false;


    @Override
    public void onDestroy() {
        isDestroy = true;
        // Clears the shared static reference only when its context is this fragment's activity, so
        // a list view set by another instance stays in place.
        if (mylistview != null && mylistview.getContext() == getActivity()) {
            mylistview = null;
        }
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();

    }

    @Override
    public void OnBannerClick(int position) {
        // The banner position indexes bannerdata directly because images was built from it in the
        // same order.
        toActivity(WebViewActivity.createIntent(context, bannerdata.get(position).getHref(), "0"));

    }

    @Override
    public void onItemClick(int position, TextView textView) {
        // Marquee positions follow titles, which mirrors tipsdata, so the same index gives the
        // clicked note.
        toActivity(WebViewActivity.createIntent(context, tipsdata.get(position).getHref(), "0"));
    }

    @Override
    public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
        //已执行回调，但因Fragment被回收而不再刷新界面
        if (isDestroy) {
            return;
        }
        // Dialog and refresh state are cleared before parsing, so the spinner stops even when the
        // reply cannot be parsed.
        dismissProgressDialog();
        onLoad();
        // Each reply is a JsonData envelope; only code "202" is handled as success, other codes
        // show the server message, and rows holds a JSON payload that is parsed a second time for
        // each request type.
        JsonData jd = JSON.parseObject(resultData, JsonData.class);
        if (jd != null) {
            if (requestCode == HTTP_GETCOURSE) {//教学课程
                if (jd.getCode().equals("202")) {
                    Rows rows = JSON.parseObject(jd.getRows(), Rows.class);
                    if (rows == null) {
                        return;
                    }
                    // Rows carries both the course list and the teacher list; each reply builds
                    // new adapters for the two grids.
                    jpkcadapter = new JpkcAdapter(getActivity(), rows.getCourse());
                    myjpkcGridView.setAdapter(jpkcadapter);
                    jpkcadapter.notifyDataSetChanged();
                    msfcadapter = new MsfcAdapter(getActivity(), rows.getTeacher());
                    mymsfcGridView.setAdapter(msfcadapter);
                    msfcadapter.notifyDataSetChanged();

                } else {
                    showShortToast(jd.getMsg());
                }
            } else if (requestCode == HTTP_GETGROUP) {//热话小组
                if (jd.getCode().equals("202")) {
                    // data is static and is read by updateZan, so it has to be the same list the
                    // adapter shows; a null parse becomes an empty list so neither of them sees
                    // null.
                    data = JSON.parseArray(jd.getRows(), Group.class);
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    hottopicadapter = new HotTopicAdapter(getActivity(), data);
                    mylistview.setAdapter(hottopicadapter);
                    hottopicadapter.notifyDataSetChanged();
                } else {
                    showShortToast(jd.getMsg());
                }
            } else if (requestCode == HTTP_GETBANNER) {//banner
                if (jd.getCode().equals("202")) {
                    bannerdata = JSON.parseArray(jd.getRows(), Note.class);
                    if (bannerdata == null) {
                        bannerdata = new ArrayList<>();
                    }
                    images = new ArrayList<>();
                    // For three banner notes, images gets their three typeImg values in order, and
                    // banner position 2 then maps back to bannerdata.get(2).
                    for (int i = 0; i < bannerdata.size(); i++) {
                        images.add(bannerdata.get(i).getTypeImg());
                    }
                    // Waits 3000 ms between slides.
                    banner.setDelayTime(3000);
                    //设置图片加载器
                    banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
                } else {
                    showShortToast(jd.getMsg());
                }
            } else if (requestCode == HTTP_GETTIPS) {//tips提示
                if (jd.getCode().equals("202")) {
                    tipsdata = JSON.parseArray(jd.getRows(), Note.class);
                    if (tipsdata == null) {
                        tipsdata = new ArrayList<>();
                    }

                    titles = new ArrayList<>();
                    for (int i = 0; i < tipsdata.size(); i++) {
                        titles.add(tipsdata.get(i).getTitle());
                    }
                    // Starts the marquee over the fresh titles; each tips reply replaces both
                    // lists together.
                    marqueeView.startWithList(titles);
                } else {
                    showShortToast(jd.getMsg());
                }
            }
        }
    }

    @Override
    public void onHttpError(int requestCode, Exception e) {
        // Errors also go through onLoad, which clears isLoading so a later pull can refresh again.
        dismissProgressDialog();
        showShortToast("请求失败,请检查网络设置");
        onLoad();

    }

    /**
     * 刷新listviewitem点赞状态
     *
     * @param position
     */
    public static void updateZan(int position) {
        // Null before initView has run or after onDestroy has cleared it, and then there is no row
        // to update.
        if (mylistview == null) {
            return;
        }
        // Only rows on screen have a child view, and a row's child index is its position minus the
        // first visible position: with rows 5 to 9 showing, position 7 is child 2. Rows off screen
        // are left alone.
        int firstVisiblePosition = mylistview.getFirstVisiblePosition();
        int lastVisiblePosition = mylistview.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = mylistview.getChildAt(position - firstVisiblePosition);
            if (view.getTag() instanceof HotTopicAdapter.HolderView) {
                HotTopicAdapter.HolderView holder = (HotTopicAdapter.HolderView) view.getTag();
                // Shows the stored tnum plus one without changing data, so a tnum of "4" displays
                // as "5点赞".
                holder.tvdianz.setText(String.valueOf(Integer.parseInt(data.get(position).getTnum()) + 1) + "点赞");
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id; each header or section opens its own activity.
        switch (v.getId()) {
            case R.id.rl_jpkc://教学课程
                startActivity(ActivityCourse.createIntent(context));
                break;
            case R.id.rl_msfc://青年教师
                startActivity(ActivityTeacher.createIntent(context));
                break;
            case R.id.ll_zsjz://思政工作基本信息
                startActivity(ActivityZsjz.createIntent(context));//重邮介绍

                break;
            case R.id.ll_tzgg://通知公告
                startActivity(ActivityNoteList.createIntent(context));
                break;
            case R.id.ll_tszy://推荐资源
                startActivity(ActivityRmzy.createIntent(context));
                break;
            case R.id.ll_jpkc://重大建议
                startActivity(ActivityZdjj.createIntent(context));
                break;
            default:
                break;
        }
    }

    /**
     * True from the start of a pull refresh until the next reply or error runs onLoad.
     */
    protected boolean isLoading = false;

    @Override
    public void onRefresh() {
        //防止重复加载
        if (isLoading) {
            Log.w(TAG, "loadData  isLoading >> return;");
            return;
        }
        // Cleared in onLoad, which runs on each reply, so the first of the two replies already
        // allows another refresh.
        isLoading = true;

        // Only the course/teacher and group requests are repeated; the banner and tips keep the
        // data from their first load.
        HttpRequest.gethomelist(HTTP_GETCOURSE, new OnHttpResponseListenerImpl(this));//教学课程,青年教师
        HttpRequest.getHotGroup(HTTP_GETGROUP, new OnHttpResponseListenerImpl(this));//小组热话

    }

    @Override
    public void onLoadMore() {
        // Load-more is disabled, so this only resets the loading state and the indicators.
        onLoad();
    }

    private void onLoad() {
        isLoading = false;
        // The indicator calls are skipped once mylistview has been cleared, but isLoading is reset
        // either way.
        if (mylistview != null) {
            mScrollView.stopRefresh();
            mScrollView.stopLoadMore();
            mScrollView.setRefreshTime(DateUtils.getTime());
        }
    }
}
