/*
 * Connects the homepage calendar view to its data. Full homepage data arrives through
 * bindIndexData or bindIndexDataWithTask, and week-only data comes back from CalendarDataLoader
 * through bindWeekCalendar. Each path stores the week's course list and then asks the view to show
 * the dates, calendar state, month and the selected day's course via showCourseOfDate, so
 * courseList must be set before that call. Study-task and teacher-talk state is published as
 * EventBus events, and click callbacks from the view open the course, table, replay and web pages.
 * The constructor registers this presenter with both the loader and the view.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.main.NamedToggle;
import com.baidu.homework.activity.live.main.SubjectEntry;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.CalendarDateUtils;
import com.baidu.homework.activity.live.usercenter.table.CalendarView;
import com.baidu.homework.activity.live.usercenter.table.MyCourseTableActivity;
import com.baidu.homework.common.net.model.v1.Mainindexv1;
import com.baidu.homework.common.net.model.v1.Mainindexv1$SellInfo;
import com.baidu.homework.common.net.model.v1.Mainindexv1$Theme;
import com.baidu.homework.common.net.model.v1.Mainweekcalendar;
import com.baidu.homework.common.net.model.v1.common.WeekCourseListItem;
import com.baidu.homework.common.net.model.v1.common.WeekCourseListItem$CourseListItem;
import com.baidu.homework.common.replay.LiveReplayLauncher;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework.router.service.TeachingUIService;
import com.baidu.homework.routernative.LivePageJumper;
import com.homework.lib_lessondetail.R;

import java.util.Calendar;
import java.util.List;

/**
 * 课程表presenter
 */
public class CalendarPagePresenter {
    private HomepageCalendarView view;
    private CalendarDataLoader loader;
    private Activity activity;
    private List<WeekCourseListItem> courseList;
    /**
     * Set true at the end of showInitialData; the other binding paths leave it unchanged.
     */
    private boolean initialized = false;    //是否已经执行过初始化


    /**
     * Stored only when the sell switch is on; onResubmitClick reads its jumpUrl.
     */
    private Mainindexv1$SellInfo sellInfo;

    /**
     * 课程表页面创建
     * @param activity
     * @param view
     * @param loader
     */
    public CalendarPagePresenter(Activity activity, HomepageCalendarView view, CalendarDataLoader loader){
        this.activity = activity;
        this.view = view;
        this.loader = loader;
        loader.setListener(this);
        view.setCallback(this);
    }

    /**
     * 绑定Data和ui
     * @param indexData
     */
    public void bindIndexData(Mainindexv1 indexData){
        // Used for the first display: it goes through showInitialData, which also calls
        // bindCalendar and initViews on the view.
        showInitialData(indexData.weekCourseList,
                indexData.dateList,
                indexData.pointDate,
                indexData.todayDate,
                indexData.theme,
                indexData.taskNum);
        bindSellInfo(indexData);
    }

    private void bindSellInfo(Mainindexv1 indexData) {
        // Only a sellSwich of 1, with a view present, shows the entrance. Any other case hides it
        // and keeps any sellInfo stored earlier.
        if(indexData.sellSwich == 1 && view != null){
            sellInfo = indexData.sellInfo;
            view.showResubmitEntrance(indexData.sellInfo);
        }
        else{
            view.hideResubmitEntrance();
        }
    }

    /**
     *
     * @param weekCourseList
     * @param dateList
     * @param pointDate
     * @param todayDate
     * @param theme
     */
    public void showInitialData(List<WeekCourseListItem> weekCourseList, String dateList,
                                String pointDate, String todayDate, Mainindexv1$Theme theme, int taskNum){
        // Stored first because showCourseOfDate, called below, looks up pointDate in this list.
        courseList = weekCourseList;

        //设置初始日历，标记圈圈为今日，其他日期也有对应课程数据圈圈，显示选中日期的课程
        view.bindCalendar(pointDate, todayDate,theme);

        //初始化列表位置
        view.initViews();
        // The view receives dateList as a single string and parses it itself.
        view.setDateList(dateList);

        //没有课程布局的日期也要显示圈状状态
        view.updateCalendarState(pointDate, todayDate);

        //显示一个月
        view.updateMonth(CalendarDateUtils.parseToDate(todayDate));

        //绑定课程corseList数据，初始化课程item
        showCourseOfDate(pointDate); //展示默认日期的课程

        //通知是否有学习任务
        postStudyTaskEvent(taskNum != 0);


        // Set only after every view step has run, so isInitialized stays false if one of those
        // steps throws.
        initialized = true;
        LiveLogger.log("new  切换，showCalendar 初始化... " + initialized);
    }

