/*
 * Builds the device-check report sent from the student device. The nested Input carries the role,
 * the microphone, camera and speaker names and states, a test result and a report type, and it
 * adds the OS release and total memory read on the device itself. Callers create it only through
 * buildInput. The constructor sets the inherited request fields that tie it to the URL below and
 * to the outer class, whose two int fields default to 0.
 */
package com.baidu.homework.common.net.model.v1;

import android.os.Build;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.util.DeviceReporter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报学生机设备检测结果
 */
public class FlippedClassInDeviceCheck implements Serializable {
    /**
     * Both stay at 0 unless something else assigns them. They are plain ints, so a value above
     * 2147483647 does not fit.
     */
    public int availableSYSV = 0;
    public int timeStamp = 0;

    public static class Input extends InputBase {
        public static final String URL = "/flipped-classin/loginfo/devicecheck";

        /**
         * 身份：20:普通用户 21:班主任 22:老师 23:专家 24:助理
         */
        public int role;
        /**
         * 麦克风设备名称
         */
        public String microphoneName;
        /**
         * 麦克风权限状态 0:关 1:开
         */
        public int microphoneStatus;
        /**
         * 摄像头设备名称
         */
        public String cameraName;
        /**
         * 摄像头权限状态 0:关 1:开
         */
        public int cameraStatus;
        /**
         * 扬声器设备名称
         */
        public String speakerName;
        /**
         * 扬声器状态 0:关 1:开
         */
        public int speakerStatus;
        /**
         * 设备调用预调用能力 1:成功 0:失败
         */
        public int testResult;
        /**
         * 系统版本号
         */
        public String systemName;
        /**
         * 运行内存
         */
        public String memTotal;
        /**
         * 1：与服务端兼容性检测 2：麦克风，扬声器权限 3：摄像头权限 4：TBS，SurfaceView 5:音视频初始化
         */
        public int rType;

        /**
         * Builds a readable form: app name, URL, "?", then each parameter prefixed with "&", so
         * the text reads "?&role=...". Only the three device names pass through
         * StringUtils.urlEncode. systemName and memTotal are appended as they were stored at
         * construction.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(LiveCommon.getAppName());
            stringBuilder.append(URL);
            stringBuilder.append("?");
            stringBuilder.append("&role=").append(role);
            stringBuilder.append("&microphoneName=").append(StringUtils.urlEncode(microphoneName));
            stringBuilder.append("&microphoneStatus=").append(microphoneStatus);
            stringBuilder.append("&cameraName=").append(StringUtils.urlEncode(cameraName));
            stringBuilder.append("&cameraStatus=").append(cameraStatus);
            stringBuilder.append("&speakerName=").append(StringUtils.urlEncode(speakerName));
            stringBuilder.append("&speakerStatus=").append(speakerStatus);
            stringBuilder.append("&testResult=").append(testResult);
            stringBuilder.append("&systemVersion=").append(systemName);
            stringBuilder.append("&memTotal=").append(memTotal);
            stringBuilder.append("&rType=").append(rType);

            return stringBuilder.toString();
        }

        /**
         * Returns a fresh map on each call with raw, unencoded values. Here systemVersion and
         * memTotal are read again from Build.VERSION.RELEASE and DeviceReporter rather than taken
         * from the fields, so they reflect the moment of this call.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("role", role);
            params.put("microphoneName", microphoneName);
            params.put("microphoneStatus", microphoneStatus);
            params.put("cameraName", cameraName);
            params.put("cameraStatus", cameraStatus);
            params.put("speakerName", speakerName);
            params.put("speakerStatus", speakerStatus);
            params.put("testResult", testResult);
            params.put("systemVersion", Build.VERSION.RELEASE);
            // The long literal 1000L makes the product a long, and + "" turns it into text; a
            // reading of 8 becomes "8000".
            params.put("memTotal", DeviceReporter.getTotalMemory() * 1000L + "");
            params.put("rType", rType);

            return params;
        }

        /**
         * Private, so instances come only from buildInput. The OS release and memory are captured
         * here rather than passed in.
         */
        private Input(int role,
                      String microphoneName, int microphoneStatus, String cameraName, int cameraStatus,
                      String speakerName, int speakerStatus, int testResult, int rType) {
            // Sets the inherited request fields first: the outer class, the endpoint path and
            // method code 1.
            this.__aClass = com.baidu.homework.common.net.model.v1.FlippedClassInDeviceCheck.class;
            this.__url = URL;
            this.__method = 1;

            this.role = role;
            this.microphoneName = microphoneName;
            this.microphoneStatus = microphoneStatus;
            this.cameraName = cameraName;
            this.cameraStatus = cameraStatus;
            this.speakerName = speakerName;
            this.speakerStatus = speakerStatus;
            this.testResult = testResult;
            // Kept for toString; the request sends it under the key systemVersion.
            systemName = Build.VERSION.RELEASE;
            //单位kb
            memTotal = DeviceReporter.getTotalMemory() * 1000L + "";
            this.rType = rType;

        }

        /**
         * Passes its nine arguments through to the private constructor in the same order.
         */
        public static Input buildInput(int role,
                                      String microphoneName, int microphoneStatus, String cameraName, int cameraStatus,
                                      String speakerName, int speakerStatus, int testResult, int rType) {
            return new Input(role, microphoneName, microphoneStatus, cameraName, cameraStatus, speakerName, speakerStatus, testResult, rType);
        }
    }
}
