/*
 * Holds five strings, id, name, imgurl, xueli and zhicheng; Rows keeps a list of these under
 * teacher.
 */
package com.lanravo.cug.model;

/**教师/专业
 */
public class Teacher {

	/**
	 * id is a String, so two ids must be compared with equals rather than ==, and "01" and "1"
	 * count as different.
	 */
	private String id;
	private String name;
	private String imgurl;
	private String xueli;
	private String zhicheng;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getXueli() {
		return xueli;
	}

	public void setXueli(String xueli) {
		this.xueli = xueli;
	}

	public String getZhicheng() {
		return zhicheng;
	}

	public void setZhicheng(String zhicheng) {
		this.zhicheng = zhicheng;
	}

}
