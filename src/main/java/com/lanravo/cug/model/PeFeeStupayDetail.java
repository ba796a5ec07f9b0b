/*
 * Holds an order's number, fee amount, confirm flag and two dates, all as strings with plain
 * accessors.
 */
package com.lanravo.cug.model;

/**缴费订单详情
 */
public class PeFeeStupayDetail {

	private String orderno;
	/**
	 * Unlike ICBC.amount, feeAmount is text, so it must be parsed, for example with new
	 * BigDecimal, before any arithmetic.
	 */
	private String feeAmount;
	/**
	 * confirmFlag is free text; no values are enforced here.
	 */
	private String confirmFlag;
	private String orderdate;
	private String confirmDate;

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getConfirmFlag() {
		return confirmFlag;
	}

	public void setConfirmFlag(String confirmFlag) {
		this.confirmFlag = confirmFlag;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getConfirmDate() {
		return confirmDate;
	}

	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}

}
