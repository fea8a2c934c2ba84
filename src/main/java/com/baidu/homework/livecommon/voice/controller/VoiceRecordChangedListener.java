/*
 * Reasons a voice recording can fail, grouped under one enum for error reporting.
 */
package com.baidu.homework.livecommon.voice.controller;

public interface VoiceRecordChangedListener {

    public enum ErrorType {
        FILE_CREATE_FAILED, SDCARD_NO_SPACE, CLOSE_FILE_FAILED, NEW_AMR_FAILED, UNINITIALIZED_FAILED,OTHER_ERROR;
    }

}
