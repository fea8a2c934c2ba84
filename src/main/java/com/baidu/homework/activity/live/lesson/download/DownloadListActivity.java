/*
 * Shows the signed-in user's cached playback downloads and lets them select and delete entries.
 * When the playback-database flag is unset and a network is available, it first sends every stored
 * videoId to the server, writes the returned course fields into PlaybackScheduleTable and sets the
 * flag. Every path then runs the same setup: build and reload a DownloadListManager,
 * initSelection, initView, hide the loading view, and register a DownloadMonitorListener. The
 * right title button toggles between monitor mode and manager mode, which shows the select-all and
 * delete bar. Deletion runs off the main thread and then reloads the list on the UI thread.
 */
package com.baidu.homework.activity.live.lesson.download;


import com.baidu.homework.common.net.model.v1.GetUserCacheList$Input;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.android.db.model.PlaybackScheduleModel;
import com.baidu.android.db.table.PlaybackScheduleTable;
import com.baidu.homework.activity.live.lesson.download.adapter.DownloadListAdapter;
import com.baidu.homework.activity.live.lesson.download.util.DownloadListManager;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GetUserCacheList;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.util.playback.PlaybackItem;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class DownloadListActivity extends LiveBaseActivity {
    private static final String COUDE_ID = "courseId";
    private static final String SELECT_TASK_ID = "selectTaskId";
    /**
     * Stays null until setup finishes, and never gets set if the user is not logged in; onResume
     * and onDestroy check it for null.
     */
    public DownloadListManager cacheManager;
    DownloadListAdapter adapter;
    Button deleteButton;
    View deleteLoadingLayout;
    /**
     * Set while a deletion is running, so the loading overlay is shown and hidden once per
     * deletion.
     */
    boolean deleting;
    ListPullView listView;
    Button selectAllButton;
    private int courseId;
    private boolean needRefresh = false;
    /**
     * Holds either MONITOR_MODE (0) or MANAGER_MODE (1); setManageMode is the only place that
     * changes it.
     */
    public int manageMode = MONITOR_MODE;
    static final int MONITOR_MODE = 0;
    static final int MANAGER_MODE = 1;
    private LinearLayout managerContainer;
    private View bottomDivider;
    /**
     * Index of the lesson named by the selectTaskId extra. initSelection computes it and the first
     * global layout applies it.
     */
    int scrollPosition = 0;

    /**
     * 不带课程id
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DownloadListActivity.class);
    }

    public static Intent createIntent(Context context, int courseId) {
        Intent i = new Intent(context, DownloadListActivity.class);
        i.putExtra(COUDE_ID, courseId);
        return i;
    }

    /**
     * Carries only a lesson id, so courseId falls back to 0 in initSelection and the list scrolls
     * to that lesson.
     */
    public static Intent createFakeTaskIntent(Context context, String lessonId) {
        Intent i = new Intent(context, DownloadListActivity.class);
        i.putExtra(SELECT_TASK_ID, lessonId);
        return i;
    }

    View cacheLoadingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_download_monitor);

        // Returns right after finish, so none of the views or the manager get initialised.
        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show("尚未登录,无法开启该功能");
            finish();
            return;
        }

        cacheLoadingView = findViewOf(R.id.cache_loading_view);

        // The flag is set only after course info from the server was written, so a launch skips
        // the sync once any sync has succeeded.
        if (PreferenceUtil.getBoolean(LiveBaseWorkPreference.PLAYBACK_DATABASE_UPDATA_FLAG)) {
            cacheManager = new DownloadListManager();
            cacheManager.reload();
            initSelection();
            initView();
            cacheLoadingView.setVisibility(View.GONE);
            // The listener is registered only after the list exists; onResume follows the same
            // order by registering only when cacheManager is non-null.
            PlaybackScheduleManager.getInstance().setListener(new DownloadMonitorListener(this));
        } else {
            syncPlaybackData();
        }

        StatManager.trackEvent("LIVE_DOWNLOAD_SHOWED");
    }

    //数据库更新
    private void syncPlaybackData() {
        // When offline, the local data is shown without the course update and the flag stays
        // unset, so a later launch tries the sync again.
        if (NetworkUtils.isNetworkAvailable()) {

            //拿videoId
            List<PlaybackScheduleModel> tmp = PlaybackScheduleTable.queryAll();
            // A null table result skips the request and shows the local list straight away.
            if (tmp == null) {
                cacheLoadingView.setVisibility(View.GONE);
                cacheManager = new DownloadListManager();
                cacheManager.reload();
                initSelection();
                initView();
                PlaybackScheduleManager.getInstance().setListener(new DownloadMonitorListener(this));
                return;
            }
            ArrayList<String> videoIdList = new ArrayList<>();
            for (int i = 0; i < tmp.size(); i++) {
                String videoId = tmp.get(i).videoId;
                videoIdList.add(videoId);
            }

            //rpc 回来修改信息
            NetRequestHelper.sendRequest(this, GetUserCacheList$Input.buildInput(videoIdList.toString()), new NetResponseListener() {
                @Override
                public void onResponse(Object respObj) {
                    handleCacheList((GetUserCacheList) respObj);
                }

                // The flag is set only when a result exists and updateCourseInfo finishes without
                // throwing. Any exception is caught, so the list is still built, but the flag
                // stays unset.
                public void handleCacheList(GetUserCacheList resultMap) {
                    try {
                        if (resultMap != null) {
                            updateCourseInfo(resultMap);
                            //课程信息更新成功
                            PreferenceUtil.putBoolean(LiveBaseWorkPreference.PLAYBACK_DATABASE_UPDATA_FLAG, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cacheManager = new DownloadListManager();
                    cacheManager.reload();
                    cacheLoadingView.setVisibility(View.GONE);
                    initSelection();
                    initView();
                    PlaybackScheduleManager.getInstance().setListener(new DownloadMonitorListener(DownloadListActivity.this));
                }
            }, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    // On a network error the list is built from local data and the flag is left
                    // unset, so the sync runs again on the next launch.
                    cacheManager = new DownloadListManager();
                    cacheManager.reload();
                    initSelection();
                    initView();
                    cacheLoadingView.setVisibility(View.GONE);
                    PlaybackScheduleManager.getInstance().setListener(new DownloadMonitorListener(DownloadListActivity.this));
                }
            });
        } else {
            cacheManager = new DownloadListManager();
            cacheManager.reload();
            initSelection();
            initView();
            cacheLoadingView.setVisibility(View.GONE);
            PlaybackScheduleManager.getInstance().setListener(new DownloadMonitorListener(this));
        }
    }

    /**
     * For each returned lesson, finds the rows whose videoId equals the lessonId and copies
     * courseId, courseName and courseTag into them. Integer.valueOf throws on a non-numeric
     * lessonId; that ends the loop and reaches the catch in handleCacheList, so the flag stays
     * unset.
     */
    private void updateCourseInfo(GetUserCacheList resultMap) {
        // Restricts each row update to these three columns, so the other stored fields are left as
        // they are.
        String[] keys = {"courseTag", "courseId", "courseName"};
        for (int i = 0; i < resultMap.lesson.size(); i++) {
            String selection = "videoId=?";
            List<PlaybackScheduleModel> infoList = PlaybackScheduleTable.query(selection, Integer.valueOf(resultMap.lesson.get(i).lessonId));

            // A null query result skips this lesson; the remaining lessons are still processed.
            if (infoList == null) continue;
            for (int j = 0; j < infoList.size(); j++) {
                PlaybackScheduleModel infoToUpdate = infoList.get(j);
                infoToUpdate.courseId = resultMap.lesson.get(i).courseId;
                infoToUpdate.courseName = resultMap.lesson.get(i).courseName;
                infoToUpdate.courseTag = resultMap.lesson.get(i).courseTag;
                PlaybackScheduleTable.update(infoToUpdate, keys, "videoId=?", resultMap.lesson.get(i).lessonId);
            }
        }

        // Runs after all rows are rewritten, so the schedule manager drops the playback items it
        // holds.
        PlaybackScheduleManager.getInstance().clearPlaybackItems();
    }


    /**
     * Must run after cacheManager.reload and before initView, because initView passes courseId to
     * the adapter and applies scrollPosition. When the intent exists, its value replaces the empty
     * default, and that value is null if the extra is absent.
     */
    final void initSelection() {
        String selectTaskId = "";
        if (getIntent() != null) {
            selectTaskId = getIntent().getStringExtra(SELECT_TASK_ID);
            courseId = getIntent().getIntExtra(COUDE_ID, 0);
        }
        scrollPosition = cacheManager.indexOfLessonId(selectTaskId);
    }

    final void initView() {

        setTitleRes(R.string.download_monitor_display_title);
        // With no items the manage button is hidden; setManageMode also refuses manager mode on an
        // empty list.
        if (cacheManager.items == null || cacheManager.items.isEmpty()) {
            setRightVisible(false);
        } else {
            setRightVisible(true);
        }
        setRightTextRes(R.string.download_monitor_right_control);
        getRightTextView().setClickable(true);

        managerContainer = (LinearLayout) findViewById(R.id.ll_monitor_manager_container);
        managerContainer.setVisibility(View.GONE);
        bottomDivider = findViewById(R.id.view_manager_bottom_divider);
        selectAllButton = (Button) findViewById(R.id.btn_manager_select_all);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting all clears the selection first, so adding every item cannot create
                // duplicates.
                allSelected = !allSelected;
                if (allSelected) {
                    cacheManager.selectedItems.clear();
                    selectAllButton.setText("取消全选");
                    cacheManager.selectedItems.addAll(cacheManager.items);
                } else {
                    selectAllButton.setText("全选");
                    cacheManager.selectedItems.clear();
                }
                // Same enable and colour rule as updateDeleteButton: delete is active only with a
                // non-empty selection.
                boolean empty = cacheManager.selectedItems.isEmpty();
                deleteButton.setEnabled(!empty);
                if (empty) {
                    deleteButton.setTextColor(getResources().getColor(R.color.common_border_color));
                } else {
                    deleteButton.setTextColor(getResources().getColor(R.color.color_4CD760));
                }
                adapter.notifyDataSetChanged();
            }
        });
        deleteButton = (Button) findViewById(R.id.btn_manager_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the click does nothing, and no confirmation dialog opens.
                if (cacheManager.selectedItems == null || cacheManager.selectedItems.isEmpty()) {
                    return;
                }
                new MDialogBuilder(DownloadListActivity.this)
                        .content("确认删除选中的缓存课程")
                        .negativeText("再看看")
                        .positiveText("删除")
                        .onPositive(new DialogClickListener() {
                            @Override
                            public void onClick(MDialog mDialog, DialogAction which) {
                                // A copy of selectedItems is passed in, since it is read later
                                // on a worker thread.
                                deleteCacheTasks(new ArrayList<>(cacheManager.selectedItems));
                            }
                        }).show();
            }
        });
        deleteLoadingLayout = findViewById(R.id.rl_delete_loading_layout);

        listView = (ListPullView) findViewById(R.id.lv_display_download_list);
        View emptyLayout = View.inflate(this, R.layout.live_my_cache_couse_empty, null);
        listView.setEmptyView(emptyLayout);
        // The activity is passed both as the context and as the owner; courseId comes from
        // initSelection.
        adapter = new DownloadListAdapter(this, this, R.layout.live_base_download_monitor_list_item, courseId);
        listView.getListView().setAdapter(adapter);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean forward) {
                cacheManager.reload();
                adapter.notifyDataSetChanged();
                listView.refresh(cacheManager.items.isEmpty(), false, false);
            }
        });
        // A page size of Integer.MAX_VALUE makes the whole cache list a single page; refresh gets
        // only the emptiness of items.
        listView.setPageSize(Integer.MAX_VALUE);
        listView.refresh(cacheManager.items.isEmpty(), false, false);

        // Applies scrollPosition after the first layout, when the list can honour it. The listener
        // then removes itself, so later layouts do not jump back to that row.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listView.getListView().setSelection(scrollPosition);
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the listener that onPause cleared, once the list has been set up.
        if (cacheManager != null) {
            PlaybackScheduleManager.getInstance().setListener(new DownloadMonitorListener(this));
        }
        // needRefresh is set in onPause, so returning to the screen reloads the cache list once.
        if (needRefresh) {
            needRefresh = false;
            if (cacheManager != null) {
                cacheManager.reload();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        needRefresh = true;
        // With the listener cleared, no schedule updates reach this activity while it is paused.
        PlaybackScheduleManager.getInstance().setListener(null);
    }


    /**
     * Tracks the select-all toggle; entering manager mode resets it to false.
     */
    boolean allSelected = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cacheManager != null) {
            cacheManager.clear();
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        if (manageMode == MONITOR_MODE) {
            setManageMode(MANAGER_MODE);
            StatManager.trackEvent("LIVE_DOWNLOAD_MANAGE_CLICKED");
        } else if (manageMode == MANAGER_MODE) {
            setManageMode(MONITOR_MODE);
        }
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            cacheManager.reload();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Entering manager mode on an empty list changes nothing. Otherwise it clears the selection,
     * resets the select-all label and disables delete. Leaving manager mode only hides the bar and
     * keeps selectedItems. Either change redraws the adapter so rows can switch their look.
     */
    final void setManageMode(int newMode) {
        if (newMode == MANAGER_MODE) {
            if (cacheManager.items.isEmpty()) {
                return;
            }
            manageMode = MANAGER_MODE;
            cacheManager.selectedItems.clear();
            setRightTextRes(R.string.download_monitor_left_cancel);
            managerContainer.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            allSelected = false;
            selectAllButton.setText("全选");
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(getResources().getColor(R.color.common_border_color));
        } else if (newMode == MONITOR_MODE) {
            manageMode = MONITOR_MODE;
            setRightTextRes(R.string.download_monitor_right_control);
            managerContainer.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);

        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Delete is enabled and green only while selectedItems is non-empty; otherwise it is disabled
     * and grey.
     */
    public void updateDeleteButton() {
        boolean empty = cacheManager.selectedItems.isEmpty();
        deleteButton.setEnabled(!empty);

        if (empty) {
            deleteButton.setTextColor(getResources().getColor(R.color.common_border_color));
        } else {
            deleteButton.setTextColor(getResources().getColor(R.color.color_4CD760));
        }
    }

    /**
     * The worker thread removes each item from the schedule manager by its videoId. The posted UI
     * task then reloads the list, returns to monitor mode, hides the manage button if nothing is
     * left, and clears the overlay.
     */
    void deleteCacheTasks(final List<PlaybackItem> items) {
        if (deleting == false) {
            deleting = true;
            deleteLoadingLayout.setVisibility(View.VISIBLE);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    PlaybackItem item = items.get(i);
                    PlaybackScheduleManager.getInstance().removePlaybackItem(item.videoId);
                }

                // The views and the adapter are touched only on the main thread, so the reload and
                // all UI updates are posted there.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        cacheManager.reload();
                        setManageMode(MONITOR_MODE);
                        listView.refresh(cacheManager.items.isEmpty(), false, false);
                        setRightVisible(!cacheManager.items.isEmpty());
                        ToastUtil.show("已删除");
                        if (deleting == true) {
                            deleting = false;
                            deleteLoadingLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
        return;
    }
}
