package com.baidu.homework.imsdk;

/**
 * LCS连接状态回调
 */
public interface LcsConnectListener {

    /**
     * 配置无效、过期或连接失败
     */
    void onConfigExpired(String productLine, LcsConfig config);


    /**
     * 正在连接LCS
     */
    void onConnecting(String productLine, LcsConfig config);
}
