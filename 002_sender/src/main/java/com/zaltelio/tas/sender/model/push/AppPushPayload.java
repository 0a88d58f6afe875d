/*
 * Defines the app push message, extending the shared push fields with group, topic, content and
 * extra-field values that Jackson writes as JSON, leaving out null properties. Equality is
 * generated only from the fields declared here, so two payloads that differ only in inherited
 * fields compare equal.
 */
package com.zaltelio.tas.sender.model.push;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.JsonObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppPushPayload extends PushPayload {

	private int grpId;
	private String topic;

	@JsonProperty("MSG_ID")
	private String msgId;
	@JsonProperty("MSG_GRP_CD")
	private String msgGrpCd;
	/**
	 * Defaults to "T", so MSG_TYPE is written even when the caller never sets it.
	 */
	@JsonProperty("MSG_TYPE")
	private String msgType = "T";

	@JsonProperty("INAPP_CONTENT")
	private String inappContent;
	@JsonProperty("RICH_CONTENT")
	private String richContent;

	@JsonProperty("ETC1")
	private String etc1;
	@JsonProperty("ETC2")
	private String etc2;
	@JsonProperty("ETC3")
	private String etc3;

	private String notiFlag;
	private String msgTable;
	private String sound;
	private String data;

	// When both push key and value are set, data is rebuilt as a JSON object of that pair
	public String getData() {

		// Empty strings count as unset. When both key and value are present, the built JSON is
		// stored back into the field, replacing any value set earlier.
		if(getPushKey() != null
				&& !"".equals(getPushKey())
				&& getPushValue() != null
				&& !"".equals(getPushValue())) {

			JsonObject json = new JsonObject();
			json.addProperty(getPushKey(), getPushValue());
			data = json.toString();

		}
		return data;
	}

}
