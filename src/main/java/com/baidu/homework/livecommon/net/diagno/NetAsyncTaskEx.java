package com.baidu.homework.livecommon.net.diagno;

import java.util.concurrent.FutureTask;

/**
 * Subclasses supply doInBackground. The shared TaskHandler dispatches the callbacks.
 */
public abstract class NetAsyncTaskEx<Params, Progress, Result> {

    private FutureTask<Result> future;

    private volatile NetAsyncTaskEx$Status status;

    /**
     * Handler() binds to the looper of the thread that first loads this class, so every task's
     * callbacks run on that thread.
     */
    private static final TaskHandler handler = new TaskHandler();

    /**
     * Override this method to perform the computation of the task.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Called before {@link #doInBackground}.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    protected void onPreExecute() {
    }

    /**
     * Called with the result of the task; the result is null if the task was cancelled.
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     */
    @SuppressWarnings({"UnusedDeclaration"})
    protected void onPostExecute(Result result) {
    }

    /**
     * Called with progress values published by the task.
     *
     * @param values The values indicating progress.
     * @see #doInBackground
     */
    @SuppressWarnings({"UnusedDeclaration"})
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Delegates to future; a task without a future has not been cancelled.
     */
    public final boolean isCancelled() {
        return future != null && future.isCancelled();
    }

    /**
     * A cancelled task passes null to onPostExecute. status becomes FINISHED only after the
     * callback returns, as the FINISHED doc states.
     */
    protected void finish(Result result) {
        onPostExecute(isCancelled() ? null : result);
        status = NetAsyncTaskEx$Status.FINISHED;
    }

    static class DoInBackgroundCallable extends WorkerCallable {
        NetAsyncTaskEx task;

        @Override
        public Object call() {
            // Calls the task's doInBackground with the params held by WorkerCallable, on whatever
            // thread runs call().
            return task.doInBackground(params);
        }
    }
}
