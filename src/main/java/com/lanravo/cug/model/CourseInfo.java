/*
 * Carries one course's code, name, image address, type flag and note, plus a list of ResItem
 * resources; Rows holds a list of these.
 */
package com.lanravo.cug.model;

import java.util.List;

/**课程信息
 */
public class CourseInfo {

	private String coursecode;
	private String courseName;
	private String imgUrl;
	private String flagCourseType;
	private String courseNote;
	/**
	 * Null until setResitem is called; the list passed in is kept as is, and getResitem returns
	 * that same object, so callers share it.
	 */
	private List<ResItem> resitem;

	public String getCoursecode() {
		return coursecode;
	}

	public void setCoursecode(String coursecode) {
		this.coursecode = coursecode;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getFlagCourseType() {
		return flagCourseType;
	}

	public void setFlagCourseType(String flagCourseType) {
		this.flagCourseType = flagCourseType;
	}

	public String getCourseNote() {
		return courseNote;
	}

	public void setCourseNote(String courseNote) {
		this.courseNote = courseNote;
	}

	public List<ResItem> getResitem() {
		return resitem;
	}

	public void setResitem(List<ResItem> resitem) {
		this.resitem = resitem;
	}

}
