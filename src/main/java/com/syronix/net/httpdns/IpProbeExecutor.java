/*
 * Runs IP probes on a fixed pool sized to the processor count, and extra probes wait in the pool's
 * queue.
 */
package com.syronix.net.httpdns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IpProbeExecutor {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static volatile ExecutorService executor = Executors.newFixedThreadPool(cpuCount);

    public static void submitProbe(String host, int from) {
        executor.submit(new IpProbeTask(host, from));
    }
}
