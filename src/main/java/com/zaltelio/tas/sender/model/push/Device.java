/*
 * Device record bound to upper-case JSON keys such as APP_ID and NOTI_FLAG; Lombok generates
 * accessors, equals and toString, and null fields are left out when serialized.
 */
package com.zaltelio.tas.sender.model.push;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonInclude(value=Include.NON_NULL)
public class Device {
	
	@JsonProperty(value="ID")
	private Long id;
	
	@JsonProperty(value="APP_ID")
	private Integer appId;
	
	@JsonProperty(value="TOKEN")
	private String token;
	
	@JsonProperty(value="NOTI_FLAG")
	private String notiFlag;
	
	@JsonProperty(value="PLATFORM")
	private Platform platform;
}
