// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): told the pay result.
package com.icbc.paysdk;

import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public interface IPayEventHandler {

	void onResp(PayResp payResp);

	void onErr(ReqErr reqErr);
}
