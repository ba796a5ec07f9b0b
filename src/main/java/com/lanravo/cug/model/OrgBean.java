/*
 * Holds one node's id, pid, lable, identifier and resoures values, all set once by the
 * constructor; with no setters, the values stay fixed after creation.
 */
package com.lanravo.cug.model;

/**课程目录树的一个节点，id和pid决定层级
 */
public class OrgBean {

	private int id;
	private int pid;
	private String lable;
	private String identifier;
	private String resoures;

	public OrgBean(int id, int pid, String lable, String identifier, String resoures) {
		this.id = id;
		this.pid = pid;
		this.lable = lable;
		this.identifier = identifier;
		this.resoures = resoures;
	}

	public String getLable() {
		return lable;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getResoures() {
		return resoures;
	}

}
