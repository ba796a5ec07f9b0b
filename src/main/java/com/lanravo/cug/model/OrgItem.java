/*
 * Describes a chapter node whose items list holds child OrgItem nodes, so chapters can nest to any
 * depth.
 */
package com.lanravo.cug.model;

import java.util.List;

/**课程目录章节
 */
public class OrgItem {

	private String title;
	private String identifier;
	private String identifierref;
	/**
	 * Null when unset, so a recursive walk must treat null as having no children; this class does
	 * not stop a list from containing an ancestor.
	 */
	private List<OrgItem> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifierref() {
		return identifierref;
	}

	public void setIdentifierref(String identifierref) {
		this.identifierref = identifierref;
	}

	public List<OrgItem> getItems() {
		return items;
	}

	public void setItems(List<OrgItem> items) {
		this.items = items;
	}

}
