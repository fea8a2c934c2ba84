/*
 * Keeps one process-wide list of MediaPlayers for raw sounds that H5 pages start. startPlay adds a
 * player, and when that player completes it is removed, released and answered with status 1.
 * closeAll stops and releases every listed player, empties the list and answers status 0.
 */
package com.baidu.homework.activity.web.actions.audio;

import android.app.Activity;
import android.media.MediaPlayer;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the app's raw sounds for H5 pages: the page hears {"status":1} when a sound ends, and
 * {"status":0} when closeAll stops them.
 */
public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void startPlay(Activity activity, String srcName, boolean loop, final JsCallback callback) {
        // getIdentifier gives 0 when no raw resource has that name, and MediaPlayer.create gives
        // null when it cannot prepare one; either way nothing plays and the callback never hears
        // back.
        int resId = activity.getResources().getIdentifier(srcName, "raw", activity.getPackageName());
        final MediaPlayer player = resId == 0 ? null : MediaPlayer.create(activity, resId);
        if (player == null) {
            return;
        }
        this.players.add(player);
        player.setLooping(loop);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Removed before release so a later closeAll never stops a player that is already
                // released; a looping player does not complete, so it stays listed until closeAll.
                AudioPlayer.this.players.remove(player);
                player.release();
                answer(callback, 1);
            }
        });
        player.start();
    }

    public void closeAll(JsCallback callback) {
        for (MediaPlayer player : this.players) {
            player.stop();
            player.release();
        }
        this.players.clear();
        answer(callback, 0);
    }

    static void answer(JsCallback callback, int status) {
        if (callback != null) {
            try {
                callback.call(new JSONObject().put("status", status));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
