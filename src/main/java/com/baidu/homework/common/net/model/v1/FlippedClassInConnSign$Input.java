/*
 * Builds the request for /flipped_classin/basic/connsign. It carries a long timeStamp, a version
 * string, an int versionCode and an agoraVersion string. buildInput calls the private constructor,
 * which links the request to the FlippedClassInConnSign response class. getParams returns the four
 * values as a map, and toString renders them as a query-style string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class FlippedClassInConnSign$Input extends InputBase
{
    public static final String URL = "/flipped_classin/basic/connsign";
    public long timeStamp;
    public String version;
    public int versionCode;
    public String agoraVersion;
    
    @Override
    public Map<String, Object> getParams() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // timeStamp is boxed as a Long and versionCode as an Integer. The two strings go into the
        // map unencoded.
        hashMap.put("timeStamp", this.timeStamp);
        hashMap.put("version", this.version);
        hashMap.put("versionCode", this.versionCode);
        hashMap.put("agoraVersion", this.agoraVersion);
        return hashMap;
    }
    
    private FlippedClassInConnSign$Input(final long timeStamp, final String version, final int versionCode, final String agoraVersion) {
        this.__aClass = FlippedClassInConnSign.class;
        this.__url = "/flipped_classin/basic/connsign";
        this.__method = 1;
        this.timeStamp = timeStamp;
        this.version = version;
        this.versionCode = versionCode;
        this.agoraVersion = agoraVersion;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/flipped_classin/basic/connsign");
        sb.append("?");
        // The numbers are appended directly, while version and agoraVersion pass through
        // StringUtils.encode.
        sb.append("&timeStamp=").append(this.timeStamp);
        sb.append("&version=").append(StringUtils.encode(this.version));
        sb.append("&versionCode=").append(this.versionCode);
        sb.append("&agoraVersion=").append(StringUtils.encode(this.agoraVersion));
        return sb.toString();
    }
    
    public static FlippedClassInConnSign$Input buildInput(final long timeStamp, final String version, final int versionCode, final String agoraVersion) {
        return new FlippedClassInConnSign$Input(timeStamp, version, versionCode, agoraVersion);
    }
}
