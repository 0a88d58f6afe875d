/*
 * Base push message model that Jackson maps to and from upper-case JSON keys, omitting null fields
 * when writing. Lombok supplies accessors, and equals and hashCode over this class's fields only.
 * The routing helpers choose the recipient identity by whether custId is set, and toReport wraps
 * the payload with a report type, result code and device platform into a PushReport.
 */
package com.zaltelio.tas.sender.model.push;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zaltelio.tas.sender.constant.PushResponse;
import com.zaltelio.tas.sender.constant.ReportType;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Map;

@JsonInclude(value=Include.NON_NULL)
@Data
@EqualsAndHashCode(callSuper = false)
public class PushPayload {

	
	@JsonProperty(value="DEVICE")
	private Device device;
	
	@JsonProperty(value="APP_GRP_KEY")
	private String appGrpKey;
	
	@JsonProperty(value="RESERVED_DATE")
	private String reservedDate;
	
	@JsonProperty(value="CUST_ID")
	private String custId;

	
	@JsonProperty(value="UUID")
	private String uuid;
	
	@JsonProperty(value="TITLE")
	private String title;
	
	@JsonProperty(value="MESSAGE")
	private String message;
	
	@JsonProperty(value="PUSH_IMG_URL")
	private String pushImgUrl;
	
	@JsonProperty(value="PUSH_KEY")
	private String pushKey;
	
	@JsonProperty(value="PUSH_VALUE")
	private String pushValue;
	
	/**
	 * Primitive, so a missing TTL deserializes as 0 and NON_NULL never drops it.
	 */
	@JsonProperty(value="TTL")
	private int ttl;
	
	@JsonProperty(value="REQUEST_UID")
	private String requestUid;
	
	@JsonProperty(value="REPORT_QUEUE")
	private String reportQueue;
	
	@JsonProperty(value="LANDING_URL")
	private String landingUrl;
	
	@JsonProperty(value="USER_DATA")
	private Map<String, Object> userData;
	
	@JsonProperty(value="MSG_ID")
	private String msgId;
	
	@JsonProperty(value="MSG_UID")
	private String msgUid;
	
	public PushPayload() {
		
	}
	
	@JsonIgnore
	public String getPartitionKey() {
		
		// appGrpKey must not be null, since String.concat throws NullPointerException on a null
		// argument; an empty custId still counts as set.
		if(custId==null) {
			return TargetType.UUID.getCode().concat(appGrpKey);
		} else {
			return TargetType.CUST_ID.getCode().concat(appGrpKey);
		}
	}
	
	@JsonIgnore
	public String getKey() {
		// Uses the same custId null test as getPartitionKey, so key and partition agree on
		// customer versus UUID targeting.
		if(custId==null) {
			return uuid;
		} else {
			return custId;
		}
	}
	
	public PushReport toReport(ReportType reportType, PushResponse resultCd) {
		
		Platform platform = null;
		// A missing device maps to Platform.UNKNOWN instead of failing.
		if(device==null) {
			platform = Platform.UNKNOWN; 
		} else {
			platform = device.getPlatform();
		}
		
		return new PushReport(reportType, this, resultCd, platform);
	}
}
