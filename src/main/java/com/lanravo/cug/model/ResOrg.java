/*
 * Top of the catalog reply: a status plus a list of Organizations, each wrapping an Organization
 * whose OrgItem lists can nest to any depth.
 */
package com.lanravo.cug.model;

import java.util.List;

/**课程目录返回数据
 */
public class ResOrg {

	private String status;
	private List<Organizations> organizations;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Organizations> getOrganizations() {
		return organizations;
	}

	public void setOrganizations(List<Organizations> organizations) {
		this.organizations = organizations;
	}

}
