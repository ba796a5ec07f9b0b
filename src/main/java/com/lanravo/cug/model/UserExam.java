/*
 * Holds a code, a course name, three score strings and a sename string for one exam result.
 */
package com.lanravo.cug.model;

/**考试成绩
 */
public class UserExam {

	private String code;
	private String courseName;
	/**
	 * usualScore, examScore and totalScore are independent strings; nothing here derives
	 * totalScore from the other two.
	 */
	private String usualScore;
	private String examScore;
	/**
	 * Scores are plain text, so sorting them as strings puts "9" above "85"; parse them before
	 * ranking.
	 */
	private String totalScore;
	private String sename;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getUsualScore() {
		return usualScore;
	}

	public void setUsualScore(String usualScore) {
		this.usualScore = usualScore;
	}

	public String getExamScore() {
		return examScore;
	}

	public void setExamScore(String examScore) {
		this.examScore = examScore;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getSename() {
		return sename;
	}

	public void setSename(String sename) {
		this.sename = sename;
	}

}
