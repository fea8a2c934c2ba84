/*
 * Holds the settings for one evaluation or voice recognition run, filled through plain getters and
 * setters. EvaluateManager reads the audio recorder, evaluate file and record file to pick an
 * audio source. The whole object is handed to UploadTask and EvaluateRequest. EvaluateRequest
 * reads operationType on every event to decide which callback interface receives it. Nothing is
 * validated or copied, so a config shared between requests is seen by all of them.
 */
package com.dradenor.evaluate;

import com.dradenor.evaluate.recorder.IAudioRecorder;

import java.io.File;
import java.util.Map;

public class EvaluateConfig {
    protected String mAudioFormat = "mp3";
    protected String mEvaluateUrl;
    protected String mCuid;
    protected Map<String, String> mExtraHeaders;
    protected Map<String, Object> mExtraParams;
    /**
     * Starts at -1 rather than 0, so an unset uid differs from a real zero.
     */
    protected long mUid = -1;

    protected String mBosBucket;
    protected String mBosDir;
    protected String mFrom;
    protected int mScoreType;
    protected String mRefText;
    protected String mKeyPoint;
    /**
     * The getter and setter for this flag and the two timeouts below only store values; nothing in
     * this class reads them itself.
     */
    protected boolean useWebSocket;
    protected int httpConnectTimeout;
    protected int httpReadTimeout;
    /**
     * EvaluateRequest sends events to the voice recognition callback only when this is 1; with 0
     * or any other value they go to the evaluation callback. A request started through
     * startVoiceEvaluate therefore needs this set to 1 for its callback to hear anything.
     */
    protected int operationType = 0;

    // 指定两个文件，评测文件存在时优先使用评测文件
    protected File mRecordFile;
    protected File mEvaluateFile;

    /**
     * When set, EvaluateManager.startEvaluate uses this recorder as is and ignores both files.
     * startVoiceEvaluate never reads it.
     */
    protected IAudioRecorder mAudioRecorder;

    /**
     * Leaves from, refText and the maps null and scoreType at 0, so callers fill what they need
     * through setters.
     */
    public EvaluateConfig() {

    }

    public EvaluateConfig(String from, int scoreType, String refText) {
        this.mFrom = from;
        this.mScoreType = scoreType;
        this.mRefText = refText;
    }

    /**
     * --------------getter-setter-------------------
     **/
    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getAudioFormat() {
        return mAudioFormat;
    }

    public void setAudioFormat(String mAudioFormat) {
        this.mAudioFormat = mAudioFormat;
    }

    public Map<String, String> getExtraHeaders() {
        return mExtraHeaders;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes to that map are seen by
     * whoever reads this config.
     */
    public void setExtraHeaders(Map<String, String> mExtraHeaders) {
        this.mExtraHeaders = mExtraHeaders;
    }

    public Map<String, Object> getExtraParams() {
        return mExtraParams;
    }

    /**
     * Stores the caller's map by reference, the same as the headers setter.
     */
    public void setExtraParams(Map<String, Object> mExtraParams) {
        this.mExtraParams = mExtraParams;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    public String getCuid() {
        return mCuid;
    }

    public void setCuid(String mCuid) {
        this.mCuid = mCuid;
    }

    public String getBosBucket() {
        return mBosBucket;
    }

    public void setBosBucket(String mBosBucket) {
        this.mBosBucket = mBosBucket;
    }

    public String getBosDir() {
        return mBosDir;
    }

    public void setBosDir(String mBosDir) {
        this.mBosDir = mBosDir;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String mFrom) {
        this.mFrom = mFrom;
    }

    public int getScoreType() {
        return mScoreType;
    }

    public void setScoreType(int mScoreType) {
        this.mScoreType = mScoreType;
    }

    public String getRefText() {
        return mRefText;
    }

    public void setRefText(String mRefText) {
        this.mRefText = mRefText;
    }

    public String getKeyPoint() {
        return mKeyPoint;
    }

    public void setKeyPoint(String mKeyPoint) {
        this.mKeyPoint = mKeyPoint;
    }

    public File getRecordFile() {
        return mRecordFile;
    }

    public void setRecordFile(File mRecordFile) {
        this.mRecordFile = mRecordFile;
    }

    public File getEvaluateFile() {
        return mEvaluateFile;
    }

    public void setEvaluateFile(File mEvaluateFile) {
        this.mEvaluateFile = mEvaluateFile;
    }

    public String getEvaluateUrl() {
        return mEvaluateUrl;
    }

    public void setEvaluateUrl(String mEvaluateUrl) {
        this.mEvaluateUrl = mEvaluateUrl;
    }

    public boolean isUseWebSocket() {
        return useWebSocket;
    }

    public void setUseWebSocket(boolean useWebSocket) {
        this.useWebSocket = useWebSocket;
    }

    public IAudioRecorder getAudioRecorder() {
        return mAudioRecorder;
    }

    public void setAudioRecorder(IAudioRecorder mAudioRecorder) {
        this.mAudioRecorder = mAudioRecorder;
    }

    public int getHttpConnectTimeout() {
        return httpConnectTimeout;
    }

    public void setHttpConnectTimeout(int httpConnectTimeout) {
        this.httpConnectTimeout = httpConnectTimeout;
    }

    public int getHttpReadTimeout() {
        return httpReadTimeout;
    }

    public void setHttpReadTimeout(int httpReadTimeout) {
        this.httpReadTimeout = httpReadTimeout;
    }
}
