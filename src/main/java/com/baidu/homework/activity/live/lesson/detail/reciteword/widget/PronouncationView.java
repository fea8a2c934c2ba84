/*
 * Shows a speaker icon that plays a word's pronunciation from a URL. playPronunciation makes a
 * MediaPlayer if none was supplied and looks in the temp directory for a file named from the URL.
 * If the file is missing it downloads it, showing a progress bar meanwhile, and the download
 * callback renames the result into that cache and plays it. playFile stops and resets the player,
 * prepares it asynchronously, and on prepare starts an animated speaker background that is swapped
 * back to the static icon on completion. A player given through setMediaPlayer belongs to the
 * caller, while one created here is released when the view is detached.
 */
package com.baidu.homework.activity.live.lesson.detail.reciteword.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.lib_lessondetail.R;

import java.io.File;
import java.io.IOException;

/**
 * 播放单词发音的控件
 */

public class PronouncationView extends FrameLayout {
    /**
     * 是否此View拥有mediaPlayer，在播放时new的
     */
    private boolean ownsPlayer;

    public PronouncationView(Context context) {
        super(context);
        initView(context);
    }

    public PronouncationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.live_base_word_pronounce_item, this);
        speakerIcon = (ImageView) findViewById(R.id.pi_img);
        progressBar = (ProgressBar) findViewById(R.id.pi_progress);
    }

    /**
     * 播放发音
     * @param pronounceUrl 发音音频的地址
     */
    public void playPronunciation(final String pronounceUrl) {
        try {
            // Creating the player here marks it as owned, so onDetachedFromWindow knows to release
            // it.
            if (mediaPlayer == null) {
                ownsPlayer = true;
                mediaPlayer = new MediaPlayer();
            }
            File audio = new File(DirectoryManager.getDirectory(DirectoryType.TMP), StringUtils.toFileName(pronounceUrl));
            if (!audio.exists()) {
                downloadAudio(pronounceUrl);
            }
            // If the file was missing, playFile returns at once because the file still does not
            // exist. Playback then happens later in the download callback.
            playFile(audio);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法传入一个mediaPlayer，该mediaPlayer在销毁的时候被外界管理和回收
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        // Because ownsPlayer is cleared, detaching never releases this player. While it is
        // non-null, playPronunciation reuses it instead of creating a new one.
        this.mediaPlayer = mediaPlayer;
        this.ownsPlayer = false;
    }

    private void downloadAudio(final String url) {
        progressBar.setVisibility(VISIBLE);
        speakerIcon.setVisibility(GONE);

        NetRequestHelper.download(getContext(),
                url,
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        onFileDownloaded((File)response);
                    }

                    void onFileDownloaded(File audio) {
                        progressBar.setVisibility(GONE);
                        speakerIcon.setVisibility(VISIBLE);
                        if (audio != null) {
                            String fileName = StringUtils.toFileName(url);
                            File tofile = new File(DirectoryManager.getDirectory(DirectoryType.TMP), fileName);
                            // If the rename does not produce tofile, the exists check in playFile
                            // makes it return without playing.
                            audio.renameTo(tofile);
                            try {
                                playFile(tofile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // 下载失败时不播放，只换回图标
                        progressBar.setVisibility(GONE);
                        speakerIcon.setVisibility(VISIBLE);
                    }
                });
    }

    void playFile(File file) throws IOException {
        // Returns quietly when there is nothing to play or the player has already been released on
        // detach.
        if (file == null || !file.exists() || mediaPlayer == null) {
            return;
        }
        // Stop, animation reset and player reset must come before setDataSource, because a
        // MediaPlayer only accepts a new data source from its idle state.
        stopPlayer();
        resetAnimation();
        try {
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.setDataSource(file.getAbsolutePath());
        // Preparation is asynchronous, so the animation and playback start only inside the
        // prepared listener.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A fresh animation drawable is loaded on every prepare and stored in the static
                // field. stopAnimation and resetAnimation act on whichever drawable was stored
                // last.
                speakerAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.live_base_word_activity_recitation_exercise_anim);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    speakerIcon.setBackground(speakerAnimation);
                } else {
                    speakerIcon.setBackgroundDrawable(speakerAnimation);
                }
                startAnimation(speakerAnimation);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopAnimation(speakerIcon);
                    }
                });
            }
        });
    }

    void startAnimation(AnimationDrawable speakerAnimation) {
        if (null != speakerAnimation && !speakerAnimation.isRunning()) {
            speakerAnimation.start();
        }
    }

    void stopAnimation(ImageView imageView) {
        // The static speaker image is restored only if the animation was still running.
        if (speakerAnimation != null && speakerAnimation.isRunning()) {
            speakerAnimation.stop();
            imageView.setBackgroundResource(R.drawable.word_recitation_exercise_big_speaker);
        }
    }

    /**
     * 还原到初始状态
     */
    private void resetAnimation() {
        if (speakerAnimation != null && speakerAnimation.isRunning()) {
            speakerAnimation.stop();
            // Leaves the stopped animation showing frame index 2.
            speakerAnimation.selectDrawable(2);
        }
    }

    private void stopPlayer() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a player created by this view is released. Setting it to null lets a later
        // playPronunciation create a fresh one.
        if (ownsPlayer && mediaPlayer != null) {
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        }
    }

    MediaPlayer mediaPlayer;//音频播放器
    /**
     * Being static, this single reference is shared by every instance of the view.
     */
    static AnimationDrawable speakerAnimation;//音频播放动画
    ImageView speakerIcon;//音频播放图片
    ProgressBar progressBar;
}
