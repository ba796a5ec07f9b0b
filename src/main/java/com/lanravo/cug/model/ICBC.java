/*
 * Holds the tranData, merSignMsg and merCert strings together with an order number and an amount
 * for one payment order.
 */
package com.lanravo.cug.model;

import java.math.BigDecimal;

/**工行支付订单数据
 */
public class ICBC {

	private String tranData;
	private String merSignMsg;
	private String merCert;
	/**
	 * This is the only BigDecimal field in these models; compare amounts with compareTo, since
	 * equals also checks scale and treats 1.0 and 1.00 as different.
	 */
	private BigDecimal amount;
	private String orderno;

	public String getTranData() {
		return tranData;
	}

	public void setTranData(String tranData) {
		this.tranData = tranData;
	}

	public String getMerSignMsg() {
		return merSignMsg;
	}

	public void setMerSignMsg(String merSignMsg) {
		this.merSignMsg = merSignMsg;
	}

	public String getMerCert() {
		return merCert;
	}

	public void setMerCert(String merCert) {
		this.merCert = merCert;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

}
