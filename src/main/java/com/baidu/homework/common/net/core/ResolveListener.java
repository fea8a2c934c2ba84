package com.baidu.homework.common.net.core;

/**
 * Decides which hosts HttpDnsResolver resolves.
 */
public interface ResolveListener {
    boolean accept(String host);
}
