/*
 * Polls one Kafka topic as a member of a consumer group on whatever thread runs it, parses each
 * record's JSON value into a PushReport and passes it to the listener, if one is set. The Kafka
 * consumer is created only when run starts, so shutdown and close should be called only after run
 * has begun. shutdown wakes the poll, which ends run's loop and closes the consumer there.
 */
package com.zaltelio.tas.sender.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zaltelio.tas.sender.model.push.PushReport;

import java.io.Closeable;
import java.io.IOException;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.common.errors.WakeupException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppPushResultConsumer implements Closeable, Runnable {

  private static final Logger log = LoggerFactory.getLogger(AppPushResultConsumer.class);

  private static final String APP_PUSH_REPORT_TOPIC = "prod-report-push";
  private static final String DEFAULT_GROUP_ID = "tas-sender-client-01";
  private Consumer<String, String> consumer;
  private final ObjectMapper mapper;
  private PushReportListener listener;
  private final String topic;
  private final String groupId;

  public AppPushResultConsumer() {
    // Uses the fixed report topic and default group id; the thread number passed here is not
    // stored or used.
    this(1, APP_PUSH_REPORT_TOPIC, DEFAULT_GROUP_ID);
  }

  public AppPushResultConsumer(int threadNumber, String topic, String groupId) {
    this.topic = topic;
    this.groupId = groupId;
    mapper = new ObjectMapper();
    log.info("Push result consumer init [topic:{}, groupId:{}", topic, groupId);
  }

  public void setReportListener(PushReportListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // The consumer is built on the polling thread; until this line runs, the field is null.
    consumer = KafkaConnectionFactory.createConsumer(topic, groupId);
    try {
      while (true) {
        // Waits up to 1000 ms for records; an empty batch is logged and polling starts again.
        ConsumerRecords<String, String> records = consumer.poll(1000);
        if (records.count() == 0) {
          log.info("records count is zero");
          continue;
        }

        for (ConsumerRecord<String, String> record : records) {
          log.info("partition:{}, offset:{}, value:{}", record.partition(), record.offset(),
              record.value());
          try {
            // If a value fails to parse or the listener throws, the error is logged and the loop
            // moves on to the next record.
            PushReport report = mapper.readValue(record.value(), PushReport.class);
            if (listener != null) {
              listener.result(report);
            }
          } catch (Exception e) {
            log.error("consumer parse error", e);
          } finally {
            // Offsets are committed even when a record could not be parsed
            consumer.commitAsync();
          }
        }
      }
    } catch (WakeupException e) {
      // shutdown() woke the consumer: the loop ends and the consumer is closed below.
    } finally {
      consumer.close();
    }
  }

  @Override
  public void close() throws IOException {
    // Only closes the consumer; it does not stop a running poll loop the way shutdown does.
    consumer.close();
  }

  public void shutdown() {
    // wakeup makes a blocked or next poll throw WakeupException, which ends run and closes the
    // consumer there.
    consumer.wakeup();
  }

}
