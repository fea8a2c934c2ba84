/*
 * Plays one local file path or network URL at a time through a single lazily created MediaPlayer,
 * and drives an optional SeekBar (range 0–1000) and a progress listener from a Handler that
 * re-posts UPDATE_PROGRESS while audio plays. playUrl resets the player and prepares it
 * asynchronously. The prepared callback then either seeks to a dragged or remembered position, and
 * the seek completion starts playback through resume, or it calls resume directly. pause and stop
 * record positions per URI in mPlayPositions, which the prepared callback consults, and completion
 * removes that entry.
 */
package com.dradenor.evaluate;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PlayController {
    /**
     * Progress p stands for duration * p / 1000 milliseconds, both in progressToDuration and in
     * updateProcess.
     */
    private static final int MAX_PROGRESS = 1000;
    private static final int DEF_PROCESS_UPDATE_INTERVAL = 500;
    private static final int UPDATE_PROGRESS = 1;
    String mPlayUri;
    MediaPlayer mPlayer;
    /**
     * Last known position in ms per URI; stop stores 0. If a key is present, onPrepared seeks
     * before playing instead of starting directly.
     */
    Map<String, Integer> mPlayPositions = new HashMap<String, Integer>();
    private Context mContext;
    SeekBar mSeekBar;
    /**
     * Buffer percent 0–100, multiplied by 10 for the SeekBar's 0–1000 secondary progress.
     */
    int mCurrentBufferPercentage;
    boolean mPrepared;
    boolean mPaused;
    boolean mDragging;
    /**
     * Duration captured when prepared; a different value later is treated as a different track.
     */
    int mDuration;
    OnPlayStatusChangeListener mListener;

    int mProcessUpdateInterVal = DEF_PROCESS_UPDATE_INTERVAL;
    /**
     * SeekBar progress dragged before preparation finishes, applied once by onPrepared or resume;
     * -1 means none.
     */
    int mDesireProgress = -1;

    public PlayController(Context context) {
        mContext = context;
    }

    /**
     * A Handler built without a Looper is bound to the thread that constructs this controller, so
     * progress updates run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    updateProcess();
                    // Reschedules only while playing and not dragging, so the loop ends on pause,
                    // completion or drag until resume or onStopTrackingTouch restarts it.
                    if (!mDragging && mPlayer != null && mPlayer.isPlaying()) {
                        sendMessageDelayed(obtainMessage(UPDATE_PROGRESS),
                                mProcessUpdateInterVal);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public interface OnPlayStatusChangeListener {
        void onProgressChange(int duration, int playProgress);
    }


    int progressToDuration(int progress) {
        // The long cast prevents overflow: 3,000,000 ms at progress 800 is 2.4e9 before dividing.
        // 200,000 ms at progress 250 gives 50,000 ms.
        return !mPrepared ? 0 : (int) ((long) mPlayer.getDuration() * progress / 1000);
    }

    private OnSeekBarChangeListener mSeekListener = new OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // Stops polling so updateProcess does not move the thumb while the user holds it.
            mHandler.removeMessages(UPDATE_PROGRESS);

        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Programmatic setProgress calls arrive with fromuser false and discard any pending
            // dragged progress.
            if (!fromuser || mPlayer == null) {
                mDesireProgress = -1;
                return;
            }
            // Seeks at once when prepared. Otherwise the value is kept for onPrepared or resume.
            if (mPrepared) {
                mPlayer.seekTo(progressToDuration(progress));
            } else {
                mDesireProgress = progress;
            }
            return;
        }

        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            updateProcess();
            mHandler.sendEmptyMessage(UPDATE_PROGRESS);

        }
    };


    public void setSeekBar(SeekBar bar) {
        if (bar != null) {
            // The fixed maximum keeps the bar in step with progressToDuration and updateProcess.
            bar.setMax(MAX_PROGRESS);
            bar.setOnSeekBarChangeListener(mSeekListener);
        }
        mSeekBar = bar;
    }

    private OnPreparedListener mOnPreparedListener = new OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            mPrepared = true;
            mDuration = mp.getDuration();
            if (!mPaused) {
                if (mPlayPositions.containsKey(mPlayUri)) { //已经播放过，需要跳转到指定位置
                    // A drag made during preparation wins over the remembered position. The seek's
                    // completion calls resume, which starts playback.
                    int desirePosition = mDesireProgress >= 0 ? progressToDuration(mDesireProgress) : mPlayPositions.get(mPlayUri);
                    mPlayer.seekTo(desirePosition);
                    mHandler.removeMessages(UPDATE_PROGRESS);
                    mHandler.sendEmptyMessage(UPDATE_PROGRESS);
                } else { //不在播放序列中
                    resume();
                }
            }
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Only stored here; the next updateProcess displays it.
            mCurrentBufferPercentage = percent;
        }
    };

    private MediaPlayer.OnErrorListener mOnErrorListener = new OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false makes MediaPlayer also invoke the completion listener after the
            // error.
            mPrepared = false;
            return false;
        }
    };

    private OnSeekCompleteListener mOnSeekCompleteListener = new OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Every completed seek, including user drags while paused, calls resume and so starts
            // playback.
            resume();
        }
    };

    private OnCompletionListener mOnCompletionListener = new OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            mHandler.removeMessages(UPDATE_PROGRESS);
            // Also blanks mPlayUri when it matches, so pause and stop will not record a position
            // for the finished track.
            clearPosition(mPlayUri);
            if (mp.getDuration() == mDuration) { // only for the track that was prepared last
                if (mSeekBar != null) {
                    mSeekBar.setProgress(MAX_PROGRESS);
                }
                if (mListener != null && mPlayer != null) {
                    int duration = mPlayer.getDuration();
                    mListener.onProgressChange(duration, duration);
                }
            }
        }
    };

    void resume() {
        if (mPlayer != null) {
            // Applies and consumes a pending drag before starting.
            if (mDesireProgress >= 0) {
                mPlayer.seekTo(progressToDuration(mDesireProgress));
                mDesireProgress = -1;
            }
            mPlayer.start();
            mHandler.removeMessages(UPDATE_PROGRESS);
            mHandler.sendEmptyMessage(UPDATE_PROGRESS);
        }
    }

    int updateProcess() {
        int position = 0;
        // Returns 0 unless the player is prepared, playing and not being dragged.
        if (mPlayer != null && !mDragging && mPlayer.isPlaying() && mPrepared) {
            position = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            if (duration != mDuration) { //当前播放的非同一首歌曲
                // After reset the player is no longer playing, so the handler loop stops on this
                // tick.
                mPlayer.reset();
                clearPosition(mPlayUri);
            } else if (position < duration && duration < 12 * 60 * 60 * 1000) {
                if (mSeekBar != null) {
                    if (duration > 0) {
                        // Example: 45,000 ms of 180,000 ms gives progress 250.
                        mSeekBar.setProgress((int) ((float) position * 1000 / (float) duration));
                    }
                    mSeekBar.setSecondaryProgress(mCurrentBufferPercentage * 10);
                }
                if (mListener != null) {
                    mListener.onProgressChange(duration, position);
                }
            }
        }
        return position;
    }

    public void clearPosition(String url) {
        // Normalizes a plain path to the key form playUrl uses. Network URLs and prefixed paths
        // are kept as they are.
        if (!StringUtils.isNetworkUrl(url) && url != null && !url.startsWith("file://")) {
            url = "file://" + url;
        }
        mPlayPositions.remove(url);
        if (TextUtils.equals(url, mPlayUri)) {
            mPlayUri = "";
        }
    }

    public void playUrl(String url) {
        // A missing local file returns before any state changes, so the current track keeps
        // playing.
        if (!StringUtils.isNetworkUrl(url)) {
            File file = new File(url);
            if (file.exists()) {
                url = "file://" + url;
            } else {
                return;
            }

        }
        try {
            mPlayUri = url;
            this.mPaused = false;
            mPrepared = false;
            beforePrepare();
            Uri uri = Uri.parse(url);
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Cache-Control", "no-cache");
            mPlayer.setDataSource(mContext, uri, headers);
            // Drops a drag made for the previous track. Drags made during this preparation set it
            // again.
            mDesireProgress = -1;
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // reset returns the player to Idle so a later playUrl can set a new data source.
            mPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
            mPlayer.reset();
        }
    }

    //先判断是不是正在播放的uri,一定要播放并且需要从头播放，请使用PlayUrl方法;
    public void playOrStart(String url) {
        // Continues from the paused position without seeking, only for the same normalized URI
        // when prepared and paused. Anything else restarts via playUrl.
        if (mPaused && mPrepared && TextUtils.equals(StringUtils.isNetworkUrl(url) ? url : "file://" + url, mPlayUri)) {
            mHandler.removeMessages(UPDATE_PROGRESS);
            mHandler.sendEmptyMessage(UPDATE_PROGRESS);
            mPlayer.start();
        } else {
            playUrl(url);
        }
    }

    private void beforePrepare() {
        mCurrentBufferPercentage = 0;
        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
        }
        // The player and its listeners are created once and reused for every track.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            mPlayer.setOnPreparedListener(mOnPreparedListener);
            mPlayer.setScreenOnWhilePlaying(false);
            mPlayer.setOnErrorListener(mOnErrorListener);
            mPlayer.setOnCompletionListener(mOnCompletionListener);
            mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        }
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        // reset is required before setDataSource can be called on a reused player.
        mPlayer.reset();
    }

    public void setPlayStatusChangeListener(OnPlayStatusChangeListener listener) {
        mListener = listener;
    }

    public void setProcessUpdateInterval(int interval) {
        // Negative values are clamped to 0, which re-posts updates with no delay.
        mProcessUpdateInterVal = Math.max(interval, 0);
    }

    public void pause() {
        mDesireProgress = -1;
        mHandler.removeMessages(UPDATE_PROGRESS);
        if (!TextUtils.isEmpty(mPlayUri)) {
            // Saves the position so a later playUrl of the same URI seeks back to it when
            // prepared.
            mPlayPositions.put(mPlayUri, mPlayer.getCurrentPosition());
        }
        mPaused = true;
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        mDesireProgress = -1;
        mHandler.removeMessages(UPDATE_PROGRESS);
        mPaused = true;
        try {
            if (!TextUtils.isEmpty(mPlayUri)) {
                // Storing 0 makes the next preparation of this URI seek to the start, then start
                // from onSeekComplete.
                mPlayPositions.put(mPlayUri, 0);
            }
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
                // A stopped player must be prepared again, so playOrStart will take the playUrl
                // path.
                mPrepared = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void release() {
        mHandler.removeMessages(UPDATE_PROGRESS);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        if (mPlayPositions != null) {
            // Reports each remaining network URL with its last recorded position. Local files and
            // completed tracks, whose entries were removed, are not reported.
            Set<String> keySet = mPlayPositions.keySet();
            if (keySet != null) {
                for (String url : keySet) {
                    if (StringUtils.isNetworkUrl(url)) {
                        StatManager.sendEventParams("RECITE_STOP_PLAY_URL", "url", url, "position", String.valueOf(mPlayPositions.get(url)));
                    }
                }
            }

        }
    }

}
