/*
 * Static entry points for lesson playback and expiry checks. play sends a PlayVideoCallback
 * through ClickThrottle, and that callback goes to openVideo or playFromUrl. playFromUrl reads
 * courseId, lessonId and from out of a url before opening the video. isVideoExpired combines a
 * time-based check on the lesson data with a check on the cached playback item from
 * PlaybackScheduleManager.
 */
package com.baidu.homework.activity.live.lesson.videocache;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.Lessondetail;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.helper.ClickThrottle;
import com.baidu.homework.livecommon.util.playback.PlaybackItem;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;

public class VideoPlayHelper {
    private static boolean sCacheEnabled = true;

    public static void play(Activity activity, PlayVideoInfo item, String url, String source) {
        // The throttle decides whether the callback runs, so rapid repeated calls may not each
        // start playback.
        ClickThrottle.invokeThrottled(new PlayVideoCallback(url, activity, item, source));
    }

    static void openVideo(Activity activity, PlayVideoInfo info, String source) {
        new VideoPlayHandler(activity, true, info, source).startPlayback();
    }

    static void playFromUrl(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            int lessonId = 0;
            int courseId = 0;
            Uri uri = Uri.parse(url);
            try {
                String cs = uri.getQueryParameter("courseId");
                String ls = uri.getQueryParameter("lessonId");
                String source = uri.getQueryParameter("from");
                // Only non-empty, all-digit values are parsed; "-5", "abc" or a missing parameter
                // leave the id at 0. For "?courseId=12&lessonId=34&from=x" the result is lesson
                // 34, course 12, source "x".
                if (!TextUtils.isEmpty(cs) && TextUtils.isDigitsOnly(cs)) {
                    courseId = Integer.parseInt(cs);
                }

                if (!TextUtils.isEmpty(ls) && TextUtils.isDigitsOnly(ls)) {
                    // A digit string beyond the int range makes parseInt throw; the catch below
                    // swallows it and nothing opens.
                    lessonId = Integer.parseInt(ls);
                }
                PlayVideoInfo videoInfo = new PlayVideoInfo(lessonId, courseId);
                // teachingType is 1 when "smallmath" appears anywhere in the url, and 0 otherwise.
                videoInfo.teachingType = url.contains("smallmath")?1:0;
                openVideo(activity, videoInfo, source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isVideoExpired(Lessondetail data) {
        PlaybackItem item = PlaybackScheduleManager.getInstance().findPlaybackItem(data.lessonId + "");
        boolean isTimeExpired = isExpiredByTime(data.videoExpireFlag, data.videoExpire);
        boolean isCacheExpired = isCacheExpired(item);

        // The video counts as expired if either check says so.
        return isCacheExpired || isTimeExpired;
    }

    public static boolean isCacheExpired(PlaybackItem item) {
        // A null item, or an expDate of 0, never counts as expired; otherwise the item is expired
        // once expDate is earlier than the current time.
        return item != null && item.expDate != 0 && (item.expDate < TimeUtils.getCurrentTime());
    }

    public static boolean isExpiredByTime(int videoExpireFlag, long expireTime) {
        // A flag of 1 forces expiry whatever the time; otherwise the video is expired once
        // expireTime is earlier than the current time.
        return videoExpireFlag == 1 || (expireTime < TimeUtils.getCurrentTime());
    }

    public static void clearCache(PlaybackItem item) {
    }
}
