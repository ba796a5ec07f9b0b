/*
 * Holds eight string fields, each with a getter and setter; nothing is validated or computed.
 */
package com.lanravo.cug.model;

/**课程学习记录
 */
public class CourseRecord {

	private String courseId;
	private String courseName;
	private String unm;
	/**
	 * timeSum, starttime and time are all text, so any sum or comparison needs parsing first; as
	 * strings, "9" sorts after "10".
	 */
	private String timeSum;
	private String title;
	private String starttime;
	private String time;
	/**
	 * type is free text; no set of allowed values is enforced.
	 */
	private String type;

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getUnm() {
		return unm;
	}

	public void setUnm(String unm) {
		this.unm = unm;
	}

	public String getTimeSum() {
		return timeSum;
	}

	public void setTimeSum(String timeSum) {
		this.timeSum = timeSum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
