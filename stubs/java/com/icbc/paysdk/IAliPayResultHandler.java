// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): told the Alipay
// result code ("9000" paid, "6001" cancelled, others failed).
package com.icbc.paysdk;

public interface IAliPayResultHandler {

	void onResp(String resultCode);
}
