/*
 * Publishes push payloads to Kafka as JSON strings, either fire-and-forget or synchronously. Each
 * payload overload serialises through toRecord and then takes one of two paths: the asynchronous
 * path logs failures from a callback, and the synchronous path blocks on the returned future. init
 * must run first because the producer field stays unset until then. One shared ObjectMapper
 * serialises every payload.
 */
package com.zaltelio.tas.sender.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zaltelio.tas.sender.model.push.AppPushPayload;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TasPushSendService implements KafkaService<AppPushPayload> {

	private static final Logger log = LoggerFactory.getLogger(TasPushSendService.class);
	
	/**
	 * Null until init runs. Every send path dereferences it, so a send before init fails with
	 * NullPointerException. close skips it when it is still null.
	 */
	private Producer<String, String> pushProducer;
	
	private final ObjectMapper mapper = new ObjectMapper();

	@Override
	public void init() {
		pushProducer = KafkaProducerFactory.getProducer();
		
	}
	
	@Override
	public void send(String topic, String data) {
		send(new ProducerRecord<String, String>(topic, data));
	}
	
	private void send(ProducerRecord<String, String> record) {
		// The caller gets nothing back, so a failed delivery shows up only as this logged error.
		pushProducer.send(record, new Callback() {

			@Override
			public void onCompletion(RecordMetadata metadata, Exception exception) {
				if(exception != null) {
					log.error("send error", exception);
				}
			}
		});
	}
	
	@Override
	public boolean sendSync(AppPushPayload data) throws Exception {
		// Defaults to not broadcast, then to timeout 0, which waits without limit.
		return sendSync(data, false);
	}
	
	@Override
	public boolean sendSync(AppPushPayload data, boolean isBroadcast) throws Exception {
		return sendSync(data, isBroadcast, 0);
	}
	
	@Override
	public boolean sendSync(String topic, AppPushPayload data) throws Exception {
		return sendSync(topic, data, 0);
	}
	
	@Override
	public boolean sendSync(AppPushPayload data, boolean isBroadcast, long timeout) throws Exception {
		return sendSync(toRecord(data.getTopic(), data, isBroadcast), timeout);
	}
	
	@Override
	public boolean sendSync(String topic, AppPushPayload data, long timeout) throws Exception {
		return sendSync(toRecord(topic, data, false), timeout);
	}
	
	/**
	 * Waits for the broker's answer, for at most timeout ms when timeout is above 0.
	 */
	private boolean sendSync(ProducerRecord<String, String> record, long timeout) throws Exception {
		Future<RecordMetadata> future = pushProducer.send(record);
		// A failed send makes get throw, and a timeout makes get throw TimeoutException, so
		// neither case returns false.
		RecordMetadata metadata = timeout > 0 ? future.get(timeout, TimeUnit.MILLISECONDS) : future.get();
		return metadata.hasOffset();
	}
	
	@Override
	public void send(AppPushPayload data) throws JsonProcessingException {
		send(data, false);
	}
	
	@Override
	public void send(AppPushPayload data, boolean isBroadcast) throws JsonProcessingException {
		send(toRecord(data.getTopic(), data, isBroadcast));
	}
	
	@Override
	public void send(String topic, AppPushPayload data) throws JsonProcessingException {
		send(toRecord(topic, data, false));
	}
	
	/**
	 * The payload as JSON, keyed by its partition key unless it is a broadcast, which has no key.
	 */
	private ProducerRecord<String, String> toRecord(String topic, AppPushPayload data, boolean isBroadcast)
			throws JsonProcessingException {
		// With a null key the producer's partitioner picks the partition instead of hashing the
		// partition key.
		String key = isBroadcast ? null : data.getPartitionKey();
		return new ProducerRecord<String, String>(topic, key, mapper.writeValueAsString(data));
	}
	
	@Override
	public void close() {
		if(pushProducer != null) {
			// Errors are logged, not rethrown, so whatever shutdown steps follow still run.
			try {
				pushProducer.close();
			}catch(Exception e) {
				log.error("kafka producer close error",e);
			}
		}
	}

}
