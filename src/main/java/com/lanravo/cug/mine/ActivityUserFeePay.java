/*
 * Lets the signed-in student pay part or all of the owed tuition shown on the page. The owed
 * amount arrives in the Intent built by createIntent. While the student types, the entered amount
 * is held to two decimals. Tapping pay runs toPayorder, which checks the amount and asks the
 * server to create an order. On a 202 reply, onHttpSuccess passes the server's signed transaction
 * data to the payment SDK's ReqManager, stores the order number in the application object for the
 * payment callback, starts the payment and closes this page.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.model.PayReq;
import com.icbc.paysdk.model.ShopInfo;
import com.icbc.paysdk.model.ThirdPayReq;
import com.icbc.paysdk.services.ReqManager;
import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.ICBC;
import com.lanravo.cug.model.JsonData;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

/**学费待支付页
 * @如果提交失败返回，即dismiss掉挂起悬浮框
 */
public class ActivityUserFeePay extends BaseActivity implements View.OnClickListener, OnHttpResponseListener, OnBottomDragListener{
	
	private  ICBCAPI api;
	/**
	 * Student number of the current user, read once in onCreate; it is sent with the order request
	 * and also builds the order name.
	 */
	private String StuNo;
	private String feeAmount;
	private String ordername;
    private TextView feenowpay;
    /**
     * The owed amount, read in onCreate from the Intent extra that createIntent sets, so it is
     * still there when the page is restored after the app process was killed. initData and the
     * amount check in toPayorder both read it.
     */
    private Double fee_nowpayamount;
    private EditText etfeeAmount;
    public static final String INTENT_FEE = "INTENT_FEE";
    
