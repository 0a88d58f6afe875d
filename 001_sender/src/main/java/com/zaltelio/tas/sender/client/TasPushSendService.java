package com.zaltelio.tas.sender.client;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TasPushSendService implements KafkaService {

	private static final Logger log = LoggerFactory.getLogger(TasPushSendService.class);
	
	private Producer<String, String> pushProducer;

	@Override
	public void init() {
		pushProducer = KafkaProducerFactory.getProducer();
		
	}
	
	@Override
	public void send(String topic, String data) {
		// Asynchronous send with no key, so the partition is picked by the producer's partitioner;
		// the call returns before delivery and the caller never sees failures.
		pushProducer.send(new ProducerRecord<String, String>(topic, data), new Callback() {

			@Override
			public void onCompletion(RecordMetadata metadata, Exception exception) {
				// Delivery failures are only logged; the record is dropped without retry here.
				if(exception != null) {
					log.error("send error", exception);
				}
			}
		});
	}
	
	@Override
	public void close() {
		// Null when init() was never called, so close() can run first.
		if(pushProducer != null) {
			try {
				pushProducer.close();
			}catch(Exception e) {
				log.error("kafka producer close error",e);
			}
		}
	}

}
