/*
 * Builds Kafka producers for string keys and values that point at the same broker address
 * KafkaConnectionFactory.bootstrapServers gives the consumers, so both sides follow the
 * kafka.bootstrap.servers property.
 */
package com.zaltelio.tas.sender.client;

import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.common.serialization.StringSerializer;

public class KafkaProducerFactory {

	/**
	 * A new producer of string keys and values on the broker that KafkaConnectionFactory names.
	 */
	public static KafkaProducer<String, String> getProducer() {
		Properties props = new Properties();
		props.put(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, KafkaConnectionFactory.bootstrapServers());
		props.put(ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class.getName());
		props.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, StringSerializer.class.getName());
		// Each call returns a new producer, which the caller owns and must close.
		return new KafkaProducer<>(props);
	}
}