	/**
	 * Stores the owed amount under INTENT_FEE; onCreate reads it back with getSerializableExtra
	 * and casts it to Double, so the extra has to be a Double.
	 */
	public static Intent createIntent(Context context, Double fee_nowpayamount1) {
		return new Intent(context, ActivityUserFeePay.class).putExtra(INTENT_FEE, fee_nowpayamount1);
	}
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userfeepay);
		StuNo = ZhjxCugApplication.getInstance().getCurrentUser().getStuNo();
		fee_nowpayamount = (Double) getIntent().getSerializableExtra(INTENT_FEE);
		initView();
		initData();
		initEvent();
	}


	@Override
	public void initView() {
		 feenowpay = (TextView)findViewById(R.id.fee_nowpay);
		 etfeeAmount = (EditText) findViewById(R.id.etpaymaney);
	}

	@Override
	public void initData() {
       feenowpay.setText("本学期应交学费:"+fee_nowpayamount);
	}

	@Override
	public void initEvent() {
        findViewById(R.id.tvpay).setOnClickListener(this);
		//限制输入金额最多两位小数
        etfeeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
               
            }
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { 
            }
            @Override
            public void afterTextChanged(Editable edt) {
            	 // Removes a third decimal digit as soon as it is typed. Example: in "12.345" the
            	 // dot is at index 2 and 6 - 2 - 1 = 3 digits follow it, so the character at index
            	 // 5 is deleted, leaving "12.34". That edit fires this listener again, now with 2
            	 // decimals, so nothing more is removed. Text with no dot, or text that starts
            	 // with a dot, returns without a check.
            	 String temp = edt.toString();
                 int posDot = temp.indexOf(".");
                 if (posDot <= 0) return;
                 if (temp.length() - posDot - 1 > 2)
                 {
                	 edt.delete(posDot + 3, posDot + 4);
                 }
            }
        });
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Dragging from left to right closes the page.
		if (rightToLeft == false) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvpay:
			toPayorder();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 提交订单
	 */
	public void  toPayorder(){
		// The dialog is shown before the amount is checked, so the rejected branch below has to
		// dismiss it; once a request is sent, onHttpSuccess or onHttpError dismisses it.
		showProgressDialog("正在提交订单，请稍后...");
		feeAmount =StringUtil.getTrimedString(etfeeAmount);
		double amount;
		try {
			amount = Double.valueOf(feeAmount);
		} catch (NumberFormatException e) {//空或只有小数点
			// Empty text or a lone dot ends up here, and 0 then fails the amount > 0 check.
			amount = 0;
		}
		//验证金额
		if(feeAmount!=null && !feeAmount.equals("") && amount>0  && amount<=fee_nowpayamount){
			ordername = StuNo+"--手机缴费订单";
			// The trimmed text as typed, not the parsed double, is sent as the amount.
			HttpRequest.toPayOrder(StuNo, feeAmount, ordername, HTTP_TOPAYORDER, new OnHttpResponseListenerImpl(this));
		}else{
		    dismissProgressDialog();
			showShortToast("输入金额必须大于0或者小于欠缴金额");
		}
	}
	
	/**
	 * Request code sent with the order request; neither callback here checks it.
	 */
	private static final int HTTP_TOPAYORDER=0;
	@Override
	public void onHttpSuccess(int requestCode, int resultCode,String resultData) {
		//记得在此处取消挂起悬浮框
		dismissProgressDialog();
		JsonData jd=JSON.parseObject(resultData, JsonData.class);
		if(jd==null){
			showShortToast("数据异常");
			return ;
		}
		//调用支付接口
		if(jd.getCode().equals("202")){
			ICBC paydata=JSON.parseObject(jd.getData(), ICBC.class);
	     	if(paydata==null){
	     		showShortToast("数据异常");
	     		return;
	     	}
	     	String tranData = paydata.getTranData();
	     	String merSignMsg = paydata.getMerSignMsg();
	     	String merCert = paydata.getMerCert();

	     	//工行收银台支付请求
			{
				// The cashier request and the third-party request below carry the same transaction
				// data, certificate and signature from the server. Both are registered on the
				// ReqManager singleton before handleReq starts the payment.
				PayReq req = new PayReq();
				//固定为ICBC_WAPB_THIRD
			    req.setInterfaceName("ICBC_WAPB_THIRD");
			    //接口版本号1.0.0.0
			    req.setInterfaceVersion("1.0.0.0");
			    req.setTranData(tranData);
			    req.setMerCert(merCert);
			    req.setMerSignMsg(merSignMsg);
			    ReqManager.getInstance().setICBCPayReq(req);
			}
	     	
			//第三方收银台支付请求
			{
				ThirdPayReq thirdreq = new ThirdPayReq();
				//固定为ICBC_WAPB_THIRD
			    thirdreq.setInterfaceName("ICBC_WAPB_THIRD");
			    //接口版本号1.0.0.0
			    thirdreq.setInterfaceVersion("1.0.0.0");
			    thirdreq.setTranData(tranData);
			    thirdreq.setMerCert(merCert);
			    thirdreq.setMerSignMsg(merSignMsg);
			    ReqManager.getInstance().setThirdPayReq(thirdreq);
			}
			
			//商户信息
			String shopname="示例商户";
			// The total given to the payment SDK is the server's order amount, not the text typed
			// on this page.
			String totalamount=paydata.getAmount().toString();
			
			String shopcode = "YOUR_SHOP_CODE";
			String wxappid = "";
			
			//保存OrderNo，回调使用
			ZhjxCugApplication.getInstance().setOrderNo(paydata.getOrderno());
			
		    ShopInfo shopinfo = new ShopInfo();
			shopinfo.setShopName(shopname);
			shopinfo.setTotalAmount(totalamount);
			shopinfo.setShopCode(shopcode);
			shopinfo.setWXAppid(wxappid);
			// Starts the payment with the shop info; finish() then removes this page from the back
			// stack.
			ReqManager.getInstance().handleReq(this, shopinfo);
		    finish();
		}else{
			showShortToast(jd.getMsg());
		}
	}
	
	@Override
	public void onHttpError(int requestCode, Exception e) {
		// A network failure only closes the dialog and shows a toast, so the entered amount stays
		// in place for another try.
		dismissProgressDialog();
		showShortToast("请求失败,请检查网络设置");
	}
	
}
