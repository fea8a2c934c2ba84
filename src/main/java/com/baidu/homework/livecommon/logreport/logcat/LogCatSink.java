package com.baidu.homework.livecommon.logreport.logcat;

/*
logcat离线上报数据接口
 */

public interface LogCatSink {
}
