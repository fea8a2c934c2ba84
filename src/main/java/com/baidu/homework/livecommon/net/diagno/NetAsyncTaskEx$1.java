package com.baidu.homework.livecommon.net.diagno;

class NetAsyncTaskEx$1 extends WorkerCallable {
        NetAsyncTaskEx task;

        @Override
        public Object call() {
            // Calls the task's doInBackground with the params held by WorkerCallable, on whatever
            // thread runs call().
            return task.doInBackground(params);
        }
    }
