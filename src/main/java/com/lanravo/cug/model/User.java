/*
 * Holds thirteen strings for the signed-in account: identifiers, name, password, a status and
 * message, an order number, and grade, major, site and semester ids.
 */
package com.lanravo.cug.model;

/**登录用户
 */
public class User {

	private String userId;
	private String stuNo;
	private String stuName;
	/**
	 * passWord is stored and returned exactly as given; no transformation happens in this class.
	 */
	private String passWord;
	/**
	 * status and message sit beside the account fields, so one object carries both the reply
	 * outcome and the user data.
	 */
	private String status;
	private String message;
	/**
	 * orderno, siteCode and realEdutype are free text, and like every field here they stay null
	 * until set.
	 */
	private String orderno;
	/**
	 * These ids have counterparts named gadeid, majorid and siteid in CourceRecord; nothing in
	 * either class copies one into the other.
	 */
	private String gradeId;
	private String majorId;
	private String siteId;
	private String siteCode;
	private String semsid;
	private String realEdutype;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStuNo() {
		return stuNo;
	}

	public void setStuNo(String stuNo) {
		this.stuNo = stuNo;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getMajorId() {
		return majorId;
	}

	public void setMajorId(String majorId) {
		this.majorId = majorId;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getSemsid() {
		return semsid;
	}

	public void setSemsid(String semsid) {
		this.semsid = semsid;
	}

	public String getRealEdutype() {
		return realEdutype;
	}

	public void setRealEdutype(String realEdutype) {
		this.realEdutype = realEdutype;
	}

}
