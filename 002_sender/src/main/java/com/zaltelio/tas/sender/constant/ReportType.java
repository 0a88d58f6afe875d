/*
 * Defines the report kinds SEND, OPEN and CLICK, each tied to a string code that findByCode maps
 * back to the constant.
 */
package com.zaltelio.tas.sender.constant;

public enum ReportType {
    SEND("SEND"),
    OPEN("OPEN"),
    CLICK("CLICK");

    private String code;

    ReportType(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * The match is exact and case-sensitive; an unknown or null code yields null rather than an
     * exception.
     */
    public static ReportType findByCode(String code) {
        for (ReportType type : ReportType.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return null;
    }

}
