package com.baidu.homework.common.net.core;

/**
 * One per host: the monitor that HttpDnsResolver waits on while a lookup of that host is in flight.
 */
class FetchLock {
    boolean inFlight;
}
