package com.syronix.common.logger.logcat;

/**
 * Holder of the shared LogcatWriter instance
 */
class WriterHolder {

    /**
     * Built once, when this holder class is first initialized, under the JVM's
     * class-initialization locking.
     */
    static final LogcatWriter writer = new LogcatWriter();
}
