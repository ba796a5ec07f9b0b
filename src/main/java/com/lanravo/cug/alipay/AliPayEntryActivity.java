/*
 * Shows the outcome of a payment made through AliPayAPI. When the activity is created, or is
 * handed a new intent, it passes that intent to AliPayAPI.handleIntent with itself as the
 * IAliPayResultHandler, whose onResp receives the result code. Code 9000 starts a query for the
 * order number taken from the application, and onHttpSuccess then fills the status image and order
 * fields from the reply. Any other code only sets the failure image and a cancelled or failed
 * status text.
 */
package com.lanravo.cug.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.icbc.paysdk.AliPayAPI;
import com.icbc.paysdk.IAliPayResultHandler;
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

//支付宝直接调接口方式使用

public class AliPayEntryActivity extends BaseActivity implements
		OnHttpResponseListener,OnBottomDragListener,IAliPayResultHandler {
	private ImageView imgpay;
	private String userId;//当前登录用户ID
	private TextView orderno;
	private TextView orderamount;
	private TextView orderdate;
	private TextView paydate;
	private TextView paytxt;
	/**
	 * Read in onCreate before handleIntent runs, so it is already set when onResp queries the
	 * order.
	 */
	private String orderNo;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the one the
		// activity was started with.
		setIntent(intent);
		if (AliPayAPI.getInstance() != null) {
			AliPayAPI.getInstance().handleIntent(intent, this);
		}
    }
	
	public static Intent createIntent(Context context) {
		return new Intent(context, AliPayEntryActivity.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userfeepaystatus);
		initView();
		userId = ZhjxCugApplication.getInstance().getCurrentUser().getUserId();
		// Must be read before handleIntent, because a result reported during that call uses
		// orderNo for the query.
		orderNo = ZhjxCugApplication.getInstance().getOrderNo();
		
		 if (AliPayAPI.getInstance() != null) {
			 	AliPayAPI.getInstance().handleIntent(getIntent(), this);
	        }else{
	        	AliPayEntryActivity.this.finish();
	        }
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

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Dragging from left to right closes the screen; the other direction does nothing.
		if (!rightToLeft) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		dismissProgressDialog();
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		if (jd == null) {
			showShortToast("订单数据异常");
		} else if (jd.getCode().equals("202")) {
			PeFeeStupayDetail orderdata = JSON.parseObject(jd.getData(), PeFeeStupayDetail.class);
			if (orderdata == null) {
				showShortToast("订单数据异常");
			} else {
				// A confirm flag of "1" shows success together with the payment time. Anything
				// else shows failure and leaves the payment date view unset.
				if(orderdata.getConfirmFlag().equals("1")){
					imgpay.setImageDrawable(getResources().getDrawable(R.drawable.zfcg_03));
					paytxt.setText("订单状态： 支付成功！");
					orderamount.setText("订单 金额:￥" + orderdata.getFeeAmount());
					orderno.setText("订单 编号："+orderdata.getOrderno());
					orderdate.setText("订单生成时间："+orderdata.getOrderdate());
					paydate.setText("订单支付时间："+orderdata.getConfirmDate());
				}else{
					imgpay.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.zfsb_03));
					paytxt.setText("订单状态：  支付失败！");
					orderamount.setText("订单 金额:￥" + orderdata.getFeeAmount());
					orderno.setText("订单 编号："+orderdata.getOrderno());
					orderdate.setText("订单生成时间："+orderdata.getOrderdate());
				}
			}
		}
	}

	@Override
	public void onHttpError(int requestCode, Exception e) {
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}

	@Override
	public void onResp(String resultcode) {
		// Putting the constant first keeps a null result code from throwing; a null code falls
		// through to the failure branch.
		if("9000".equals(resultcode)){
			showProgressDialog("正在查询订单，请稍后...");
			OnHttpResponseListenerImpl onHttpResponseListener = new OnHttpResponseListenerImpl(this);
	        // onHttpSuccess and onHttpError each dismiss the progress dialog shown above.
	        HttpRequest.getOrderinfo(orderNo, 0, onHttpResponseListener);
	    }else if("6001".equals(resultcode)){
	    	imgpay.setImageDrawable(getResources().getDrawable(R.drawable.zfsb_03));
	    	paytxt.setText("订单状态："+ "支付取消 ");
	    }else{
	    	imgpay.setImageDrawable(getResources().getDrawable(R.drawable.zfsb_03));
	    	paytxt.setText("订单状态："+ "支付失败 ");
	    }
		
	}

}
