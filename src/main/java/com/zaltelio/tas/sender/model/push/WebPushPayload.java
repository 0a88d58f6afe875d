/*
 * Extends PushPayload with web-push settings. An icon URL and an interaction flag go into the
 * JSON, while appId and notiFlag are kept on the object but never serialized. Null fields are
 * omitted, but requireInteraction starts as the string false and so appears unless it is set to
 * null. equals and hashCode work from these four fields only, and canEqual keeps the comparison
 * symmetric against other PushPayload subclasses.
 */
package com.zaltelio.tas.sender.model.push;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class WebPushPayload extends PushPayload {

	/**
	 * Excluded from JSON, yet it still counts in equals, hashCode and toString.
	 */
	@JsonIgnore
	private Integer appId;

	@JsonIgnore
	private String notiFlag;

	@JsonProperty("ICON_URL")
	private String iconUrl;
	
	/**
	 * Held as a string, not a boolean, so by default the JSON carries "false" as a quoted string
	 * value.
	 */
	@JsonProperty("REQUIRE_INTERACTION")
	private String requireInteraction ="false";

    /**
     * Inherited PushPayload fields take no part here, so two web payloads whose four web fields
     * match are equal whatever their shared fields hold. appId and notiFlag count even though they
     * are left out of JSON.
     */
    @Override  
    public boolean equals(Object o) {  
        if (o == this)  
            return true;
       if (!(o instanceof WebPushPayload))  
            return false;  
        WebPushPayload other = (WebPushPayload)o;
       if (!other.canEqual(this))
           return false;  
        Object this$appId = getAppId(), other$appId = other.getAppId();
       if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId))
           return false;  
        Object this$notiFlag = getNotiFlag(), other$notiFlag = other.getNotiFlag();
       if (this$notiFlag == null ? other$notiFlag != null : !this$notiFlag.equals(other$notiFlag))
           return false;  
        Object this$iconUrl = getIconUrl(), other$iconUrl = other.getIconUrl();
       if (this$iconUrl == null ? other$iconUrl != null : !this$iconUrl.equals(other$iconUrl))
           return false;  
        Object this$requireInteraction = getRequireInteraction(), other$requireInteraction = other.getRequireInteraction();
       if (this$requireInteraction == null ? other$requireInteraction != null : !this$requireInteraction.equals(other$requireInteraction))
           return false;  
           return true;  
    }  
   
    @Override  
    protected boolean canEqual(Object other) {  
        return other instanceof WebPushPayload;  
    }

    /**
     * Uses the same four fields in the same order as equals. With the three leading fields null,
     * the running value is 102, then 6061, then 357642; the last step then adds
     * requireInteraction's hash to 357642*59, with int overflow wrapping.
     */
    @Override  
    public int hashCode() {  
        int PRIME = 59;  
        int result = 1;  
        Object $appId = getAppId();
       result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());  
        Object $notiFlag = getNotiFlag();
       result = result * PRIME + ($notiFlag == null ? 43 : $notiFlag.hashCode());  
        Object $iconUrl = getIconUrl();
       result = result * PRIME + ($iconUrl == null ? 43 : $iconUrl.hashCode());
       
        Object $requireInteraction= getRequireInteraction();
        result = result * PRIME + ($requireInteraction == null ? 43 : $requireInteraction.hashCode());  
        return result;  
    } 
	
	public Integer getAppId() {
		return appId;
	}

	public String getNotiFlag() {
		return notiFlag;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getRequireInteraction() {
		return requireInteraction;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setNotiFlag(String notiFlag) {
		this.notiFlag = notiFlag;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setRequireInteraction(String requireInteraction) {
		this.requireInteraction = requireInteraction;
	}

	/**
	 * Lists only the four fields declared in this class, not the inherited ones.
	 */
	@Override
	public String toString() {
		return "WebPushPayload(appId=" + getAppId() + ", notiFlag=" + getNotiFlag() 
		+ ", iconUrl=" + getIconUrl() + ", requireInteraction=" + getRequireInteraction()
		+ ")";
	}
}
