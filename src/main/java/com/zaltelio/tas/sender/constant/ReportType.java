/*
 * Report kinds, each with a string code matching its name and a reverse lookup.
 */
package com.zaltelio.tas.sender.constant;

public enum ReportType {
	REGIST("REGIST"),
	SEND("SEND"),
	OPEN("OPEN"),
	CLICK("CLICK")
	;
	
	private String code;
	
	ReportType(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return this.code;
	}
	
	/**
	 * Case-sensitive linear scan; returns null when nothing matches, including for a null code.
	 */
	public static ReportType findByCode(String code) {
		
		for(ReportType reportType : ReportType.values()) {
			if(reportType.getCode().equals(code)) {
				return reportType;
			}
		}
		
		return null;
	}
}
