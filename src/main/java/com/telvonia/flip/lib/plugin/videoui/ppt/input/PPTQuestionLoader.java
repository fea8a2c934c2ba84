/*
 * Reads the question configuration file at DownLoadPaths.getQuestionConfigPath() into the
 * questionJson string. The constructor starts a one-time background read, and getQuestionJson
 * reads the file again on the caller's thread each time it is called, so both paths write the same
 * field. The class also holds three int states that callers set and that PPTWebBridge.initSmallPet
 * reads to build the pet-state message for the web page.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt.input;

import android.util.Log;

import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.base.ActivityHolder;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.util.LiveLogger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PPTQuestionLoader extends ActivityHolder {

    private Runnable loadTask;
    String questionJson;

    /**
     * problemState, timeState and showTime default to 0 until a setter runs. initSmallPet sends
     * them as problemState, timeState and isShowTime.
     */
    public int problemState = 0;
    public int timeState = 0;
    public int showTime = 0;
    public void setProblemState(int mProblemState) {
        this.problemState = mProblemState;
    }
    public void setTimeState(int mTimeState) {
        this.timeState = mTimeState;
    }
    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    private ExecutorService executor;


    public LiveRoomParams info;

    public PPTQuestionLoader(LiveRoomParams info, LiveBaseActivity activity) {
        super(activity, info.liveId, info.role);
        // Only one task is ever submitted. shutdown() right after execute() still lets that queued
        // read finish, and it stops the executor from taking any more work.
        this.executor = Executors.newSingleThreadExecutor();
        this.info = info;
        startLoading();
    }

    // 在后台线程预读题目配置
    private void startLoading() {
        loadTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Decodes the bytes as UTF-8. If the file is missing, only a stack trace is
                    // printed and questionJson keeps its previous value, which is null on a fresh
                    // instance.
                    questionJson = new String(IoUtils.readBytes(new FileInputStream(DownLoadPaths.getQuestionConfigPath())), Charset.forName("UTF-8"));
                    LiveLogger.logDebug("PPTInfo initQuestionData success");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
        executor.execute(loadTask);
        executor.shutdown();
    }

    public String getQuestionJson() {
        LiveLogger.logDebug("PPTInfo getJson is null so read");
        try {
            String path = DownLoadPaths.getQuestionConfigPath();
            Log.d("ppt","ppt 资源路径："+path);
            FileInputStream fis = new FileInputStream(path);
            byte[] bytes = IoUtils.readBytes(fis);
            // This read decodes with the platform default charset. If the file is missing, the
            // method returns whatever questionJson already held: the background result, an earlier
            // read, or null.
            questionJson = new String(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return questionJson;
    }

}
