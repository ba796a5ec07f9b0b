/*
 * Holds twenty upper-case string fields describing one student, from name and contact details
 * through study and enrollment fields to three fee amounts, each with a plain getter and setter.
 */
package com.lanravo.cug.model;

/**学生信息
 */
public class UserBean {

	/**
	 * Because each getter name starts with two capitals, the JavaBeans rule leaves property names
	 * upper case: getTRUENAME gives TRUENAME, not tRUENAME.
	 */
	private String TRUENAME;
	private String REGNO;
	private String SEX;
	/**
	 * FORK and ZZMM are kept exactly as given; nothing here restricts their values.
	 */
	private String FORK;
	private String ZZMM;
	private String STUPHONE;
	private String EMAIL;
	/**
	 * BIRTHDAY and RUXUEDATE are text with no format check, so comparing them as dates needs
	 * parsing first.
	 */
	private String BIRTHDAY;
	private String CARDNO;
	private String STUINFOADDRESS;
	private String MAJORNAME;
	private String EDUNAME;
	private String STUDYSTYLE;
	/**
	 * XUEZHI is text even if it holds a number, so any arithmetic on it needs parsing.
	 */
	private String XUEZHI;
	private String GRADENAME;
	private String SITENAME;
	private String RUXUEDATE;
	/**
	 * The three FEE_ fields are strings, and nothing here checks that FEE_PAYED_AMOUNT plus
	 * FEE_ARREARAGE_AMOUNT equals FEE_STANDARD; any such check must parse all three, for example
	 * 3000 paid plus 1000 owed against a 4000 standard.
	 */
	private String FEE_STANDARD;
	/**
	 * Compared as text, "800" sorts above "1000", so ordering by arrears must use parsed values.
	 */
	private String FEE_ARREARAGE_AMOUNT;
	private String FEE_PAYED_AMOUNT;

	public String getTRUENAME() {
		return TRUENAME;
	}

	public void setTRUENAME(String TRUENAME) {
		this.TRUENAME = TRUENAME;
	}

	public String getREGNO() {
		return REGNO;
	}

	public void setREGNO(String REGNO) {
		this.REGNO = REGNO;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String SEX) {
		this.SEX = SEX;
	}

	public String getFORK() {
		return FORK;
	}

	public void setFORK(String FORK) {
		this.FORK = FORK;
	}

	public String getZZMM() {
		return ZZMM;
	}

	public void setZZMM(String ZZMM) {
		this.ZZMM = ZZMM;
	}

	public String getSTUPHONE() {
		return STUPHONE;
	}

	public void setSTUPHONE(String STUPHONE) {
		this.STUPHONE = STUPHONE;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String EMAIL) {
		this.EMAIL = EMAIL;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String BIRTHDAY) {
		this.BIRTHDAY = BIRTHDAY;
	}

	public String getCARDNO() {
		return CARDNO;
	}

	public void setCARDNO(String CARDNO) {
		this.CARDNO = CARDNO;
	}

	public String getSTUINFOADDRESS() {
		return STUINFOADDRESS;
	}

	public void setSTUINFOADDRESS(String STUINFOADDRESS) {
		this.STUINFOADDRESS = STUINFOADDRESS;
	}

	public String getMAJORNAME() {
		return MAJORNAME;
	}

	public void setMAJORNAME(String MAJORNAME) {
		this.MAJORNAME = MAJORNAME;
	}

	public String getEDUNAME() {
		return EDUNAME;
	}

	public void setEDUNAME(String EDUNAME) {
		this.EDUNAME = EDUNAME;
	}

	public String getSTUDYSTYLE() {
		return STUDYSTYLE;
	}

	public void setSTUDYSTYLE(String STUDYSTYLE) {
		this.STUDYSTYLE = STUDYSTYLE;
	}

	public String getXUEZHI() {
		return XUEZHI;
	}

	public void setXUEZHI(String XUEZHI) {
		this.XUEZHI = XUEZHI;
	}

	public String getGRADENAME() {
		return GRADENAME;
	}

	public void setGRADENAME(String GRADENAME) {
		this.GRADENAME = GRADENAME;
	}

	public String getSITENAME() {
		return SITENAME;
	}

	public void setSITENAME(String SITENAME) {
		this.SITENAME = SITENAME;
	}

	public String getRUXUEDATE() {
		return RUXUEDATE;
	}

	public void setRUXUEDATE(String RUXUEDATE) {
		this.RUXUEDATE = RUXUEDATE;
	}

	public String getFEE_STANDARD() {
		return FEE_STANDARD;
	}

	public void setFEE_STANDARD(String FEE_STANDARD) {
		this.FEE_STANDARD = FEE_STANDARD;
	}

	public String getFEE_ARREARAGE_AMOUNT() {
		return FEE_ARREARAGE_AMOUNT;
	}

	public void setFEE_ARREARAGE_AMOUNT(String FEE_ARREARAGE_AMOUNT) {
		this.FEE_ARREARAGE_AMOUNT = FEE_ARREARAGE_AMOUNT;
	}

	public String getFEE_PAYED_AMOUNT() {
		return FEE_PAYED_AMOUNT;
	}

	public void setFEE_PAYED_AMOUNT(String FEE_PAYED_AMOUNT) {
		this.FEE_PAYED_AMOUNT = FEE_PAYED_AMOUNT;
	}

}
