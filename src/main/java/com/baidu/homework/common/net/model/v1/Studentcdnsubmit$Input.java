/*
 * Reports one CDN playback event for a lesson. The factory builds the object from ten arguments,
 * logs its toString through LiveLogger and returns it. The constructor fixes source to android and
 * extData to the text null, so neither is a factory argument. getParams returns all twelve fields
 * as a map, while toString gives a readable line prefixed with LiveCommon.getAppName.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;

import java.util.HashMap;
import java.util.Map;

public class Studentcdnsubmit$Input extends InputBase {
    public int action;
    public int lessonId;
    /**
     * studentId, pullAddress, pullIP, network, clientTime and extData have package access, so code
     * outside this package fills them only through the factory.
     */
    long studentId;
    public String source;
    public String vcname;
    public String device;
    public int cost;
    String pullAddress;
    String pullIP;
    String network;
    long clientTime;
    String extData;

    public static final String URL = "/elive/notice/studentcdn";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();

        params.put("action", this.action);

        params.put("lessonId", this.lessonId);

        params.put("studentId", this.studentId);

        params.put("source", this.source);

        params.put("vcname", this.vcname);

        params.put("device", this.device);

        params.put("cost", this.cost);

        params.put("pullAddress", this.pullAddress);

        params.put("pullIP", this.pullIP);

        params.put("network", this.network);

        // clientTime and studentId are boxed to Long, and the other numbers are boxed to Integer.
        params.put("clientTime", this.clientTime);

        params.put("extData", this.extData);

        return params;
    }

    private Studentcdnsubmit$Input(int action, int lessonId, long studentId, String vcname, String device, int cost, String pullAddress, String pullIP, String network, long clientTime) {
        super();
        this.__aClass = Studentcdnsubmit.class;
        this.__url = URL;
        this.__method = 1;

        this.action = action;

        this.lessonId = lessonId;

        this.studentId = studentId;

        // Every instance starts with source set to android, but the field stays public, so it can
        // still be changed after building.
        this.source = "android";

        this.vcname = vcname;

        this.device = device;

        this.cost = cost;

        this.pullAddress = pullAddress;

        this.pullIP = pullIP;

        this.network = network;

        this.clientTime = clientTime;

        // This is the four-letter string null, not a null reference, so both the map and the log
        // carry that text.
        this.extData = "null";

    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(LiveCommon.getAppName());
        buff.append(URL).append("?");
        buff.append("&action=").append(action);
        buff.append("&lessonId=").append(lessonId);
        buff.append("&studentId=").append(studentId);
        buff.append("&source=").append(source);
        buff.append("&vcname=").append(vcname);
        buff.append("&device=").append(device);
        buff.append("&cost=").append(cost);
        buff.append("&pullAddress=").append(pullAddress);
        buff.append("&pullIp=").append(pullIP);
        buff.append("&network=").append(network);
        buff.append("&clientTime=").append(clientTime);
        buff.append("&extData=").append(extData);
        return buff.toString();
    }

    public static Studentcdnsubmit$Input buildWebSocketInput(int action, int lessonId, long studentId, String vcname, String device, int cost, String pullAddress, String pullIP, String network, long clientTime) {
        Studentcdnsubmit$Input input = new Studentcdnsubmit$Input(action, lessonId, studentId, vcname, device, cost, pullAddress, pullIP, network, clientTime);
        // The log runs once per build and prints every field, because string concatenation calls
        // toString.
        LiveLogger.log("Studentcdnsubmit", "Studentcdnsubmit string: " + input);
        return input;
    }
}
