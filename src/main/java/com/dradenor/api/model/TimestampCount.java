/*
 * Pairs a timestamp with a count; the only constructor fills both, so no default constructor
 * exists.
 */
package com.dradenor.api.model;

public class TimestampCount {
    public long timestamp = 0;
    public int count = 0;
    public TimestampCount(long createdTime, int count) {
        this.timestamp = createdTime;
        this.count = count;
    }
}
