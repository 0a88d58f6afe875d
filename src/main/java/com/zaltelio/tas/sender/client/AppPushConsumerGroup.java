package com.zaltelio.tas.sender.client;

import com.zaltelio.tas.sender.model.push.PushReport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a fixed pool of Kafka consumers on one topic and group and receives every report they
 * parse, logging it and handing it on to the listener set through setReportListener.
 */
public class AppPushConsumerGroup implements PushReportListener {

  private static final Logger log = LoggerFactory.getLogger(AppPushConsumerGroup.class);

  private final ExecutorService executor;
  final List<AppPushResultConsumer> consumers = new ArrayList<>();
  private PushReportListener listener;

  public AppPushConsumerGroup(String groupId, String topic) {
    this(groupId, topic, 1);
  }

  public AppPushConsumerGroup(String groupId, String topic, int numberOfConsumers) {
    // One pool thread per consumer, so each consumer's endless run loop holds its own thread for
    // the life of the pool.
    this.executor = Executors.newFixedThreadPool(numberOfConsumers);
    for (int i = 0; i < numberOfConsumers; ++i) {
      AppPushResultConsumer consumer = new AppPushResultConsumer(i, topic, groupId);
      // Each consumer reports to this group, which hands the report on to its own listener.
      consumer.setReportListener(this);
      consumers.add(consumer);
      executor.submit(consumer);
    }
  }

  @PostConstruct
  public void init() {
    // Wake up all consumers and wait for the pool to stop when the JVM exits
    Runtime.getRuntime().addShutdownHook(new Thread() {
      @Override
      public void run() {
        for (AppPushResultConsumer consumer : consumers) {
          consumer.shutdown();
        }
        executor.shutdown();
        try {
          // Waits at most five seconds; consumers still running after that are not forced to stop.
          executor.awaitTermination(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
          log.error("error", ex);
        }
      }
    });
  }

  public void setReportListener(PushReportListener listener) {
    this.listener = listener;
  }

  @Override
  public void result(PushReport report) {
    log.info("push report : {}", report.toString());
    if (listener != null) {
      listener.result(report);
    }
  }
}
