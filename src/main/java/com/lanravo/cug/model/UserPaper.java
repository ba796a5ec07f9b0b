/*
 * Holds nine strings for one thesis: title, score, status, three guide contact fields, guitime,
 * appname and apptime.
 */
package com.lanravo.cug.model;

/**毕业论文
 */
public class UserPaper {

	private String ptitle;
	/**
	 * pscore and pstatus are independent; nothing here ties a status to whether a score is
	 * present.
	 */
	private String pscore;
	private String pstatus;
	private String guidename;
	/**
	 * guidename, guideemail and guidephone are stored as given, with no format check.
	 */
	private String guideemail;
	private String guidephone;
	/**
	 * guitime and apptime are text, so comparing them as times needs parsing, and both are null
	 * until set.
	 */
	private String guitime;
	private String appname;
	private String apptime;

	public String getPtitle() {
		return ptitle;
	}

	public void setPtitle(String ptitle) {
		this.ptitle = ptitle;
	}

	public String getPscore() {
		return pscore;
	}

	public void setPscore(String pscore) {
		this.pscore = pscore;
	}

	public String getPstatus() {
		return pstatus;
	}

	public void setPstatus(String pstatus) {
		this.pstatus = pstatus;
	}

	public String getGuidename() {
		return guidename;
	}

	public void setGuidename(String guidename) {
		this.guidename = guidename;
	}

	public String getGuideemail() {
		return guideemail;
	}

	public void setGuideemail(String guideemail) {
		this.guideemail = guideemail;
	}

	public String getGuidephone() {
		return guidephone;
	}

	public void setGuidephone(String guidephone) {
		this.guidephone = guidephone;
	}

	public String getGuitime() {
		return guitime;
	}

	public void setGuitime(String guitime) {
		this.guitime = guitime;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getApptime() {
		return apptime;
	}

	public void setApptime(String apptime) {
		this.apptime = apptime;
	}

}
