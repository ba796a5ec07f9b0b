/*
 * Holds a link, a title and a type image string for one news entry; each accessor reads or writes
 * its field unchanged.
 */
package com.lanravo.cug.model;

/**资讯
 */
public class Note {

	private String href;
	private String title;
	private String typeImg;

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTypeImg() {
		return typeImg;
	}

	public void setTypeImg(String typeImg) {
		this.typeImg = typeImg;
	}

}
