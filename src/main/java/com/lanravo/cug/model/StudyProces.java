/*
 * Holds twelve string fields about a course's progress, running from ids and names through four
 * numbered job grades and a total to two learn times.
 */
package com.lanravo.cug.model;

/**学习进度
 */
public class StudyProces {

	/**
	 * Under the JavaBeans rule, getter names such as getCOURSE_ID keep the upper-case property
	 * name COURSE_ID, while getSum maps to the lower-case property sum.
	 */
	private String COURSE_ID;
	private String COURSE_NAME;
	private String SEM_NAME;
	/**
	 * The four numbered grades, JOB_GRADE and LEARNCRADE are separate strings; nothing here
	 * derives one from another or checks that they agree.
	 */
	private String FIRST_JOB_GRADE;
	private String SECOND_JOB_GRADE;
	private String THIRD_JOB_GRADE;
	private String FOURTH_JOB_GRADE;
	private String JOB_GRADE;
	private String LEARNCRADE;
	/**
	 * sum is the only lower-case field here, and its value is set directly rather than computed
	 * from the grades.
	 */
	private String sum;
	/**
	 * CAL_LEARN_TIME and NEED_LEARN_TIME are text, so a completion check must parse them first;
	 * compared as strings, "90" counts as greater than "120".
	 */
	private String CAL_LEARN_TIME;
	private String NEED_LEARN_TIME;

	public String getCOURSE_ID() {
		return COURSE_ID;
	}

	public void setCOURSE_ID(String COURSE_ID) {
		this.COURSE_ID = COURSE_ID;
	}

	public String getCOURSE_NAME() {
		return COURSE_NAME;
	}

	public void setCOURSE_NAME(String COURSE_NAME) {
		this.COURSE_NAME = COURSE_NAME;
	}

	public String getSEM_NAME() {
		return SEM_NAME;
	}

	public void setSEM_NAME(String SEM_NAME) {
		this.SEM_NAME = SEM_NAME;
	}

	public String getFIRST_JOB_GRADE() {
		return FIRST_JOB_GRADE;
	}

	public void setFIRST_JOB_GRADE(String FIRST_JOB_GRADE) {
		this.FIRST_JOB_GRADE = FIRST_JOB_GRADE;
	}

	public String getSECOND_JOB_GRADE() {
		return SECOND_JOB_GRADE;
	}

	public void setSECOND_JOB_GRADE(String SECOND_JOB_GRADE) {
		this.SECOND_JOB_GRADE = SECOND_JOB_GRADE;
	}

	public String getTHIRD_JOB_GRADE() {
		return THIRD_JOB_GRADE;
	}

	public void setTHIRD_JOB_GRADE(String THIRD_JOB_GRADE) {
		this.THIRD_JOB_GRADE = THIRD_JOB_GRADE;
	}

	public String getFOURTH_JOB_GRADE() {
		return FOURTH_JOB_GRADE;
	}

	public void setFOURTH_JOB_GRADE(String FOURTH_JOB_GRADE) {
		this.FOURTH_JOB_GRADE = FOURTH_JOB_GRADE;
	}

	public String getJOB_GRADE() {
		return JOB_GRADE;
	}

	public void setJOB_GRADE(String JOB_GRADE) {
		this.JOB_GRADE = JOB_GRADE;
	}

	public String getLEARNCRADE() {
		return LEARNCRADE;
	}

	public void setLEARNCRADE(String LEARNCRADE) {
		this.LEARNCRADE = LEARNCRADE;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getCAL_LEARN_TIME() {
		return CAL_LEARN_TIME;
	}

	public void setCAL_LEARN_TIME(String CAL_LEARN_TIME) {
		this.CAL_LEARN_TIME = CAL_LEARN_TIME;
	}

	public String getNEED_LEARN_TIME() {
		return NEED_LEARN_TIME;
	}

	public void setNEED_LEARN_TIME(String NEED_LEARN_TIME) {
		this.NEED_LEARN_TIME = NEED_LEARN_TIME;
	}

}
