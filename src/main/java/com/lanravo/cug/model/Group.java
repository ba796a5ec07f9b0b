/*
 * Holds one post's text fields and two lists of PinLun entries, pinlun and dianzan; both lists
 * share the element type, so only the field that holds an entry tells the two kinds apart.
 */
package com.lanravo.cug.model;

import java.util.List;

/**小组帖子
 */
public class Group {

	private String recordid;
	private String name;
	private String content;
	/**
	 * tnum and cnum are strings set independently of the lists, so they are not kept in step with
	 * the sizes of pinlun or dianzan.
	 */
	private String tnum;
	private String cnum;
	private String rdate;
	private String image;
	private List<PinLun> pinlun;
	/**
	 * Like pinlun, this list is stored and returned by reference and is null until set.
	 */
	private List<PinLun> dianzan;

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTnum() {
		return tnum;
	}

	public void setTnum(String tnum) {
		this.tnum = tnum;
	}

	public String getCnum() {
		return cnum;
	}

	public void setCnum(String cnum) {
		this.cnum = cnum;
	}

	public String getRdate() {
		return rdate;
	}

	public void setRdate(String rdate) {
		this.rdate = rdate;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public List<PinLun> getPinlun() {
		return pinlun;
	}

	public void setPinlun(List<PinLun> pinlun) {
		this.pinlun = pinlun;
	}

	public List<PinLun> getDianzan() {
		return dianzan;
	}

	public void setDianzan(List<PinLun> dianzan) {
		this.dianzan = dianzan;
	}

}