    /**
     * 刷新日历
     * @param firstDate
     * @param lastDate
     */
    public void refreshCalendar(String firstDate, String lastDate){
        // The result arrives asynchronously in bindWeekCalendar; a failed request leaves the view
        // as it was.
        loader.loadWeekCalendar(firstDate, lastDate);
    }

    /**
     * 重新获取课表
     */
    public void reloadCalendar() {
        LiveLogger.log("new refreshData.....");

        //以当前选中日期重新请求课表和学习任务
        String pointDate = view.getSelectedDate();
        // Uses the date currently selected in the view, so both the course list for that day and
        // the task count are fetched again.
        loader.refreshData(pointDate);
    }

    /**
     * 通知主页是否继续显示任务
     */
    public void postStudyTaskEvent(boolean hasTask) {
        // Posted on every bind and task refresh, even when the value has not changed.
        EventBus.post(new NamedToggle("学习任务", hasTask));
    }

    /**
     * 通知浮层是否显示老师说
     */
    public void postTeacherTalkEvent(boolean hasTalk, boolean showTask, String jumpUrl) {
        EventBus.post(new SubjectEntry("老师说", showTask, jumpUrl));
    }


    /** 绑定课表数据
     * @param indexData 首页返回数据model
     */
    public void bindIndexDataWithTask(Mainindexv1 indexData)
    {
        // Refresh path for data that arrives after the first display. Unlike bindIndexData, it
        // updates dates, calendar and theme on the existing view without calling bindCalendar or
        // initViews.
        showDataWithTask(indexData.weekCourseList,
                indexData.dateList,
                indexData.pointDate,
                indexData.todayDate,
                indexData.taskNum,//taskNumber
                indexData.theme);

        bindSellInfo(indexData);
    }

    /**
     * 处理返回结果，和刷新日历等组合
     * @param weekCourseList
     * @param dateList
     * @param pointDate
     * @param todayDate
     * @param taskNum
     * @param theme
     */
    public void showDataWithTask(List<WeekCourseListItem> weekCourseList, String dateList,
                        String pointDate, String todayDate, int taskNum,
                        Mainindexv1$Theme theme) {
        courseList = weekCourseList;                      //课程表数据（一周的课）
        view.setDates(pointDate,todayDate);               //选择日期，今日日期
        view.refreshCalendar();                         //刷新日历
        view.updateTheme(theme);                        //更新日历的皮肤

        view.setDateList(dateList);                     //设置dateList
        view.updateCalendarState(pointDate, todayDate);         //更新日历中日期状态
        view.updateMonth(CalendarDateUtils.parseToDate(todayDate));       //设置月份

        //渲染课程，显示选择中日期的课程数据（从请求获取的courseList中取对应点击日期的数据，并渲染）
        showCourseOfDate(pointDate);

        //展示学习任务
        postStudyTaskEvent(taskNum != 0);
    }

    /**
     * 绑定周课表数据
     * @param weekCalendar
     */
    public void bindWeekCalendar(Mainweekcalendar weekCalendar) {
        // Replaces the stored week, so later day clicks handled through showCourseOfDate look up
        // the newly loaded data.
        courseList = weekCalendar.weekCourseList;
        view.setDates(weekCalendar.pointDate, weekCalendar.todayDate);              //设置日期
        view.setDateList(weekCalendar.dateList);                                    //设置dataList
        view.updateCalendarState(weekCalendar.pointDate, weekCalendar.todayDate);   //设置日历状态

        // The full-data paths take the month from todayDate; this one uses pointDate, so the month
        // shown follows the loaded week.
        view.updateMonth(CalendarDateUtils.parseToDate(weekCalendar.pointDate));
        showCourseOfDate(weekCalendar.pointDate);
    }

    /**
     * 根据当前点击日期，显示该日期的课表显示
     * @param pointDate 设置当前选中日期数据（内部同时显示选中日期的课程布局）
     */
    public void showCourseOfDate(String pointDate) {
        // Linear scan of the week; every item whose date string equals pointDate is bound. With no
        // match, the course area is left unchanged. With duplicate dates, each is bound in turn
        // and the last one wins.
        for (WeekCourseListItem weekCourseListItem : courseList) {
            if(pointDate.equals(weekCourseListItem.date)){
                // Only the first course of the day goes to the view. An empty day binds null along
                // with the reminder and recommendation text.
                if(weekCourseListItem.courseList.size() == 0){
                    view.bindCourse(false,weekCourseListItem.remindMsg,weekCourseListItem.recommendMsg,null);
                }
                else{
                    view.bindCourse(true,weekCourseListItem.remindMsg,weekCourseListItem.recommendMsg,weekCourseListItem.courseList.get(0));
                }
            }
        }
    }

