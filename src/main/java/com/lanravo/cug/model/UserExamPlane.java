/*
 * Holds seven strings for one exam sitting: code, course name, date, time, desk number, room and
 * address.
 */
package com.lanravo.cug.model;

/**考试安排
 */
public class UserExamPlane {

	private String code;
	private String courseName;
	/**
	 * examDate and examTime are separate strings, so a full point in time can only be had by
	 * parsing and joining both.
	 */
	private String examDate;
	private String examTime;
	/**
	 * deskNo is text, so "10" sorts before "9"; order seats by parsed value if they are numeric.
	 */
	private String deskNo;
	private String examRoom;
	private String examAddress;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getExamDate() {
		return examDate;
	}

	public void setExamDate(String examDate) {
		this.examDate = examDate;
	}

	public String getExamTime() {
		return examTime;
	}

	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}

	public String getDeskNo() {
		return deskNo;
	}

	public void setDeskNo(String deskNo) {
		this.deskNo = deskNo;
	}

	public String getExamRoom() {
		return examRoom;
	}

	public void setExamRoom(String examRoom) {
		this.examRoom = examRoom;
	}

	public String getExamAddress() {
		return examAddress;
	}

	public void setExamAddress(String examAddress) {
		this.examAddress = examAddress;
	}

}
