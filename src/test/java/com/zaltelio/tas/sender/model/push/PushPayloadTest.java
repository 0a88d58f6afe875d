/*
 * Unit tests of the push model that need no broker: parsing the bundled payload.json sample, how
 * AppPushPayload builds its data and reports, how PushPayload picks partition and record keys, and
 * the code lookups of ReportType, Platform and TargetType.
 */
package com.zaltelio.tas.sender.model.push;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zaltelio.tas.sender.constant.PushResponse;
import com.zaltelio.tas.sender.constant.ReportType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class PushPayloadTest {

	private final ObjectMapper mapper = new ObjectMapper();

	/**
	 * Reads /payload.json from the test classpath; try-with-resources closes the stream even when
	 * parsing fails.
	 */
	private AppPushPayload sample() throws IOException {
		try (InputStream in = getClass().getResourceAsStream("/payload.json")) {
			return mapper.readValue(in, AppPushPayload.class);
		}
	}

	@Test
	void sampleParses() throws Exception {
		AppPushPayload payload = sample();
		assertEquals(Platform.ANDROID, payload.getDevice().getPlatform());
		assertEquals(6285, payload.getUserData().get("scheduleId"));

		// AppPushPayload.main prints to System.out, so its output is captured in a buffer and the
		// original stream is restored in finally, even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			AppPushPayload.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("AppPushPayload(grpId=0"), printed.toString());
	}

	/**
	 * An empty pushValue leaves data as set; once key and value are both non-empty, getData
	 * returns them as a one-entry JSON object instead.
	 */
	@Test
	void getDataBuildsJsonOnlyFromKeyAndValue() {
		AppPushPayload payload = new AppPushPayload();
		payload.setData("kept");
		payload.setPushKey("l");
		payload.setPushValue("");
		assertEquals("kept", payload.getData());
		payload.setPushValue("v");
		assertEquals("{\"l\":\"v\"}", payload.getData());
	}

	@Test
	void toReportTakesPlatformAndResultAndReadsBack() throws Exception {
		AppPushPayload payload = sample();
		PushReport report = payload.toReport(ReportType.SEND, PushResponse.FAIL);
		assertEquals(PushResponse.FAIL.getStatusCode(), report.getResultCd());

		String json = mapper.writeValueAsString(report);
		JsonNode tree = mapper.readTree(json);
		assertEquals("SEND", tree.get("REPORT_TYPE").asText());
		assertEquals("ANDROID", tree.get("PLATFORM").asText());
		assertEquals(report, mapper.readValue(json, PushReport.class));

		// Without a device, the report's platform falls back to UNKNOWN.
		payload.setDevice(null);
		assertEquals("UNKNOWN", payload.toReport(ReportType.OPEN, PushResponse.SUCCESS).getPlatform());
	}

	@Test
	void keysAndCodes() {
		PushPayload payload = new PushPayload();
		payload.setAppGrpKey("GRP");
		payload.setUuid("uuid1");
		// With only uuid set, the partition key is U plus the group key and the key is the uuid;
		// setting custId switches both to the customer: C plus the group key, and the custId.
		assertEquals("UGRP", payload.getPartitionKey());
		assertEquals("uuid1", payload.getKey());
		payload.setCustId("user1");
		assertEquals("CGRP", payload.getPartitionKey());
		assertEquals("user1", payload.getKey());

		assertEquals(ReportType.REGIST, ReportType.findByCode("REGIST"));
		assertNull(ReportType.findByCode("NONE"));
		assertEquals(Platform.ANDROID, Platform.findByCode("ANDROID"));
		assertNull(Platform.findByCode("IOS"));
		assertEquals(TargetType.UUID, TargetType.find("U"));
		assertNull(TargetType.find("X"));
	}
}
