package com.zaltelio.tas.sender.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zaltelio.tas.sender.client.AppPushConsumerGroup;
import com.zaltelio.tas.sender.client.TasPushSendService;
import com.zaltelio.tas.sender.constant.PushResponse;
import com.zaltelio.tas.sender.constant.ReportType;
import com.zaltelio.tas.sender.model.push.AppPushPayload;
import com.zaltelio.tas.sender.model.push.PushReport;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A caller's part: sends a push payload, sends its report to the payload's REPORT_QUEUE as the push
 * server would, and prints the report that comes back through a consumer group.
 * Arguments: a JSON payload file and the topic to send it to.
 */
public class PushExample {

	/**
	 * Expects two arguments, the JSON payload file and then the topic.
	 */
	public static void main(String[] args) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		AppPushPayload payload = mapper.readValue(new File(args[0]), AppPushPayload.class);
		payload.setTopic(args[1]);

		// Hands reports from the group's consumer threads to the main thread.
		BlockingQueue<PushReport> reports = new LinkedBlockingQueue<>();
		// The group listens on the same report queue the report is sent to below.
		AppPushConsumerGroup group = new AppPushConsumerGroup("tas-sender-example", payload.getReportQueue());
		group.init();
		group.setReportListener(report -> {
			System.out.println("report received: " + report);
			reports.add(report);
		});

		TasPushSendService service = new TasPushSendService();
		service.init();
		System.out.println("payload sent to " + args[1] + ": " + service.sendSync(payload));
		// Stands in for the push server by publishing a SEND report to the payload's report queue.
		PushReport report = payload.toReport(ReportType.SEND, PushResponse.SUCCESS);
		service.send(payload.getReportQueue(), mapper.writeValueAsString(report));
		service.close();

		// The group's consumers poll until the JVM exits, so the example ends it.
		boolean received = reports.poll(60, TimeUnit.SECONDS) != null;
		if (!received) {
			System.out.println("no report came back within 60 s");
		}
		// Exits 0 only when a report came back.
		System.exit(received ? 0 : 1);
	}
}
