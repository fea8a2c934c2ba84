package com.baidu.homework.livecommon.voice;

import android.app.Activity;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;
import com.baidu.homework.livecommon.voice.controller.player.VoicePlayerController;
import com.baidu.homework.livecommon.widget.VoiceSeekView;

import java.io.File;

/**
 * 语音播放: 本地有缓存时直接播放, 否则下载到语音目录后再播放
 */
public class VoicePlayer {

    /**
     * The url the user asked for last; a download that finishes for another url is not played.
     */
    public static String currentUrl;

    public static File getVoiceFile(DirectoryType type, String name) {
        return new File(DirectoryManager.getDirectory(type), name);
    }

    /**
     * The cache file of a recording url, named by its hash code.
     */
    public static File getVoiceFileByUrl(String url) {
        return getVoiceFile(DirectoryType.VOICE, String.valueOf(url == null ? 0 : url.hashCode()));
    }

    public static boolean startPlayback(Activity activity, VoicePlayerController player, VoicePlayChangedListener listener, File file) {
        if (activity == null || player == null) {
            return false;
        }
        if (player.getPlayer() == null) {
            player.initPlayer();
        }
        player.addListener(listener);
        return player.play(file);
    }

    public static void stopPlayback(Activity activity, VoicePlayerController player) {
        if (player != null && player.getPlayer() != null) {
            player.stop();
        }
    }

    /**
     * Stops and drops the listeners, so the row that played before hears nothing more.
     */
    public static void stopAndReset(Activity activity, VoicePlayerController player) {
        stopPlayback(activity, player);
        if (player != null) {
            player.clearListeners();
        }
    }

    public static void downloadAndPlay(final Activity activity, final VoicePlayerController player, final String url, final File file,
                                       final VoiceSeekView seekView, final VoicePlayChangedListener listener) {
        NetRequestHelper.downloadFile(activity, url, file.getPath(), new NetResponseListener<File>() {
            @Override
            public void onResponse(File response) {
                if (url != null && url.equals(currentUrl) && activity != null && !activity.isFinishing()) {
                    if (startPlayback(activity, player, listener, file)) {
                        if (seekView != null) {
                            seekView.setPlayState(1);
                        }
                        return;
                    }
                }
                if (seekView != null) {
                    seekView.setPlayState(0);
                }
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                if (seekView != null) {
                    seekView.setPlayState(0);
                }
                if (listener != null) {
                    listener.onPlayError(VoicePlayChangedListener.ErrorType.OTHER);
                }
            }
        });
    }

    /**
     * Plays the recording at url, which record names; from the cache when it is there.
     */
    public static void playVoice(Activity activity, VoicePlayerController player, String url, String record,
                                 VoicePlayChangedListener listener) {
        currentUrl = url;
        File file = getVoiceFileByUrl(record);
        if (file.exists() && file.length() > 0) {
            startPlayback(activity, player, listener, file);
        } else {
            downloadAndPlay(activity, player, url, file, null, listener);
        }
    }
}
