/*
 * Request body carrying a single id.
 */
package com.tormenix.xsb_richEditText.request;

public class ForumIdRequest {
	public String id;

	public ForumIdRequest(String id) {
		this.id = id;
	}
}
