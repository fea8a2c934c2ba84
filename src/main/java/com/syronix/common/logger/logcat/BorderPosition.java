package com.syronix.common.logger.logcat;

/**
 * Output's border position
 */
enum BorderPosition {
    /**
     * MIDDEL is the divider between a framed block's header line and its body.
     */
    TOP, MIDDEL, BOTTOM
}
