/*
 * Holds the push fields shared by the app and web payloads, each written under an upper-case JSON
 * name, with null properties left out. toReport copies the identifying and routing fields into a
 * PushReport together with the report type and result code it is given.
 */
package com.zaltelio.tas.sender.model.push;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zaltelio.tas.sender.constant.PushResponse;
import com.zaltelio.tas.sender.constant.ReportType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PushPayload {

    @JsonProperty("DEVICE")
    private Device device;
    @JsonProperty("APP_GRP_KEY")
    private String appGrpKey;

    @JsonProperty("RESERVED_DATE")
    private String reservedDate;

    @JsonProperty("CUST_ID")
    private String custId;
    @JsonProperty("UUID")
    private String uuid;

    @JsonProperty("TITLE")
    private String title;
    @JsonProperty("MESSAGE")
    private String message;

    @JsonProperty("PUSH_IMG_URL")
    private String pushImgUrl;
    @JsonProperty("PUSH_KEY")
    private String pushKey;
    @JsonProperty("PUSH_VALUE")
    private String pushValue;
    /**
     * A primitive int is never null, so TTL is always written and is 0 unless it is set.
     */
    @JsonProperty("TTL")
    private int ttl;

    @JsonProperty("REQUEST_UID")
    private String requestUid;
    @JsonProperty("REPORT_QUEUE")
    private String reportQueue;
    @JsonProperty("LANDING_URL")
    private String landingUrl;
    @JsonProperty("USER_DATA")
    private String userData;

    /**
     * Copies only the customer id, UUID, request UID, report queue and user data, so the report
     * carries routing and identification but no message content.
     */
    public PushReport toReport(ReportType reportType, PushResponse resultCd) {
        return new PushReport(reportType, custId, uuid, requestUid, reportQueue, userData, resultCd);
    }
}
