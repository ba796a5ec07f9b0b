/*
 * Shows the outcome of an ICBC payment and, on reported success, confirms it with the server
 * before showing details. onCreate binds the views, builds an ICBCAPI through ICBCPAPIFactory and
 * passes the launching intent to it with this activity as the IPayEventHandler, so the SDK reports
 * back through onResp or onErr. onResp with trade code "1" starts an order query whose answer
 * comes back through onHttpSuccess or onHttpError. Any other code shows the failure icon and the
 * SDK's message. onHttpSuccess fills the screen from the order's confirm flag.
 */
package com.lanravo.cug.icbcPay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.icbc.icbcfactory.ICBCPAPIFactory;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.IPayEventHandler;
import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;
import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.PeFeeStupayDetail;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;

public class PayResultHandler extends  BaseActivity implements  OnHttpResponseListener, OnBottomDragListener,IPayEventHandler{
    public static final String TAG = "PayResultHandler";
    private ImageView imgpay;//图像
    private TextView orderamount;
    private TextView orderno;
    private TextView orderdate;
    private TextView paydate;
    private TextView paytxt;
    private String orderNo;

    ICBCAPI api;

    /**
     * Builds a plain explicit intent with no extras; the SDK result is read from whatever intent
     * actually starts this activity.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, PayResultHandler.class);
    }
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeepaystatus);
        orderNo = ZhjxCugApplication.getInstance().getOrderNo();
        // initView runs before the SDK gets the intent so that the view fields exist when onResp
        // writes to them.
        initView();

        Log.i("paySDK","new ICBCPAPIFactory() ------ ");
        ICBCPAPIFactory factory = new ICBCPAPIFactory();
        api = factory.createICBCAPI(this);
        Log.i("paySDK","createICBCAPI()  ------  ");
        // The launching intent is handed to the SDK here; results come back through onResp and
        // onErr below.
        api.handleIntent (getIntent (), this);

        initData();
        initEvent();
    }

    @Override
    public void initView() {
        imgpay = (ImageView) findViewById(R.id.payimg);
        orderamount = (TextView) findViewById(R.id.orderamount);
        orderno = (TextView) findViewById(R.id.orderno);
        orderdate = (TextView) findViewById(R.id.orderdate);
        paydate = (TextView) findViewById(R.id.paydate);
        paytxt = (TextView) findViewById(R.id.paytxt);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**拖动回调
     * @param rightToLeft
     */
    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Only a left-to-right drag (rightToLeft false) closes the page; a drag the other way is
        // ignored.
        if(!rightToLeft){//向右拖动时关闭页面
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErr(ReqErr reqErr) {
        // Errors are only logged, so the screen keeps its layout defaults.
        Log.i("paySDK","onErr() ...... ");
    }

    @Override
    public void onResp(PayResp payResp) {
        Log.i("paySDK","onResp() ...... ");
        String tranCode = payResp.getTranCode();
        String tranMsg = payResp.getTranMsg();
        // This local variable hides the orderNo field; the query below uses the order number from
        // the SDK response, not the one read from the application in onCreate.
        String orderNo = payResp.getOrderNo();
        if(tranCode.equals("1")){
            // The dialog opened here is closed in onHttpSuccess or onHttpError, whichever the
            // request ends in.
            showProgressDialog("正在查询订单，请稍后...");
            // Request code 0. The listener wraps this activity, so the answer arrives in this
            // class's onHttpSuccess or onHttpError.
            HttpRequest.getOrderinfo(orderNo,0, new OnHttpResponseListenerImpl(this) );
        }else{
            imgpay.setImageDrawable(getResources().getDrawable(R.drawable.zfsb_03));
            paytxt.setText("订单状态： "+tranMsg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
        dismissProgressDialog();
        // A null parse result gives a toast. A code other than "202" shows nothing and leaves the
        // screen as it was, apart from the closed dialog.
        JsonData jd = JSON.parseObject(resultData,JsonData.class);
        if(null == jd){
            showShortToast("订单数据异常");
        }else if(jd.getCode().equals("202")){
            PeFeeStupayDetail orderdata = JSON.parseObject(jd.getData(),PeFeeStupayDetail.class);
            if(null == orderdata){
                showShortToast("订单数据异常");
            }else if(orderdata.getConfirmFlag().equals("1")){
                imgpay.setImageDrawable(getResources().getDrawable(R.drawable.zfcg_03));
                paytxt.setText("订单状态： 支付成功！");
                orderamount.setText("订单 金额:￥"+orderdata.getFeeAmount());
                orderno.setText("订单 编号："+orderdata.getOrderno());
                orderdate.setText("订单生成时间："+orderdata.getOrderdate());
                paydate.setText("订单支付时间："+orderdata.getConfirmDate());
            }else{
                // The failure branch leaves paydate unset, so it keeps its layout text.
                imgpay.setImageDrawable(getResources().getDrawable(R.drawable.zfsb_03));
                paytxt.setText("订单状态：  支付失败！");
                orderamount.setText("订单 金额:￥"+orderdata.getFeeAmount());
                orderno.setText("订单 编号："+orderdata.getOrderno());
                orderdate.setText("订单生成时间："+orderdata.getOrderdate());
            }
        }

    }

    @Override
    public void onHttpError(int requestCode, Exception e) {
        // The dialog is closed first so that the spinner does not stay up behind the toast.
        dismissProgressDialog();
        showShortToast("请求失败,请检查网络设置");
    }
}
