/*
 * Pairs a title with the top-level OrgItem list of one catalog tree; Organizations wraps one of
 * these.
 */
package com.lanravo.cug.model;

import java.util.List;

/**课程目录
 */
public class Organization {

	private String title;
	private List<OrgItem> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<OrgItem> getItems() {
		return items;
	}

	public void setItems(List<OrgItem> items) {
		this.items = items;
	}

}
