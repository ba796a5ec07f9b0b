/*
 * Holds one chapter entry's identifier, title, times, chapter, resource, type and course id as
 * strings; CourceRecord carries a list of these.
 */
package com.lanravo.cug.model;

/**章节学习记录
 */
public class StudyRecord {

	/**
	 * OrgBean has fields with the same names, but nothing here links a record to a node.
	 */
	private String identifier;
	private String title;
	private String time;
	private String chapter;
	private String resoures;
	private String ctype;
	/**
	 * starttime and time are kept as text with no format check, so ordering records by them
	 * depends on the string form.
	 */
	private String starttime;
	private String courseid;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getChapter() {
		return chapter;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public String getResoures() {
		return resoures;
	}

	public void setResoures(String resoures) {
		this.resoures = resoures;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getCourseid() {
		return courseid;
	}

	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}

}
