// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): handleReq takes no
// payment and opens the app's result screen with an unpaid result for the request's order. Only tests set
// paid, to get the paid result (tranCode "1") instead.
package com.icbc.paysdk.services;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.model.PayReq;
import com.icbc.paysdk.model.ShopInfo;
import com.icbc.paysdk.model.ThirdPayReq;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReqManager {

	/** Set by tests only; the app never sets it. */
	public static boolean paid = false;

	private static final ReqManager instance = new ReqManager();
	private PayReq payReq;
	private ThirdPayReq thirdPayReq;

	public static ReqManager getInstance() {
		return instance;
	}

	public void setICBCPayReq(PayReq payReq) {
		this.payReq = payReq;
	}

	public void setThirdPayReq(ThirdPayReq thirdPayReq) {
		this.thirdPayReq = thirdPayReq;
	}

	public void handleReq(Activity activity, ShopInfo shopInfo) {
		PayReq req = payReq != null ? payReq : thirdPayReq;
		Intent intent = new Intent();
		intent.setClassName(activity.getPackageName(), "com.lanravo.cug.icbcPay.PayResultHandler");
		intent.putExtra(ICBCAPI.TRAN_CODE, paid ? "1" : "2");
		intent.putExtra(ICBCAPI.TRAN_MSG, paid ? "支付成功" : "支付未完成");
		intent.putExtra(ICBCAPI.ORDER_NO, orderNo(req == null ? null : req.getTranData()));
		activity.startActivity(intent);
	}

	/** The order number is the text of the <orderid> element of tranData, as given or Base64-encoded. */
	private static String orderNo(String tranData) {
		if (tranData == null) {
			return null;
		}
		String text = tranData;
		try {
			text += new String(Base64.decode(tranData, Base64.DEFAULT), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			// not Base64: read as given
		}
		Matcher m = Pattern.compile("<orderid>\\s*([^<\\s]+)\\s*</orderid>").matcher(text);
		return m.find() ? m.group(1) : null;
	}
}
