/*
 * Request body carrying the id of one subject.
 */
package com.tormenix.xsb_richEditText.request;

public class SubjectDetailRequest {
	public String subjectId;

	public SubjectDetailRequest(String subjectId) {
		this.subjectId = subjectId;
	}
}
