/*
 * Runnable base that drops the running thread to background priority, then calls execute.
 */
package com.baidu.homework.common.task;

import android.os.Process;

abstract public class PriorityTask implements Runnable {

	private int priority = Process.THREAD_PRIORITY_BACKGROUND;

	@Override
	public void run() {
		Process.setThreadPriority(priority);
		execute();
	}

	abstract public void execute();

}
