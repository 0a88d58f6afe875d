/*
 * Maps target kinds to one-letter codes, C for CUST_ID and U for UUID, and resolves a code back to
 * its kind.
 */
package com.zaltelio.tas.sender.model.push;

import java.util.HashMap;
import java.util.Map;

public enum TargetType {
    CUST_ID("C")
    ,UUID("U")
    ;	
	
	final String code;
	private static Map<String, TargetType> map = new HashMap<>();

	public static final int CODE_LENGTH = 1;

	static {
		for (TargetType targetType : TargetType.values()) {
			map.put(targetType.getCode(), targetType);
		}
	}
	
	TargetType(String code) {
		this.code = code;	
	}

	public String getCode() {
		return code;
	}
		
	/**
	 * Scans values() for an exact, case-sensitive match. A null or unknown code gives null rather
	 * than an exception.
	 */
	public static TargetType find(String code) {
		if (code == null) {
			return null;
		}
		
		for (TargetType type : TargetType.values()) {
			if(type.getCode().equals(code)) {
				return type;
			}
		}
		return null;
	}
}
