package com.zaltelio.tas.sender.client;

import java.util.Collections;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;

/**
 * Static helpers that build Kafka clients from the address returned by bootstrapServers.
 */
public class KafkaConnectionFactory {

  /**
   * The broker address of every consumer and producer: system property kafka.bootstrap.servers,
   * localhost:9092 when unset.
   */
  static String bootstrapServers() {
    // Read on every call, so a property set at runtime applies to clients created afterwards.
    return System.getProperty("kafka.bootstrap.servers", "localhost:9092");
  }

  /**
   * A consumer in group groupId subscribed to topic. Auto commit is off, since the caller commits
   * itself, and a new group starts from the earliest offset, so no report sent before it joins is
   * lost.
   */
  public static KafkaConsumer<String, String> createConsumer(String topic, String groupId) {
    Properties props = new Properties();
    props.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers());
    props.put(ConsumerConfig.GROUP_ID_CONFIG, groupId);
    props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, "false");
    props.put(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
    props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
    props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
    KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props);
    // subscribe only registers the topic; partitions are assigned during the first poll, on the
    // thread that polls.
    consumer.subscribe(Collections.singletonList(topic));
    return consumer;
  }
}
