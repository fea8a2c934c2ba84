/*
 * Sends in-class notices through the Net client and measures device memory for those reports.
 * reportClassIn and reportLiveDelay each build a FlippedClassInAddNotice input and send an
 * asynchronous request. reportLiveDelay packs the network delay, CPU and memory into JSON through
 * LiveJsonBuilder and passes the outcome on to the caller's listeners. getTotalMemory caches its
 * result in a static field, and getMemoryUsagePercent combines it with the memory available at
 * that moment.
 */
package com.telvonia.flip.lib.util;


import com.baidu.homework.common.net.model.v1.FlippedClassInAddNotice$Input;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.ErrorListener;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.SuccessListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInAddNotice;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;

import java.io.BufferedReader;
import java.io.FileReader;

public class DeviceReporter {
    /**
     * Total memory, roughly in megabytes; zero means not measured yet, and once it is positive it
     * is returned without reading again.
     */
    private static long cachedTotalMem = 0;

    /**
     * 发送课中通知
     */
    private static void sendClassInNotice(String liveId, String type, String actionTime, String uids, String action, String report) {
        // Exceptions thrown while building or sending are swallowed, and a network error only
        // reaches the log.
        try {
            // The current time in milliseconds is sent as a string beside the caller's actionTime,
            // and the other arguments pass through unchanged.
            FlippedClassInAddNotice$Input input = FlippedClassInAddNotice$Input.buildInput(liveId, type, actionTime, System.currentTimeMillis() + "", "2", uids, action, report);
            Net.request(LiveCommon.getApplication(), input, new SuccessListener<FlippedClassInAddNotice>() {
                @Override
                public void onResponse(FlippedClassInAddNotice response) {
                    LiveLogger.logDebug("reportClassInNotice 上报设备状态接口请求成功 ");
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    LiveLogger.logDebug("reportClassInNotice 上报设备状态接口请求失败  e: " + Log.getStackTraceString(error));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 上报课中通知，附带服务器时间
     */
    public static void reportClassIn(String actionTime, String action) {
        // Server time is wrapped in brackets, e.g. 123 becomes [123]. The first slot carries
        // MediaConfig.liveId.
        String uids = "[" + LiveCommon.getInstance().getServerTime() + "]";
        // No listener is passed in, so the outcome of this request is only logged.
        sendClassInNotice("" + MediaConfig.liveId, "2", actionTime, uids, action, "");
    }

    /**
     * 上报设备状态：网络延迟、CPU 与内存占用
     *
     * @param delay  网络延迟，不大于 0 时直接回调失败
     */
    public static void reportLiveDelay(String liveId, String actionTime, long delay, double cpuRate, long memory,
                                       final SuccessListener<FlippedClassInAddNotice> listener,
                                       final ErrorListener error) {
        try {
            // A non-positive delay fails at once through the error listener and sends no request;
            // if error is null here, the NullPointerException is caught and printed.
            if (delay <= 0) {
                error.onErrorResponse(new NetError(ErrorCode.CLIENT_ERROR, ""));
                return;
            }

            // The delay is sent as text, so 120 becomes "120"; if building the JSON fails, an
            // empty string is sent.
            String json_ = LiveJsonBuilder.buildNetworkJson(delay + "", cpuRate, memory);

            FlippedClassInAddNotice$Input input = FlippedClassInAddNotice$Input.buildInput(liveId, "4", actionTime, System.currentTimeMillis() + "", "2", "", "", json_);
            Net.request(LiveCommon.getApplication(), input, new SuccessListener<FlippedClassInAddNotice>() {

                // The caller's listener is captured in an instance initializer; it may be null,
                // and then it is skipped.
                final SuccessListener delegate;

                {
                    this.delegate = listener;
                }

                @Override
                public void onResponse(FlippedClassInAddNotice response) {
                    LiveLogger.logDebug("reportLiveLcsDelay 上报设备状态接口请求成功 ");

                    if (delegate != null) {
                        delegate.onResponse(response);
                    }
                }
            }, new ErrorListener() {

                // The same delegation for errors: a null caller listener is skipped after the
                // failure is logged.
                final ErrorListener delegate;

                {
                    this.delegate = error;
                }

                @Override
                public void onErrorResponse(NetError error) {
                    LiveLogger.logDebug("reportLiveLcsDelay 上报设备状态接口请求失败  e: " + Log.getStackTraceString(error));

                    if (delegate != null) {
                        delegate.onErrorResponse(error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备总内存
     *
     * @return 设备内存容量
     */
    public static long getTotalMemory() {
        try {
            // A cached positive value short-circuits; a failed read returns 0 without caching, so
            // the next call tries again.
            if (cachedTotalMem > 0) {
                return cachedTotalMem;
            }

            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            // The second whitespace-separated token of the first /proc/meminfo line is taken, as
            // in "MemTotal: 3900001 kB", which gives 3900001.
            String memInfo = br.readLine().split("\\s+")[1];
            br.close();
            if (memInfo != null) {

                // That count is divided by 1000 and rounded up, so 3900001 gives 3901.
                Float memF = Float.valueOf(memInfo);
                memF = memF / 1000;
                Double memD = memF.doubleValue();
                cachedTotalMem = (int) Math.ceil(memD);
            }

            if (cachedTotalMem > 0) {
                return cachedTotalMem;
            }

            // The fallback when the file yields nothing positive takes ActivityManager's total
            // bytes divided by 1000000, so 4000000000 bytes gives 4000.
            if (cachedTotalMem <= 0) {
                Application application = LiveCommon.getApplication();
                LiveCommon.getApplication();
                ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(outInfo);
                cachedTotalMem = outInfo.totalMem / 1000000;
                return cachedTotalMem;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取设备可用内存
     *
     * @return 可用内存容量
     */
    private static long getAvailableMemory() {
        try {
            ActivityManager am = (ActivityManager) LiveCommon.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Bytes are divided by 1048576 with integer division before ceil, so 2147483648 bytes
            // gives 2048 and any fraction is dropped.
            long avail = (int) Math.ceil(new Float(mi.availMem / (1024 * 1024)).doubleValue());
            return avail;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 返回内存占用百分比
     *
     * @return 内存占用百分比
     */
    public static long getMemoryUsagePercent() {
        try {
            long totalMem = getTotalMemory();
            long availMem = getAvailableMemory();

            // Returns 0 when the total is unknown or not above the available memory; a total of
            // 4000 with 1000 available gives 3000 / 4000 * 100 = 75, truncated to long.
            if (totalMem != 0 && totalMem > availMem) {
                return (long) ((float)(totalMem - availMem) / totalMem * 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
