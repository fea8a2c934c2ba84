/*
 * Singleton that keeps an in-memory list of PlaybackItem, mirrored by PlaybackScheduleTable rows
 * for the current userid (the getServerTime() value). getPlaybackList loads the list from the
 * table when it is empty. addPlaybackSchedule adds to the list and inserts a row if none exists,
 * and removePlaybackItem drops both the item and the row. clearPlaybackItems empties only memory,
 * so the next getPlaybackList reloads from the table. Nothing is synchronized.
 */
package com.baidu.homework.livecommon.util.playback;

import android.util.Log;

import com.baidu.android.db.model.PlaybackScheduleModel;
import com.baidu.android.db.table.PlaybackScheduleTable;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.ArrayList;
import java.util.List;

public class PlaybackScheduleManager {

    /**
     * findPlaybackItem calls equals on each item's videoId, so every item needs a non-null
     * videoId.
     */
    public ArrayList<PlaybackItem> items = new ArrayList<PlaybackItem>();
    private static PlaybackScheduleManager  instance = new PlaybackScheduleManager();

    private ScheduleListener listener;
    public static PlaybackScheduleManager getInstance(){
        return instance ;
    }

    /**
     * Package-private, so outside the package the single instance comes from getInstance.
     */
    PlaybackScheduleManager() {
    }


    public void setListener(ScheduleListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the list from this user's rows, the ones addPlaybackSchedule stores.
     */
    private void reset(){
        // Adding through addPlaybackItem skips videoIds already in the list; percent is not stored
        // and starts at 0.
        List<PlaybackScheduleModel> models = PlaybackScheduleTable.query("userid = ?", LiveCommon.getInstance().getServerTime());
        if (models == null) {
            return;
        }
        for (PlaybackScheduleModel model : models) {
            PlaybackItem item = new PlaybackItem();
            item.videoId = model.videoId;
            item.videoName = model.videoName;
            item.downloadVideoByte = model.downloadVideoByte;
            item.expDate = model.expDate;
            item.courseId = model.courseId;
            item.lessonIndex = model.lessonIndex;
            item.courseName = model.courseName;
            item.courseTag = model.courseTag;
            item.jmpUrlForPlayback = model.jmpUrlForPlayback;
            item.jmpUrlForCourseIndex = model.jmpUrlForCourseIndex;
            addPlaybackItem(item);
        }
    }

    public List<PlaybackItem> getPlaybackList(){
        // A user with no rows leaves the list empty, so every call queries the table again.
        if(items.isEmpty()){
            reset();
        }
        return items;
    }

    public void addPlaybackSchedule(String videoId, int downloadVideoByte, String videoName, long expDate,int c_id ,int videoIndex,String courseName,String courseTag,String jmpUrlForPlayback,String jmpUrlForCourseIndex){
        Log.e("devlog", videoId + "点开始");
        PlaybackItem playbackItem = new PlaybackItem();
        // Concatenation turns a null videoId into the text "null".
        playbackItem.videoId = videoId + "";
        playbackItem.videoName = videoName;
        playbackItem.downloadVideoByte = downloadVideoByte;
        playbackItem.expDate = expDate;
        playbackItem.courseId = c_id;
        playbackItem.courseName = courseName;
        playbackItem.lessonIndex = videoIndex;
        playbackItem.courseTag = courseTag;
        playbackItem.jmpUrlForPlayback = jmpUrlForPlayback;
        playbackItem.jmpUrlForCourseIndex = jmpUrlForCourseIndex;
        // The item joins the list whether or not a row already exists.
        addPlaybackItem(playbackItem);
        //插入数据库
        List<PlaybackScheduleModel> dbItems = PlaybackScheduleTable.query("videoId=? and userid = ?", videoId, LiveCommon.getInstance().getServerTime());
        // Inserts only when this videoId has no row for the current userid.
        if(dbItems == null || dbItems.isEmpty()){
            PlaybackScheduleModel playbackScheduleModel = playbackItem.toPlaybackScheduleModel();
            PlaybackScheduleTable.insert(playbackScheduleModel);
        }
    }

    public void addPlaybackItem(PlaybackItem item) {
        // contains uses equals, so the comparison is on videoId.
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public PlaybackItem findPlaybackItem(String videoId){

        for(int i=0;i<items.size();i++){
            PlaybackItem playbackItem = items.get(i);
            // A null argument becomes "null" here.
            if(playbackItem.videoId.equals(videoId+""))return items.get(i);
        }
        return null;
    }

    public void logPause(String videoId){
        Log.e("devlog", videoId + "点暂停");
    }
    public void removePlaybackItem(String videoId) {
        // When nothing matches, remove(null) finds no item to remove; the table delete runs in
        // either case.
        items.remove(findPlaybackItem(videoId));
        PlaybackScheduleTable.delete("videoId=? and userid = ?", videoId, LiveCommon.getInstance().getServerTime());
    }

    public void clearPlaybackItems() {
        // Stored rows are kept.
        items.clear();
    }

}
