package com.syronix.net.httpdns;

/**
 * Source starts at 0, meaning unset; parseResult always assigns 1, 2 or 3 before returning.
 */
final class ResolveResult {
    String ip; // 解析得到的ip
    int source; // 1 百度无结果时本地解析，2 百度ip均无效时本地解析，3 通过ip测试选择的有效百度ip
}