    /**
     * 下侧区域点击事件监听
     * @param viewId
     * @param courseListItem
     * @param o
     * @param date
     */
    public void onCourseItemClick(int viewId, final WeekCourseListItem$CourseListItem courseListItem, Object o, String date) {
        // A non-empty date is parsed and re-formatted from its year, month and day through
        // CalendarView.formatDate before it is passed to the course table.
        if(!TextUtils.isEmpty(date)){
            Calendar cal = CalendarDateUtils.parseToCalendar(date);
            date = CalendarView.formatDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }

        // viewId selects the action. The title bar and the course card both open the course table
        // at the date and differ only in the event they track.
        if (viewId == R.id.lay_calendar_titlebar) {
            activity.startActivity(MyCourseTableActivity.createIntent(activity, false, "", date));
            StatManager.trackEventWithTag("LIVE_INDEX_CALENDAR_MONTH_ICON_CLICKED","");
        } else if (viewId == R.id.live_calendar_courselay) {
            activity.startActivity(MyCourseTableActivity.createIntent(activity, false, "", date));
            StatManager.trackEventWithTag("LIVE_INDEX_CALENDAR_MONTH_CARD_CLICKED","");
        } else if (viewId == R.id.live_calendar_course_item_enable) {

            //课程布局默认点击
            try {
                // A lesson of type LESSON_REOPEN opens nothing. Any exception from building or
                // starting the intent is printed and swallowed.
                if (courseListItem.lessonType != HomepageCalendarView.LESSON_REOPEN) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", courseListItem.courseId);
                    bundle.putInt("lesson_id", courseListItem.lessonId);
                    bundle.putString("from", "");

                    activity.startActivity(FunctionRouter.createIntent(Function.CHAPTER_DETAIL, bundle));
                    //首页课表点击进入有效课程统计
                    StatManager.sendEventTag("LIVE_INDEX_COURSE_CARD_CLICKED", "from", "from_live_index_calendar_card");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.live_calendar_coursestatus_room) {
            // Here o carries the lesson status as an Integer. LESSON_LIVING enters the classroom
            // through TeachingUIService, LESSON_UNSTART shows a toast, and any other status does
            // nothing.
            if (o != null && ((Integer) o).intValue() == HomepageCalendarView.LESSON_LIVING) { // 上课中，可进教室
                TeachingUIService teachingUIService = ARouter.getInstance().navigation(TeachingUIService.class);
                teachingUIService.openCourse(activity, courseListItem.courseId, courseListItem.lessonId, false,"from_homepage_calendar_entryroom");
            } else if (o != null && ((Integer) o).intValue() == HomepageCalendarView.LESSON_UNSTART) { // 未开课
                ToastUtil.showRes(R.string.live_canlendar_coursestatus_toast);
                StatManager.trackEventWithTag("LIVE_INDEX_CALENDAR_BEFORE_BUTTON_CLICKED","");
            }
        } else if (viewId == R.id.live_calendar_coursestatus_task) {

        } else if (viewId == R.id.live_calendar_coursestatus_playback) {
            // For the playback button, o is a Boolean saying whether playback is available. A null
            // courseListItem or a false value shows the expired toast.
            boolean playbackAvailable = (Boolean) o;
            if (courseListItem == null || !playbackAvailable) {
                ToastUtil.showRes(R.string.live_base_lessonpage_playback_expired);
                return;
            }
            // A playback jump URL is followed through LivePageJumper; otherwise the replay
            // launcher opens the lesson by its ids.
            if (courseListItem.jmpUrlForPlayback != null) {
                LivePageJumper.jump(activity, courseListItem.jmpUrlForPlayback);
            } else {
                LiveReplayLauncher.getInstance().openReplay(activity, courseListItem.lessonId, courseListItem.courseId, courseListItem.jmpUrlForPlayback, "from_homepage_calendar_playback");
            }
        }
    }

    /**
     * 初始化完成标志位
     * @return
     */
    public boolean isInitialized() {
        // True only once showInitialData has completed.
        return initialized;
    }

    public void onResubmitClick(String url){
        Bundle bundle = new Bundle();
        // The page opened is sellInfo.jumpUrl, taken from the last bindSellInfo call made with the
        // switch on.
        bundle.putString("INPUT_URL", sellInfo.jumpUrl);
        try {
            activity.startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, bundle));
            LiveStatHelper.report("N54_1_2", "", "in_yike_attendclass_resubmit_1", "", "N54", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
