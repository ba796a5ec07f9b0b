// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): makes the ICBCAPI.
package com.icbc.icbcfactory;

import android.app.Activity;

import com.icbc.paysdk.ICBCAPI;

public class ICBCPAPIFactory {

	public ICBCAPI createICBCAPI(Activity activity) {
		return new ICBCAPI();
	}
}
