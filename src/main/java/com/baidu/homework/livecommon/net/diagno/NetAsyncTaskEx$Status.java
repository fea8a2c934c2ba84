package com.baidu.homework.livecommon.net.diagno;

/**
 * Indicates the current status of the task.
 */
public enum NetAsyncTaskEx$Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link NetAsyncTaskEx#onPostExecute} has finished.
         */
        FINISHED,
    }
