/*
 * Shows the lessons of one course that can be cached for offline playback, and lets the user start
 * or pause each lesson's download. onCreate loads the download schedule's current playback list,
 * builds the pull list and its adapter, then requests the course's cache video list. The response
 * fills cacheVideoList and lessons, which the adapter and the row click handler both read. Tapping
 * a row asks getDownloadStatus for that lesson and then does one of two things. It either queues
 * the lesson with PlaybackScheduleManager, flies a copy of the row toward the storage text and
 * updates that text, or it logs a pause. onResume re-reads the playback list and registers a
 * DownloadStateListener.
 */
package com.baidu.homework.activity.live.lesson.detail.cache;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.live.lesson.download.DownloadListActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Getcoursecachevideolist;
import com.baidu.homework.common.net.model.v1.Getcoursecachevideolist$Input;
import com.baidu.homework.common.net.model.v1.Getcoursecachevideolist$LessonItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.util.playback.PlaybackItem;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;
import com.homework.lib_lessondetail.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/basework/live/downloadcachelist")
public class DownloadCacheListActivity extends LiveBaseActivity {
    /**
     * Filled by ARouter injection or by handleIntent; sent in the cache list request and passed on
     * to DownloadListActivity.
     */
    @Autowired(name = "course_id")
    int courseId; //课ID
    /**
     * Replaced by the response's lesson list on each successful request; updateListState reads its
     * size, so it starts as an empty list rather than null.
     */
    List<Getcoursecachevideolist$LessonItem> lessons = new ArrayList<Getcoursecachevideolist$LessonItem>(); //课程列表
    /**
     * Last successful response; null until one arrives, and while it is null the click handlers
     * return early or send an empty course id.
     */
    Getcoursecachevideolist cacheVideoList;
    private TextView cacheDot; //消息中点类的展示
    private ListPullView listView;
    private View bottomContainer;
    /**
     * Shows the available external cache storage, plus the size just queued when one is given; it
     * is also the target the row copy flies toward.
     */
    TextView spaceText;
    DownloadCacheListAdapter adapter; //适配器

    /**
     * Mirror of PlaybackScheduleManager's playback list, cleared and refilled in place by
     * refreshDownloadList.
     */
    private List<PlaybackItem> downloadItems = new ArrayList<PlaybackItem>();

    private View bottomEntry;
    /**
     * Overlay that receives a bitmap of the tapped row and is animated toward spaceText.
     */
    private ImageView copyImage;

    /**
     * Builds an explicit intent carrying the same "course_id" extra that handleIntent and the
     * ARouter injector read.
     */
    public static Intent createIntent(Context context, int courseId) {
        Intent intent = new Intent(context, DownloadCacheListActivity.class);
        intent.putExtra("course_id", courseId);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show(getString(R.string.live_unlogin_text));
            finish();
        }
        setContentLayoutWithTitle(R.layout.live_base_download_cache_list_activity, false);
        // The layout must be set before initViews looks up views. downloadItems is filled first,
        // and requestCacheList runs last because its callbacks use adapter, listView and
        // bottomContainer.
        refreshDownloadList();
        initViews();
        requestCacheList();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Unlike the ARouter injector, this resets courseId to 0 when the extra is missing.
        courseId = intent.getIntExtra("course_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the playback list each time the screen resumes, so the rows reflect the
        // schedule manager's current state.
        refreshListOnUiThread();
        // 添加下载的状态变化的监听
        PlaybackScheduleManager.getInstance().setListener(new DownloadStateListener(this));
    }

    /**
     * 刷新已下载或者正在下载的列表
     */
    final void refreshDownloadList() {
        // Keeps the same list instance by clearing and refilling it instead of reassigning.
        if(downloadItems == null) {
            downloadItems = new ArrayList<PlaybackItem>();
        } else {
            downloadItems.clear();
        }
        downloadItems.addAll(PlaybackScheduleManager.getInstance().getPlaybackList());
    }

