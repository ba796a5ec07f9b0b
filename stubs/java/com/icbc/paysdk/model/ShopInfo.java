// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): the shop and the total,
// which it does not keep, as nothing is charged.
package com.icbc.paysdk.model;

public class ShopInfo {

	public void setShopName(String shopName) {
	}

	public void setTotalAmount(String totalAmount) {
	}

	public void setShopCode(String shopCode) {
	}

	public void setWXAppid(String wxAppid) {
	}
}
