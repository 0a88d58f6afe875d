/*
 * Device platforms with string codes; findByCode matches a code exactly, case-sensitively, and
 * returns null for anything unmatched, including null.
 */
package com.zaltelio.tas.sender.model.push;

public enum Platform {
	ANDROID("ANDROID"),
	UNKNOWN("UNKNOWN")
	;
	
	private String code;
	
	Platform(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return this.code;
	}
	
	public static Platform findByCode(String code) {
		
		for(Platform platform : Platform.values()) {
			if(platform.getCode().equals(code)) {
				return platform;
			}
		}
		
		return null;
	}
}
