// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): the third-party
// cashier request, with the same fields as PayReq.
package com.icbc.paysdk.model;

public class ThirdPayReq extends PayReq {
}
