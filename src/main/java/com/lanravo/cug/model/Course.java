/*
 * Holds two string fields whose JavaBeans property names stay CLASSNAME and CODE, because a name
 * starting with two capitals is not decapitalized.
 */
package com.lanravo.cug.model;

/**教学计划中的课程
 */
public class Course {

	private String CLASSNAME;
	private String CODE;

	public String getCLASSNAME() {
		return CLASSNAME;
	}

	public void setCLASSNAME(String CLASSNAME) {
		this.CLASSNAME = CLASSNAME;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String CODE) {
		this.CODE = CODE;
	}

}
