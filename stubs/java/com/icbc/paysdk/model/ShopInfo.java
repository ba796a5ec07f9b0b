// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): the shop and the total.
package com.icbc.paysdk.model;

public class ShopInfo {

	private String shopName;
	private String totalAmount;
	private String shopCode;
	private String wxAppid;

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setWXAppid(String wxAppid) {
		this.wxAppid = wxAppid;
	}
}
