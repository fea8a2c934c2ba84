/*
 * Plays a single video in a VideoView with the platform MediaController. There are two ways in,
 * and both feed the same INPUT_ extras. The static factories fill these extras directly, while a
 * route launch is copied into them at the start of onCreate, so later code reads one set of keys.
 * onCreate resolves the URL, the orientation and any resume point, then starts playback and logs
 * the stat event. onPause and onBackPressed write the reached position back to the record store or
 * to the opening page.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.android.db.model.PlayRecordModel;
import com.baidu.homework.R;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.util.playback.PlayRecordManager;

/**
 * Plays one video from its URL (an H5 page's, an ad's or a banner's), in landscape where asked;
 * the stat keys the opener gives go to the WEB_VIDEO_PLAY event. A recorded lesson ("playback", its
 * lesson id as tid) starts where PlayRecordManager kept it, and leaving keeps the position there.
 * An H5 page's pure video (PlayPureVideoAction) comes by its route with sourceUrl, videoName and from;
 * leaving hands the page back its playStatus and the position reached (currentTime).
 */
@Route(path = "/teachui/live/purityplayback")
public class VideoPlayActivity extends Activity {
    /**
     * Set in onCreate once a URL is known; onPause and onBackPressed read its position and
     * duration.
     */
    private VideoView videoView;
    /**
     * Lesson id parsed from tid for playback only; it stays 0 otherwise, which onPause takes as
     * nothing to save.
     */
    private int lessonId;

    /**
     * Every argument becomes an extra under an INPUT_ key; the other two factories fill in
     * defaults and call this one.
     */
    public static Intent createIntentCustomStatKey(Context context, String url, String playType, String tid, String from,
                                                   String title, String linkUrl, int srcType, boolean landscape, String liveId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_PLAY_TYPE", playType);
        intent.putExtra("INPUT_TID", tid);
        intent.putExtra("INPUT_FROM", from);
        intent.putExtra("INPUT_TITLE", title);
        intent.putExtra("INPUT_LINK_URL", linkUrl);
        intent.putExtra("INPUT_SRC_TYPE", srcType);
        intent.putExtra("INPUT_LANDSCAPE", landscape);
        intent.putExtra("INPUT_LIVE_ID", liveId);
        return intent;
    }

    public static Intent createIntentLandCustomStatKey(Context context, String url, String playType, String tid, String from, boolean landscape) {
        // Passes an empty title and link, srcType 0 and a null live id; landscape stays the
        // caller's choice.
        return createIntentCustomStatKey(context, url, playType, tid, from, "", "", 0, landscape, null);
    }

    public static Intent createRecommendCourseIntent(Context context, String url, Object tagId, Object blockId, String title, String linkUrl) {
        // Fixed to playType "recommend" and landscape. The ids go in through String.valueOf, so a
        // null tagId becomes the text "null" in tid.
        return createIntentCustomStatKey(context, url, "recommend", String.valueOf(tagId), String.valueOf(blockId), title, linkUrl, 0, true, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Copying the route extras into the INPUT_ keys lets the code below treat both launches
        // alike. sourceUrl stays in the intent, and onBackPressed later checks for it.
        if (intent.hasExtra("sourceUrl")) {
            intent.putExtra("INPUT_URL", intent.getStringExtra("sourceUrl"));
            intent.putExtra("INPUT_TITLE", intent.getStringExtra("videoName"));
            intent.putExtra("INPUT_FROM", intent.getStringExtra("from"));
        }
        String url = intent.getStringExtra("INPUT_URL");
        // Without a URL there is nothing to play, so the screen closes before any layout is set.
        if (TextUtils.isEmpty(url)) {
            this.finish();
            return;
        }
        if (intent.getBooleanExtra("INPUT_LANDSCAPE", false)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        this.setContentView(R.layout.activity_video_play);
        videoView = (VideoView) this.findViewById(R.id.video_play_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        // Only the playback type looks up a resume point. tid must then be a decimal integer,
        // since Integer.parseInt throws on anything else; for example, "12345" gives lesson 12345.
        if ("playback".equals(intent.getStringExtra("INPUT_PLAY_TYPE"))) {
            lessonId = Integer.parseInt(intent.getStringExtra("INPUT_TID"));
            PlayRecordModel record = PlayRecordManager.queryPlayRecord(lessonId);
            if (record != null) {
                // The stored playDuration is passed to seekTo as is, before start, so playback
                // begins at the saved spot.
                videoView.seekTo(record.playDuration);
            }
        }
        videoView.start();
        // String.valueOf turns absent extras into the text "null", so every stat value is
        // non-null.
        StatManager.trackEventWithParams("WEB_VIDEO_PLAY", "url", url,
                "playType", String.valueOf(intent.getStringExtra("INPUT_PLAY_TYPE")),
                "tid", String.valueOf(intent.getStringExtra("INPUT_TID")),
                "from", String.valueOf(intent.getStringExtra("INPUT_FROM")));
    }

    @Override
    public void onBackPressed() {
        // getCurrentPosition is in milliseconds, so 83500 becomes 83. playStatus is echoed from
        // the launch extras, 0 if none was sent.
        if (getIntent().hasExtra("sourceUrl")) { // the pure video's page is told where it stopped (seconds)
            setResult(RESULT_OK, new Intent().putExtra("playStatus", getIntent().getIntExtra("playStatus", 0))
                    .putExtra("currentTime", videoView.getCurrentPosition() / 1000));
        }
        // The result has to be set before super.onBackPressed finishes the activity, or the opener
        // would not receive it.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Progress is kept only for a playback lesson whose duration is known. VideoView reports a
        // non-positive duration before the video is prepared, so leaving early saves nothing.
        // Title, position and duration go to PlayRecordManager under the lesson id.
        if (lessonId != 0 && videoView.getDuration() > 0) {
            PlayRecordManager.savePlayProgress(getIntent().getStringExtra("INPUT_TITLE"), videoView.getCurrentPosition(),
                    videoView.getDuration(), lessonId);
        }
    }
}
