/*
 * Integration tests against a live broker that exercise TasPushSendService's send paths and the
 * report consumers. One shared service is opened before all tests and closed after them. Each test
 * uses a fresh random topic, so records from earlier runs never mix in. Results are checked by
 * reading the topic back through a consumer in a fresh group, which starts from the earliest
 * offset.
 */
package com.zaltelio.tas.sender.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zaltelio.tas.sender.constant.PushResponse;
import com.zaltelio.tas.sender.constant.ReportType;
import com.zaltelio.tas.sender.model.push.AppPushPayload;
import com.zaltelio.tas.sender.model.push.PushReport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.admin.Admin;
import org.apache.kafka.clients.admin.AdminClientConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Talks to the broker at kafka.bootstrap.servers (localhost:9092), which broker/start runs.
 */
class KafkaClientTest {

	private static final TasPushSendService service = new TasPushSendService();
	private final ObjectMapper mapper = new ObjectMapper();

	@BeforeAll
	static void init() {
		service.init();
	}

	@AfterAll
	static void close() {
		service.close();
	}

	/**
	 * Appends a random UUID so topic and group names differ on each run.
	 */
	private static String unique(String name) {
		return name + "-" + UUID.randomUUID();
	}

	/**
	 * Polls until at least count records have arrived or 30 seconds pass; the new group id makes
	 * the consumer start at the earliest offset, so records sent before the call are still read.
	 */
	private static List<ConsumerRecord<String, String>> readBack(String topic, int count) {
		List<ConsumerRecord<String, String>> records = new ArrayList<>();
		try (KafkaConsumer<String, String> consumer = KafkaConnectionFactory.createConsumer(topic, unique("reader"))) {
			long end = System.currentTimeMillis() + 30000;
			while (records.size() < count && System.currentTimeMillis() < end) {
				consumer.poll(Duration.ofMillis(500)).forEach(records::add);
			}
		}
		return records;
	}

	/**
	 * Minimal payload; with custId and appGrpKey "GRP" set, its partition key is "CGRP", which the
	 * keyed-send assertions expect.
	 */
	private static AppPushPayload payload(String topic) {
		AppPushPayload payload = new AppPushPayload();
		payload.setTopic(topic);
		payload.setAppGrpKey("GRP");
		payload.setCustId("user1");
		payload.setTitle("title");
		payload.setReportQueue("report-queue");
		return payload;
	}

	@Test
	void sendsMessageWithoutKey() {
		String topic = unique("message");
		service.send(topic, "hello");
		List<ConsumerRecord<String, String>> records = readBack(topic, 1);
		assertEquals(1, records.size());
		assertNull(records.get(0).key());
		assertEquals("hello", records.get(0).value());
	}

	/**
	 * sendSync with true sends the record without a key, while the other two paths key it by the
	 * partition key; all three carry the same JSON.
	 */
	@Test
	void sendsPayloadAsJsonKeyedByPartitionKeyUnlessBroadcast() throws Exception {
		String topic = unique("payload");
		AppPushPayload payload = payload(topic);
		assertTrue(service.sendSync(payload));
		assertTrue(service.sendSync(payload, true, 10000));
		service.send(payload);
		List<ConsumerRecord<String, String>> records = readBack(topic, 3);
		assertEquals(3, records.size());
		assertEquals("CGRP", records.get(0).key());
		assertNull(records.get(1).key());
		assertEquals("CGRP", records.get(2).key());
		for (ConsumerRecord<String, String> record : records) {
			assertEquals(mapper.writeValueAsString(payload), record.value());
		}
	}

	/**
	 * The consumer must skip the string that is not a report, so only the serialized report
	 * reaches the listener and the queue stays empty afterwards.
	 */
	@Test
	void consumerHandsReportsToListenerAndSkipsOthers() throws Exception {
		String topic = unique("report");
		PushReport report = payload(topic).toReport(ReportType.SEND, PushResponse.SUCCESS);
		service.send(topic, "not a report");
		service.send(topic, mapper.writeValueAsString(report));

		BlockingQueue<PushReport> received = new LinkedBlockingQueue<>();
		String groupId = unique("group");
		AppPushResultConsumer consumer = new AppPushResultConsumer(0, topic, groupId);
		consumer.setReportListener(received::add);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// run executes on its own thread until shutdown makes it return; get waits for that and
		// fails the test after 10 seconds.
		Future<?> running = executor.submit(consumer);
		assertEquals(report, received.poll(30, TimeUnit.SECONDS));

		consumer.shutdown();
		running.get(10, TimeUnit.SECONDS);
		executor.shutdown();
		assertTrue(received.isEmpty());
		// run closed the consumer, so it has left its group
		try (Admin admin = Admin.create(Map.of(AdminClientConfig.BOOTSTRAP_SERVERS_CONFIG, KafkaConnectionFactory.bootstrapServers()))) {
			assertTrue(admin.describeConsumerGroups(List.of(groupId)).describedGroups().get(groupId).get().members().isEmpty());
		}
	}

	/**
	 * The report sent to the topic must reach the group's listener within 30 seconds.
	 */
	@Test
	void groupHandsReportsToItsListener() throws Exception {
		String topic = unique("group-report");
		BlockingQueue<PushReport> received = new LinkedBlockingQueue<>();
		AppPushConsumerGroup group = new AppPushConsumerGroup(unique("group"), topic, 2);
		group.setReportListener(received::add);
		group.init();

		PushReport report = payload(topic).toReport(ReportType.CLICK, PushResponse.SUCCESS);
		service.send(topic, mapper.writeValueAsString(report));
		assertEquals(report, received.poll(30, TimeUnit.SECONDS));
	}
}
