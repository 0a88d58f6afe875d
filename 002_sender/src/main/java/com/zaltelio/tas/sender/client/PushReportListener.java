package com.zaltelio.tas.sender.client;

import com.zaltelio.tas.sender.model.push.PushReport;

import java.util.List;

public interface PushReportListener {

	/**
	 * One call may deliver several reports at once as a list.
	 */
	void result(List<PushReport> pushReportList);

}
