/*
 * States the lesson status overlay can take, each carrying a short label.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus;

/**
 * Function 互动Ui所有状态
 */
public enum LessonStatus {
    NORMAL("正常"),
    LOADING("加载中"),
    DISCONNECT("断开连接"),
    TRAFFIC_REMIND("4g提示"),
    OUT_OF_CLASS("下课");

    private String msg;

    LessonStatus(String msg) {
        this.msg = msg;
    }
}
