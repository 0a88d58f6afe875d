/*
 * Carries the result of one push delivery as a JSON report whose keys are upper-case names such as
 * APP_GRP_KEY. The four-argument constructor copies routing identifiers and user data from a
 * PushPayload, takes the status code and response from a PushResponse, and stamps the current
 * time. The no-argument constructor and the setters let the object be filled field by field
 * instead. Report type and platform are held as objects but are read and written as their string
 * codes, and those codes are also what equals, hashCode and toString use.
 */
package com.zaltelio.tas.sender.model.push;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zaltelio.tas.sender.constant.PushResponse;
import com.zaltelio.tas.sender.constant.ReportType;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Null fields are left out of the JSON. A report built by the four-argument constructor therefore
 * omits BIZ_ID, which that constructor never sets, and also omits REPORT_QUEUE when the payload's
 * queue is null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PushReport implements Serializable {

	private static final long serialVersionUID = 8359839836953909232L;

	/**
	 * Shared formatter for RESPONSE_DATE. FastDateFormat is thread-safe, so one instance can serve
	 * every report; the pattern yields 14 digits, from year down to second, in the JVM default
	 * time zone.
	 */
	public static FastDateFormat DATE_FORMAT = FastDateFormat.getInstance("yyyyMMddHHmmss");


	/**
	 * Emits the code of the held ReportType rather than the object, or null when no type is held,
	 * in which case the NON_NULL rule drops the key.
	 */
	@JsonProperty("REPORT_TYPE")
	public String getReportType() {
		return this.reportType == null ? null : this.reportType.getCode();
	}

	@JsonProperty("PLATFORM")
	public String getPlatform() {
		return this.platform == null ? null : this.platform.getCode();
	}


	/**
	 * Takes a code string, the same form getPlatform emits, and resolves it to a Platform through
	 * findByCode.
	 */
	public void setPlatform(String platformCode) {
		this.platform = Platform.findByCode(platformCode);
	}

	/**
	 * Keeps RESULT_CD in step with the response by copying its status code. A null argument throws
	 * NullPointerException, because getStatusCode is called on it.
	 */
	public void setPushResponse(PushResponse pushResponse) {
		this.pushResponse = pushResponse;
		this.resultCd = pushResponse.getStatusCode();
	}

	/**
	 * Like setPlatform, this takes the code string and stores the ReportType resolved from it.
	 */
	public void setReportType(String reportType) {
		this.reportType = ReportType.findByCode(reportType);
	}

	/**
	 * Has no annotation of its own and reaches JSON only as a code, through getReportType.
	 */
	private ReportType reportType;

	@JsonProperty("APP_GRP_KEY")
	private String appGrpKey;

	@JsonProperty("BIZ_ID")
	private String bizId;

	@JsonProperty("CUST_ID")
	private String custId;

	@JsonProperty("UUID")
	private String uuid;

	@JsonProperty("PUSH_RESPONSE")
	private PushResponse pushResponse;

	@JsonProperty("RESULT_CD")
	private String resultCd;

	/**
	 * Starts as an empty string for the no-argument constructor. The four-argument constructor
	 * replaces it with the payload's value, which may be null.
	 */
	@JsonProperty("REPORT_QUEUE")
	private String reportQueue = "";

	@JsonProperty("REQUEST_UID")
	private String requestUid;

	@JsonProperty("USER_DATA")
	private Map<String, Object> userData;

	@JsonProperty("RESPONSE_DATE")
	private String responseDate; // yyyyMMddHHmmss

	/**
	 * Like reportType, this is kept as an object and exposed only as its code, through
	 * getPlatform.
	 */
	private Platform platform;

	@JsonProperty("MSG_UID")
	private String msgUid;

	/**
	 * payload and response must be non-null, since methods are called on both. reportType and
	 * platform may be null, because their getters check for null before reading the code.
	 */
	public PushReport(ReportType reportType, PushPayload payload, PushResponse response, Platform platform) {
		this.reportType = reportType;
		this.appGrpKey = payload.getAppGrpKey();
		this.custId = payload.getCustId();
		this.uuid = payload.getUuid();
		this.requestUid = payload.getRequestUid();
		this.reportQueue = payload.getReportQueue();

		// resultCd and pushResponse are set together, the same pairing that setPushResponse keeps.
		this.resultCd = response.getStatusCode();
		this.pushResponse = response;
		this.userData = payload.getUserData();
		// Records the moment this report object is built, formatted by DATE_FORMAT.
		this.responseDate = DATE_FORMAT.format(System.currentTimeMillis());

		this.platform = platform;
		this.msgUid = payload.getMsgUid();

	}

	/**
	 * Leaves every field null except reportQueue, which keeps its empty-string default.
	 */
	public PushReport() {
	}

	public String getAppGrpKey() {
		return appGrpKey;
	}

	public String getBizId() {
		return bizId;
	}

	public String getCustId() {
		return custId;
	}

	public String getUuid() {
		return uuid;
	}

	public PushResponse getPushResponse() {
		return pushResponse;
	}

	public String getResultCd() {
		return resultCd;
	}

	public String getReportQueue() {
		return reportQueue;
	}

	public String getRequestUid() {
		return requestUid;
	}

	public Map<String, Object> getUserData() {
		return userData;
	}

	public String getResponseDate() {
		return responseDate;
	}

	public String getMsgUid() {
		return msgUid;
	}

	public void setAppGrpKey(String appGrpKey) {
		this.appGrpKey = appGrpKey;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setResultCd(String resultCd) {
		this.resultCd = resultCd;
	}

	public void setReportQueue(String reportQueue) {
		this.reportQueue = reportQueue;
	}

	public void setRequestUid(String requestUid) {
		this.requestUid = requestUid;
	}

	public void setUserData(Map<String, Object> userData) {
		this.userData = userData;
	}

	public void setResponseDate(String responseDate) {
		this.responseDate = responseDate;
	}

	public void setMsgUid(String msgUid) {
		this.msgUid = msgUid;
	}

	/**
	 * Compares all thirteen properties through their getters, so reportType and platform match by
	 * code string. canEqual lets a subclass refuse equality with a plain PushReport, which keeps
	 * the relation symmetric.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof PushReport))
			return false;
		PushReport other = (PushReport) o;
		if (!other.canEqual(this))
			return false;
		Object this$reportType = getReportType(), other$reportType = other.getReportType();
		if (this$reportType == null ? other$reportType != null : !this$reportType.equals(other$reportType))
			return false;
		Object this$appGrpKey = getAppGrpKey(), other$appGrpKey = other.getAppGrpKey();
		if (this$appGrpKey == null ? other$appGrpKey != null : !this$appGrpKey.equals(other$appGrpKey))
			return false;
		Object this$bizId = getBizId(), other$bizId = other.getBizId();
		if (this$bizId == null ? other$bizId != null : !this$bizId.equals(other$bizId))
			return false;
		Object this$custId = getCustId(), other$custId = other.getCustId();
		if (this$custId == null ? other$custId != null : !this$custId.equals(other$custId))
			return false;
		Object this$uuid = getUuid(), other$uuid = other.getUuid();
		if (this$uuid == null ? other$uuid != null : !this$uuid.equals(other$uuid))
			return false;
		Object this$pushResponse = getPushResponse(), other$pushResponse = other.getPushResponse();
		if (this$pushResponse == null ? other$pushResponse != null : !this$pushResponse.equals(other$pushResponse))
			return false;
		Object this$resultCd = getResultCd(), other$resultCd = other.getResultCd();
		if (this$resultCd == null ? other$resultCd != null : !this$resultCd.equals(other$resultCd))
			return false;
		Object this$reportQueue = getReportQueue(), other$reportQueue = other.getReportQueue();
		if (this$reportQueue == null ? other$reportQueue != null : !this$reportQueue.equals(other$reportQueue))
			return false;
		Object this$requestUid = getRequestUid(), other$requestUid = other.getRequestUid();
		if (this$requestUid == null ? other$requestUid != null : !this$requestUid.equals(other$requestUid))
			return false;
		Object this$userData = getUserData(), other$userData = other.getUserData();
		if (this$userData == null ? other$userData != null : !this$userData.equals(other$userData))
			return false;
		Object this$responseDate = getResponseDate(), other$responseDate = other.getResponseDate();
		if (this$responseDate == null ? other$responseDate != null : !this$responseDate.equals(other$responseDate))
			return false;
		Object this$platform = getPlatform(), other$platform = other.getPlatform();
		if (this$platform == null ? other$platform != null : !this$platform.equals(other$platform))
			return false;
		Object this$msgUid = getMsgUid(), other$msgUid = other.getMsgUid();
		if (this$msgUid == null ? other$msgUid != null : !this$msgUid.equals(other$msgUid))
			return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof PushReport;
	}

	/**
	 * Folds the same thirteen properties in the same order. Each step multiplies by 59 and adds
	 * the value's hash, or 43 for null, so a null first property gives 1*59+43 = 102 after the
	 * first step. Because responseDate and the userData map take part, reports built in different
	 * seconds usually hash differently. Changing the map after a report is stored in a hash-based
	 * collection also changes its hash.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $reportType = getReportType();
		result = result * PRIME + ($reportType == null ? 43 : $reportType.hashCode());
		Object $appGrpKey = getAppGrpKey();
		result = result * PRIME + ($appGrpKey == null ? 43 : $appGrpKey.hashCode());
		Object $bizId = getBizId();
		result = result * PRIME + ($bizId == null ? 43 : $bizId.hashCode());
		Object $custId = getCustId();
		result = result * PRIME + ($custId == null ? 43 : $custId.hashCode());
		Object $uuid = getUuid();
		result = result * PRIME + ($uuid == null ? 43 : $uuid.hashCode());
		Object $pushResponse = getPushResponse();
		result = result * PRIME + ($pushResponse == null ? 43 : $pushResponse.hashCode());
		Object $resultCd = getResultCd();
		result = result * PRIME + ($resultCd == null ? 43 : $resultCd.hashCode());
		Object $reportQueue = getReportQueue();
		result = result * PRIME + ($reportQueue == null ? 43 : $reportQueue.hashCode());
		Object $requestUid = getRequestUid();
		result = result * PRIME + ($requestUid == null ? 43 : $requestUid.hashCode());
		Object $userData = getUserData();
		result = result * PRIME + ($userData == null ? 43 : $userData.hashCode());
		Object $responseDate = getResponseDate();
		result = result * PRIME + ($responseDate == null ? 43 : $responseDate.hashCode());
		Object $platform = getPlatform();
		result = result * PRIME + ($platform == null ? 43 : $platform.hashCode());
		Object $msgUid = getMsgUid();
		result = result * PRIME + ($msgUid == null ? 43 : $msgUid.hashCode());
		return result;
	}

	/**
	 * Prints codes for reportType and platform, and prints userData through the map's own
	 * toString.
	 */
	@Override
	public String toString() {
		return "PushReport(reportType=" + getReportType() + ", appGrpKey=" + getAppGrpKey() + ", bizId=" + getBizId()
				+ ", custId=" + getCustId() + ", uuid=" + getUuid() + ", pushResponse=" + getPushResponse()
				+ ", resultCd=" + getResultCd() + ", reportQueue=" + getReportQueue() + ", requestUid="
				+ getRequestUid() + ", userData=" + getUserData() + ", responseDate=" + getResponseDate()
				+ ", platform=" + getPlatform() + ", msgUid=" + getMsgUid() + ")";
	}

}
