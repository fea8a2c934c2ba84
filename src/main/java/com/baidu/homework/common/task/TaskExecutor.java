/*
 * Static entry points for background and main-thread work. execute and executeJob hand tasks to
 * AsyncTask's shared thread pool, while post and postDelayed run a task's execute body on the
 * main-thread Handler. The task itself is the token for posted runnables, so removeTask can drop
 * pending posts.
 */
package com.baidu.homework.common.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;

public class TaskExecutor {
	private static Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
	static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void execute(PriorityTask task) {
		executor.execute(task);
	}

	public static void executeJob(AsyncJob<?> job) {
		job.dispatch(executor, mainHandler);
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static void postDelayed(final PriorityTask task, int delay) {
		mainHandler.postAtTime(new Runnable() {
			@Override
			public void run() {
				// Calls execute directly rather than run, so the main thread's priority is not
				// changed.
				task.execute();
			}
		}, task, SystemClock.uptimeMillis() + delay);
	}

	public static void post(PriorityTask task) {
		postDelayed(task, 0);
	}
	
	public static void removeTask(PriorityTask task) {
		mainHandler.removeCallbacksAndMessages(task);
	}
}
