/*
 * Groups Course entries under one ctype string; BaseData lists these groups, so each course sits
 * two lists deep beneath a status.
 */
package com.lanravo.cug.model;

import java.util.List;

/**按类型分组的课程
 */
public class CourseData {

	private String ctype;
	private List<Course> data;

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public List<Course> getData() {
		return data;
	}

	public void setData(List<Course> data) {
		this.data = data;
	}

}
