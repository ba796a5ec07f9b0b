/*
 * Holds one record id, name, content and date string; Group keeps two lists of this type, pinlun
 * and dianzan.
 */
package com.lanravo.cug.model;

/**评论/点赞
 */
public class PinLun {

	private String recordid;
	private String name;
	private String content;
	/**
	 * cdate is stored as text, so ordering entries by it depends on its string format.
	 */
	private String cdate;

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

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

}
