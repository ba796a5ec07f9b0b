// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): reads the pay result
// that ReqManager.handleReq put into the intent of the result screen.
package com.icbc.paysdk;

import android.content.Intent;

import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public class ICBCAPI {

	public static final String TRAN_CODE = "tranCode";
	public static final String TRAN_MSG = "tranMsg";
	public static final String ORDER_NO = "orderNo";

	public void handleIntent(Intent intent, IPayEventHandler handler) {
		String tranCode = intent == null ? null : intent.getStringExtra(TRAN_CODE);
		if (tranCode == null) {
			handler.onErr(new ReqErr());
		} else {
			handler.onResp(new PayResp(tranCode, intent.getStringExtra(TRAN_MSG), intent.getStringExtra(ORDER_NO)));
		}
	}
}
