/*
 * Callback that receives each PushReport passed to result.
 */
package com.zaltelio.tas.sender.client;

import com.zaltelio.tas.sender.model.push.PushReport;

public interface PushReportListener {

	void result(PushReport pushReport);

}
