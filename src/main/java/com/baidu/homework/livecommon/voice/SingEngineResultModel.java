/*
 * Serializable score record for one speech evaluation, filled by SpeechResultParser and passed to
 * SpeechEvaluatorListener.onResult. Either a cloud-test bean or an EvaluateResult fills it. The
 * type field picks which scores are present.
 */
package com.baidu.homework.livecommon.voice;

import java.io.Serializable;

public class SingEngineResultModel implements Serializable {
    /**
     * Holds the raw result JSON text on the cloud-test path; the EvaluateResult path leaves it
     * null.
     */
    public String src;
    /**
     * Neither parser method sets this field.
     */
    private String result_data;
    private int overall;
    private int pron;
    private String serverUrl;
    private long waveTime;
    private int systime;
    /**
     * The parser maps word, sentence, pred and pqan core types to 1 to 4; an unknown core type
     * leaves 0.
     */
    private int type;
    /**
     * Integrity, accuracy and fluency are filled only for types 2 and 3 and otherwise stay 0.
     */
    private int integrity;
    private int accuracy;
    private int fluency;
    /**
     * Set only on the cloud-test path, as is systime.
     */
    private long tipId;

    public String getResult_data() {
        return result_data;
    }

    public void setResult_data(String result_data) {
        this.result_data = result_data;
    }

    public int getOverall() {
        return overall;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public int getPron() {
        return pron;
    }

    public void setPron(int pron) {
        this.pron = pron;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public long getWaveTime() {
        return waveTime;
    }

    public void setWaveTime(long waveTime) {
        this.waveTime = waveTime;
    }

    public int getSystime() {
        return systime;
    }

    public void setSystime(int systime) {
        this.systime = systime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public long getTipId() {
        return tipId;
    }

    public void setTipId(long tipId) {
        this.tipId = tipId;
    }

    @Override
    public String toString() {
        // Leaves out src and result_data.
        return "SingEngineResultModel{" +
                "overall=" + overall +
                ", pron=" + pron +
                ", serverUrl='" + serverUrl + '\'' +
                ", waveTime=" + waveTime +
                ", systime=" + systime +
                ", type=" + type +
                ", integrity=" + integrity +
                ", accuracy=" + accuracy +
                ", fluency=" + fluency +
                ", tipId=" + tipId +
                '}';
    }
}
