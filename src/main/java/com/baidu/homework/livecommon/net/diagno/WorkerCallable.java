package com.baidu.homework.livecommon.net.diagno;

import java.util.concurrent.Callable;

/**
 * Carries the params array, which must be set before call() runs.
 */
abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }
