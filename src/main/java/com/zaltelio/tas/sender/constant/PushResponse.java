/*
 * Push outcomes, each with the status code string it reports: SUCCESS "200", FAIL "500".
 */
package com.zaltelio.tas.sender.constant;

public enum PushResponse {
	SUCCESS("200"),
	FAIL("500")
	;
	
	private String statusCode;
	
	PushResponse(String statusCode) {
		this.statusCode = statusCode;
	}
	
	public String getStatusCode() {
		return this.statusCode;
	}
}
