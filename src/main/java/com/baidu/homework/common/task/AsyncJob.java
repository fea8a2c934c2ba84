package com.baidu.homework.common.task;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class AsyncJob<Result> {

	abstract public Result doInBackground();

	abstract public void onResult(Result result);

	// Runs doInBackground on the executor, then delivers the result on the main thread
	final void dispatch(Executor executor, Handler handler) {
		executor.execute(new PriorityTask() {
			@Override
			public void execute() {
				final Result result = doInBackground();
				TaskExecutor.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onResult(result);
					}
				});
			}
		});
	}

}