    private void initViews() {
        setTitleRes(R.string.download_cache_display_title);
        cacheDot = (TextView) findViewOf(R.id.tv_chace_dot);
        copyImage = (ImageView) findViewById(R.id.iv_cache_item_copy);
        listView = (ListPullView) findViewById(R.id.ll_download_cache_list_view);
        listView.getListView().setVerticalScrollBarEnabled(false);
        listView.getListView().setFadingEdgeLength(0);
        adapter = new DownloadCacheListAdapter(this);
        listView.getListView().setAdapter(adapter);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean fromManual) {
                requestCacheList();
            }
        });
        listView.setPageSize(Integer.MAX_VALUE);

        // 缓存列表点击进行下载或暂停操作
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped lesson comes from the adapter through getItemAtPosition; a null item
                // is ignored.
                Getcoursecachevideolist$LessonItem item = (Getcoursecachevideolist$LessonItem) parent.getItemAtPosition(position);
                if (item == null) {
                    return;
                }
                int downloadStatus = getDownloadStatus(item.lessonId);
                // Statuses 1 and 4 queue the lesson, 3 does nothing, and every other value logs a
                // pause. The stat "status" is "0" for 1 (or for 2 when pausing) and "1" otherwise.
                if (downloadStatus == 1 || downloadStatus == 4) {
                    // The course id, name and tag for the schedule come from the response, so
                    // nothing is queued before it arrives.
                    if (cacheVideoList == null) {
                        return;
                    }
                    PlaybackScheduleManager.getInstance().addPlaybackSchedule(
                            item.lessonId + "", item.downloadVideoByte, item.lessonName,
                            item.videoExpire, cacheVideoList.courseId, item.lessonIndex,
                            cacheVideoList.courseName, cacheVideoList.courseTag, item.jmpUrlForPlayback,
                            item.jmpUrlForCourseIndex);
                    StatManager.sendEventParams("LIVE_COURSE_DOWNLOAD_START",
                            "course_id", cacheVideoList.courseId + "",
                            "lesson_id", item.lessonId + "",
                            "status", downloadStatus == 1 ? "0" : "1");
                    loading = false;
                    // Invalidating makes every row rebind and re-read its status.
                    adapter.notifyDataSetInvalidated();
                    // Only status 1 plays the flying copy; status 4 just refreshes the rows and
                    // the storage text.
                    if (downloadStatus == 1) {
                        if (view != null) {
                            showViewCopy(view);
                            int copyTop = view.getTop();
                            int[] targetLocation = new int[2];
                            int[] startLoc = new int[2];
                            spaceText.getLocationOnScreen(targetLocation);
                            view.getLocationOnScreen(startLoc);
                            // Converts screen offsets into the copy's coordinates. Example: with
                            // the row's top at 400 inside the list, the row at screen y 600, and
                            // spaceText at screen y 1800 and 40 high, animateY is 1800 - 600 + 400
                            // + 20 = 1620. The copy then moves from 400 to the middle of
                            // spaceText.
                            int animateY = (targetLocation[1] - startLoc[1] + copyTop + spaceText.getHeight() / 2);
                            animateCopyToTarget(copyTop, animateY);// 动画的最后的Y值取决于距离
                        }
                    }
                    // Shows the queued lesson's byte count next to the free space.
                    updateSpaceText(item.downloadVideoByte);
                } else if (3 == downloadStatus) {
                    // 状态为 3 时不做处理
                } else {
                    if (cacheVideoList == null) {
                        return;
                    }
                    PlaybackScheduleManager.getInstance().logPause(item.lessonId + "");
                    StatManager.sendEventParams("LIVE_COURSE_DOWNLOAD_PAUSE",
                            "course_id", cacheVideoList.courseId + "",
                            "lesson_id", item.lessonId + "",
                            "status", downloadStatus == 2 ? "0" : "1");
                    loading = false;
                    adapter.notifyDataSetInvalidated();
                }
            }
        });

        bottomContainer = findViewById(R.id.rl_download_cache_bottom_container);
        // Hidden until the first response or error, when updateListState shows it.
        bottomContainer.setVisibility(View.GONE);
        spaceText = (TextView) findViewById(R.id.tv_download_cache_space);
        // Runs only after spaceText is found, since updateSpaceText writes to it; 0 selects the
        // free-space-only text.
        updateSpaceText(0);
        // Same view id as bottomContainer, so tapping the bottom bar opens DownloadListActivity
        // for this course.
        bottomEntry = findViewById(R.id.rl_download_cache_bottom_container);
        bottomEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatManager.sendEventParams("LIVE_COURSE_DOWNLOAD_SEE_CLICKED",
                        "course_id", cacheVideoList == null ? "" : cacheVideoList.courseId + "");
                startActivity(DownloadListActivity.createIntent(DownloadCacheListActivity.this, courseId));
            }
        });
    }

    /**
     * Sizes copyImage to the tapped row, shows it and fills it with a bitmap snapshot of the row.
     * buildDrawingCache must run before getDrawingCache so that a bitmap exists.
     */
    private void showViewCopy(View startViw) {
        RelativeLayout.LayoutParams vl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        vl.height = startViw.getHeight();
        vl.width = startViw.getWidth();
        copyImage.setLayoutParams(vl);
        copyImage.setVisibility(View.VISIBLE);
        startViw.buildDrawingCache();
        copyImage.setImageBitmap(startViw.getDrawingCache());
    }

    /**
     * Starts three 500 ms animators on copyImage at once: it shrinks horizontally to zero, fades
     * out, and moves in Y from startTop to targetTop with deceleration. With equal durations, all
     * three end together.
     */
    private void animateCopyToTarget(int startTop, int targetTop) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(copyImage, "scaleX", 1.0f, 0.0f);
        scale.setDuration(500);
        ObjectAnimator scalea = ObjectAnimator.ofFloat(copyImage, "alpha", 1.0f, 0f);
        scalea.setDuration(500);
        DecelerateInterpolator inter = new DecelerateInterpolator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(copyImage, "TranslationY",
                (float) startTop, (float) targetTop);
        animator.setDuration(500);
        animator.setInterpolator(inter);
        scale.start();
        scalea.start();
        animator.start();
    }
    //---------------------数据请求部分----------------------
    final void requestCacheList() {
        // Requests the cache video list for courseId; on success the response becomes the shared
        // state for the adapter and the click handler.
        NetRequestHelper.request(DownloadCacheListActivity.this,
                Getcoursecachevideolist$Input.buildInput(courseId), new NetResponseListener() {
                    @Override
                    public void onResponse(Object obj) {
                        handleResponse((Getcoursecachevideolist) obj);
                    }

                    public void handleResponse(Getcoursecachevideolist response) {
                        cacheVideoList = response;
                        lessons = response.lesson;
                        loading = false;
                        // The adapter is handed the same list object that lessons now refers to.
                        adapter.setLessons(lessons);
                        updateListState(false);
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // An error keeps the previous lessons and reports the failure to the pull
                        // list.
                        updateListState(true);
                        ToastUtil.showRes(R.string.common_network_error);
                    }
                });
    }

    /**
     * The first argument tells the pull list whether there are no lessons; the bottom bar is
     * revealed after any load, successful or not.
     */
    private void updateListState(boolean error) {
        listView.refresh(lessons.size() == 0, error, false);
        bottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 通过 lessonId 获取它的状态，当前固定返回 1
     */
    public int getDownloadStatus(int lessonId) {
        String id = lessonId + "";
        return 1;
    }

    public boolean loading = false;

    /**
     * Builds HTML storage text from the free space on the app's external cache directory. With
     * downloadSize > 0 it uses the two-value string (queued size, then free space); otherwise it
     * uses the free-space string. With no external cache directory the text stays empty and
     * spaceText is hidden.
     */
    private void updateSpaceText(long downloadSize) {
        String htmlText = "";
        File cacheDir = LiveCommon.getApplication().getExternalCacheDir();
        if (cacheDir != null) {
            String avaiSpace = Formatter.formatFileSize(this, LiveFileHelper.getAvailableStorage(cacheDir.getAbsolutePath()));
            if (downloadSize > 0) {
                htmlText = getString(R.string.live_base_download_cache_space_all_text, Formatter.formatFileSize(this, downloadSize), avaiSpace);
            } else {
                htmlText = getString(R.string.live_base_download_cache_space_remain_text, avaiSpace);
            }
        }
        if (!TextUtils.isEmpty(htmlText)) {
            spaceText.setVisibility(View.VISIBLE);
            spaceText.setText(Html.fromHtml(htmlText));
        } else {
            spaceText.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread; it re-reads the playback list
     * and makes every row rebind.
     */
    void refreshListOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    loading = false;
                }
                refreshDownloadList();
                adapter.notifyDataSetInvalidated();
            }
        });
    }
}
