/*
 * Base class for voice players that keeps the listener list and the current playState. It also
 * owns the handler that delivers playback events to listeners; subclasses implement updateStatus.
 */
package com.baidu.homework.livecommon.voice.controller;

import java.util.ArrayList;

/**
 * 语音播放控制器
 */
public abstract class VoicePlayController {

    /**
     * Created when the object is constructed, so the constructing thread must have a Looper;
     * listener callbacks later run on that thread.
     */
    public VoicePlayHandler handler = new VoicePlayHandler(this);
    protected int playState = 0;

    /**
     * Created on the first addListener call, so it stays null until then.
     */
    ArrayList<VoicePlayChangedListener> listeners;

    public void addListener(VoicePlayChangedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<VoicePlayChangedListener>();
        }
        // Each listener is added at most once, judged by equals, so repeated registration does not
        // cause duplicate callbacks.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    public void clearListeners(){
        if(null != listeners){
            listeners.clear();
        }
    }

    protected abstract void updateStatus(int status);

}
