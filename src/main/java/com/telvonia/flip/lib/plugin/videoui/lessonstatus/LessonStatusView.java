package com.telvonia.flip.lib.plugin.videoui.lessonstatus;

/**
 * Function 互动的ui接口
 */
public interface LessonStatusView {

    /**
     * The plugin compares this value to decide whether to replace the view, and copies it as its
     * own status.
     */
    LessonStatus getStatus();//返回当前view的状态

    void show();//显示ＵＩ

    void hide();//消失ui

}
