/*
 * Groups PlaneItem entries under semsName, majorName and realEduName; the list is kept and
 * returned by reference.
 */
package com.lanravo.cug.model;

import java.util.List;

/**培养计划(学期)
 */
public class Plane {

	private String semsName;
	private String majorName;
	private String realEduName;
	/**
	 * Null until setList is called, so a caller iterating over getList must check for null first.
	 */
	private List<PlaneItem> list;

	public String getSemsName() {
		return semsName;
	}

	public void setSemsName(String semsName) {
		this.semsName = semsName;
	}

	public String getMajorName() {
		return majorName;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	public String getRealEduName() {
		return realEduName;
	}

	public void setRealEduName(String realEduName) {
		this.realEduName = realEduName;
	}

	public List<PlaneItem> getList() {
		return list;
	}

	public void setList(List<PlaneItem> list) {
		this.list = list;
	}

}
