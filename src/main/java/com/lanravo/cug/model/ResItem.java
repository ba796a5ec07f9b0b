/*
 * Holds a resource name, a url and a flag string; CourseInfo keeps a list of these, and nothing
 * here checks the url.
 */
package com.lanravo.cug.model;

/**课程资源
 */
public class ResItem {

	private String resname;
	private String url;
	private String flag;

	public String getResname() {
		return resname;
	}

	public void setResname(String resname) {
		this.resname = resname;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
