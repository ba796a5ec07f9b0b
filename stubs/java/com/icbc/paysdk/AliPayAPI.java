// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): answers the Alipay
// result. Unpaid, it passes on the intent's "resultCode" when that is a failure code, else "6001" (cancelled);
// "9000" (paid) only when a test has set ReqManager.paid.
package com.icbc.paysdk;

import android.content.Intent;

import com.icbc.paysdk.services.ReqManager;

public class AliPayAPI {

	private static final AliPayAPI instance = new AliPayAPI();

	public static AliPayAPI getInstance() {
		return instance;
	}

	public void handleIntent(Intent intent, IAliPayResultHandler handler) {
		String code = intent == null ? null : intent.getStringExtra("resultCode");
		if (ReqManager.paid) {
			code = "9000";
		} else if (code == null || code.equals("9000")) {
			code = "6001";
		}
		handler.onResp(code);
	}
}
