/*
 * Dispatches a task's callbacks by message code. Result messages call finish with the first data
 * element, progress messages pass the whole data array, and pre-execute messages call
 * onPreExecute; any other code is ignored.
 */
package com.baidu.homework.livecommon.net.diagno;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a TaskMessage, or this cast throws before any dispatch.
		TaskMessage result = (TaskMessage) msg.obj;
		switch (msg.what) {
		case MESSAGE_POST_RESULT:
			result.task.finish(result.data[0]);
			break;
		case MESSAGE_POST_PROGRESS:
			result.task.onProgressUpdate(result.data);
			break;
		case MESSAGE_POST_PRE_EXEC:
			result.task.onPreExecute();
			break;
		}
	}

	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;
	private static final int MESSAGE_POST_PRE_EXEC = 0x3;
}
