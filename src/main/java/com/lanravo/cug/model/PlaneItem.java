/*
 * Holds six strings for one planned course, with a getter and setter for each and no checks.
 */
package com.lanravo.cug.model;

/**培养计划课程
 */
public class PlaneItem {

	private String courseCode;
	private String courseName;
	private String teacherName;
	/**
	 * minCredit is text, so summing credits needs parsing; joined as strings, "2.5" + "3" gives
	 * "2.53".
	 */
	private String minCredit;
	/**
	 * courseType and examType are unrestricted strings; no set of allowed values is enforced here.
	 */
	private String courseType;
	private String examType;

	public String getCourseCode() {
		return courseCode;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getMinCredit() {
		return minCredit;
	}

	public void setMinCredit(String minCredit) {
		this.minCredit = minCredit;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

}
