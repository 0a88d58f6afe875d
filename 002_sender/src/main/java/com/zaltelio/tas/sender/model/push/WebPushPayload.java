/*
 * Defines the web push message, adding an app id, notification flag and icon URL to the shared
 * push fields.
 */
package com.zaltelio.tas.sender.model.push;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WebPushPayload extends PushPayload {

    /**
     * Boxed, so it is left out of the JSON while it is unset.
     */
    private Integer appId;
    private String notiFlag;
    @JsonProperty("ICON_URL")
    private String iconUrl;

}
