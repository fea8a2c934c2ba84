/*
 * Maps each action to the name of a global window function in the web page, which PPTWebBridge
 * calls through a javascript: URL. The function name can differ from the constant name; for
 * example, notifyFeLocalPath calls jsSendUrl. Some names are shared: jsSetQuestionState and
 * jsOpenInteractiveQuestion both map to jsOpenInteractiveQuestion, and setPlayer and
 * jsSynchMessage_setPlayer both map to setPlayer.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt.util;

public enum  FeAction {
    notifyFeDispatchBean("notifyFeDispatchBean"),
    jsCommand("jsCommand"),
    jsTeachingCmd("jsTeachingCmd"),
    jsH5NextPageHX("jsH5NextPageHX"),
    jsH5PrevPageHX("jsH5PrevPageHX"),
    jsGotoPageHX("jsGotoPageHX"),
    jsRenderHandWriting("jsRenderHandWriting"),//渲染笔迹
    jsTeachingData("jsTeachingData"),
    jsVideoControl("jsVideoControl"),
    jsSetVideoState("jsSetVideoState"),
    jsGetVideoState("jsGetVideoState"),
    setPlayer("setPlayer"),
    notifyFeRace("notifyFeRace"),
    jsPetState("jsPetState"),
    notifyFeLocalPath("jsSendUrl"),

    /**
     * callFeAction does not call these names directly. It places an action's name inside the data
     * of a jsSynchMessage call.
     */
    jsSynchMessage("jsSynchMessage"),
    jsSynchMessage_setUserInfo("setUserInfo"),
    jsSynchMessage_setExamData("setExamData"),
    jsSynchMessage_jsInitQuestionPage("jsInitQuestionPage"),
    jsSynchMessage_setPlayer("setPlayer"),
    jsSynchMessage_showQuestion("showQuestion"),

    //录音结束
    jsRecordStop("jsRecordStop"),
    jsStageOffSuccess("jsStageOffSuccess"),
    //发送学生进入 学生登台列表
    jsAddStudentBean("jsAddStudentBean"),
    //设置问题状态
    jsSetQuestionState("jsOpenInteractiveQuestion"),
    //学生状态
    jsStudentState("jsStudentState"),
    //麦克风音量
    jsMicrophoneVolume("jsMicrophoneVolume"),
    //必要设置
    jsNecessarySettings("jsNecessarySettings"),
    jsPullImage("jsPullImage"),
    jsNativeCallWeb("nativeCallWeb"),
    jsOpenInteractiveQuestion("jsOpenInteractiveQuestion"),
    //h5弹幕消息
    jsHXBarrageSend("jsHXBarrageSend"),
    jsNativeSynchMessage("jsNativeSynchMessage"),
    jsHXRecordBarrage("jsHXRecordBarrage"),
    //弹幕状态
    jsHXBarrageState("jsHXBarrageState");



    private String jsName;

    /**
     * The key is stored as given. touchFeAction and callFeAction send nothing for an action whose
     * name is empty.
     */
    FeAction(String key) {
        this.jsName = key;
    }

    public String getJsName() {
        return jsName;
    }
}
