/*
 * Bundles one course's identifiers and student fields with a list of StudyRecord entries; each
 * accessor reads or writes its field directly, with no checks.
 */
package com.lanravo.cug.model;

import java.util.List;

/**本地课程学习记录(上传用)
 */
public class CourceRecord {

	/**
	 * Being an int, id starts at 0 rather than null, so an id that was never set cannot be told
	 * apart from an id of 0.
	 */
	private int id;
	private String courseid;
	private String coursename;
	private String userid;
	private String ctype;
	private String gadeid;
	private String majorid;
	private String siteid;
	private String stuname;
	/**
	 * Each StudyRecord also carries its own courseid and ctype, and nothing here keeps those equal
	 * to this record's fields; the list is stored and returned by reference.
	 */
	private List<StudyRecord> item;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCourseid() {
		return courseid;
	}

	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}

	public String getCoursename() {
		return coursename;
	}

	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getGadeid() {
		return gadeid;
	}

	public void setGadeid(String gadeid) {
		this.gadeid = gadeid;
	}

	public String getMajorid() {
		return majorid;
	}

	public void setMajorid(String majorid) {
		this.majorid = majorid;
	}

	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public String getStuname() {
		return stuname;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}

	public List<StudyRecord> getItem() {
		return item;
	}

	public void setItem(List<StudyRecord> item) {
		this.item = item;
	}

}
