/*
 * Wraps a single Organization, so ResOrg holds one wrapper per catalog tree.
 */
package com.lanravo.cug.model;

/**课程目录外层
 */
public class Organizations {

	private Organization organization;

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

}
