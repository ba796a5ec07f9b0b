/*
 * Pairs a status string with a list of CourseData groups; getData returns the very list setData
 * stored, not a copy.
 */
package com.lanravo.cug.model;

import java.util.List;

/**我的课程列表返回数据
 */
public class BaseData {

	private String status;
	private List<CourseData> data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<CourseData> getData() {
		return data;
	}

	public void setData(List<CourseData> data) {
		this.data = data;
	}

}
