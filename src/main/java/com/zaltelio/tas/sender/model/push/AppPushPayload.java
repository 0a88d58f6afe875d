/*
 * Extends the base push payload with app-specific fields, mapping some to upper-case JSON keys and
 * keeping the rest out of JSON through JsonIgnore. NON_NULL inclusion drops null fields when
 * serializing. Lombok generates accessors, equals and hashCode, the latter two ignoring superclass
 * fields. getData derives the DATA value from the inherited push key and value, and main
 * deserializes a fixed JSON sample and prints the result.
 */
package com.zaltelio.tas.sender.model.push;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.IOException;

@Data
@JsonInclude(value=Include.NON_NULL)
@EqualsAndHashCode(callSuper = false)
public class AppPushPayload extends PushPayload {	
	
	@JsonIgnore
	private int grpId;
	
	@JsonIgnore
	private String topic;	
	
	@JsonProperty(value="BIZ_ID")
	private String bizId;
	
	@JsonProperty(value="MSG_GRP_CD")
	private String msgGrpCd;
	
	/**
	 * Defaults to "T"; deserialization keeps this value when MSG_TYPE is absent from the input.
	 */
	@JsonProperty(value="MSG_TYPE")
	private String msgType = "T";
	
	@JsonProperty(value="INAPP_CONTENT")
	private String inappContent;
	
	@JsonProperty(value="RICH_CONTENT")
	private String richContent;
	
	@JsonProperty(value="ETC1")
	private String etc1;
	
	@JsonProperty(value="ETC2")
	private String etc2;
	
	@JsonProperty(value="ETC3")
	private String etc3;
	
	@JsonIgnore
	private String msgTable;
	
	@JsonIgnore
	private String sound;
	
	@JsonIgnore
	private String data;
	
	@JsonIgnore
	private String smsResendFlag;
	/**
	 *  JSON Object 생성해서 push, report 메시지에 포함될 DATA 속성을 생성
	 */
	
	@JsonIgnore
	public String getData() {
		
		// Both pushKey and pushValue must be non-null and non-empty; otherwise the stored data
		// field is returned unchanged, which may be null or whatever setData left there.
		if(getPushKey()!=null && !"".equals(getPushKey()) 
				&& getPushValue()!=null && !"".equals(getPushValue())) {
			JsonObject json = new JsonObject();
			json.addProperty(getPushKey(), getPushValue());
			
			// Overwrites any previously set data; for example, key "a" and value "b" give
			// {"a":"b"}.
			data = json.toString();
		}
		
		return data;
	}
	
	public static void main(String[] args) throws JsonParseException, JsonMappingException, IOException {
		
		String payloadStr = "{\"grpId\":0,\"DEVICE\":{\"ID\":2849289,\"APP_ID\":302,\"TOKEN\":\"SAMPLE_DEVICE_TOKEN\",\"NOTI_FLAG\":\"Y\",\"PLATFORM\":\"ANDROID\"},\"APP_GRP_KEY\":\"SAMPLE_APP_GRP_KEY\",\"CUST_ID\":\"sampleuser\",\"TITLE\":\"TITLE11112\",\"MESSAGE\":\"MESSAGE111112\",\"PUSH_KEY\":\"l\",\"PUSH_VALUE\":\"\",\"TTL\":0,\"REQUEST_UID\":\"20180514101600\",\"REPORT_QUEUE\":\"dev-app-push-report\",\"USER_DATA\":{\"resultCd\":null,\"sendRawId\":182420497,\"data\":\"\",\"sendState\":null,\"bizId\":\"SAMPLE_BIZ_ID\",\"custId\":null,\"rtnType\":null,\"resDate\":null,\"appUserId\":2849289,\"reqUid\":\"20180514101600\",\"scheduleId\":6285},\"MSG_ID\":\"117533\",\"MSG_TYPE\":\"T\"}";
		ObjectMapper mapper = new ObjectMapper();
		
		AppPushPayload payload = mapper.readValue(payloadStr, AppPushPayload.class);
		
		System.out.println(payload.toString());
		
	}

}
