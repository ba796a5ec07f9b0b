/*
 * Carries two lists, CourseInfo under course and Teacher under teacher; both are stored and
 * returned by reference and are null until set.
 */
package com.lanravo.cug.model;

import java.util.List;

/**首页课程和教师
 */
public class Rows {

	private List<CourseInfo> course;
	private List<Teacher> teacher;

	public List<CourseInfo> getCourse() {
		return course;
	}

	public void setCourse(List<CourseInfo> course) {
		this.course = course;
	}

	public List<Teacher> getTeacher() {
		return teacher;
	}

	public void setTeacher(List<Teacher> teacher) {
		this.teacher = teacher;
	}

}
