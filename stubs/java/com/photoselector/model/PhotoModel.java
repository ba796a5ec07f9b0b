// Stand-in for the com.photoselector library: one picked photo, by the path of its file (or its URL).
package com.photoselector.model;

import java.io.Serializable;

public class PhotoModel implements Serializable {

	private String originalPath;

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}
}
