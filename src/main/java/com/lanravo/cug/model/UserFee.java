/*
 * Holds one payment's amount, date, payxuenian and flag, all as strings with plain accessors.
 */
package com.lanravo.cug.model;

/**缴费明细
 */
public class UserFee {

	/**
	 * feeAmount is text, so totals need parsing; joining "100" and "50" as strings gives "10050".
	 */
	private String feeAmount;
	private String paydate;
	private String payxuenian;
	private String flag;

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getPaydate() {
		return paydate;
	}

	public void setPaydate(String paydate) {
		this.paydate = paydate;
	}

	public String getPayxuenian() {
		return payxuenian;
	}

	public void setPayxuenian(String payxuenian) {
		this.payxuenian = payxuenian;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
