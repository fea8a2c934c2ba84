/*
 * Shows a month calendar and, below it, the lesson cards for the selected day. It also keeps the
 * host activity's month title and "today" button in step with what is shown. Calendar callbacks
 * pass selected dates and month changes to the presenter, which answers through showCalendarMonth,
 * selectDate, showCourseList and showState. Shared state is the today string, the host activity,
 * the presenter and the list of running countdown helpers that drive the live animation on cards
 * still waiting to start. Nearly every listener calls the presenter, so attachPresenter has to run
 * before the user can select a date or retry a load.
 */
package com.baidu.homework.activity.live.usercenter.table;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.usercenter.mycourse.helper.ClockCountDownHelper;
import com.baidu.homework.activity.live.usercenter.mycourse.helper.CountDownListener;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.HomepageCalendarView;
import com.baidu.homework.common.net.model.v1.Studentindexnew;
import com.baidu.homework.common.net.model.v1.Studentindexnew$CourseListItem;
import com.baidu.homework.common.replay.LiveReplayLauncher;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework.router.service.TeachingUIService;
import com.baidu.homework.routernative.LivePageJumper;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyCourseTableFragment extends LiveBaseFragment implements TableView {

    private com.android.volley.toolbox.AvatarCircleTransformation avatarTransformation = new com.android.volley.toolbox.AvatarCircleTransformation();

    /**
     * Set only by attachPresenter; the calendar listeners and the retry click use it without a
     * null check.
     */
    TableContract.ITablePresenter presenter;
    LinearLayout tableLayout;
    ScrollView scrollView;
    LinearLayout courseLayout;
    LinearLayout courseContainer;
    CalendarView calendarView;
    /**
     * Date string compared with equals() against the dates the calendar reports, to decide whether
     * the host's "today" button is hidden; supplied through setToday.
     */
    String today;

    /**
     * Host activity, cast in bindViews; it owns the "today" button and the month title this
     * fragment updates.
     */
    MyCourseTableActivity activity;
    SwitchListViewUtil switchListViewUtil;

    private View unableView;

    String from;

    /**
     * Countdown helpers started for lessons that have not begun yet. They are released and cleared
     * on every rebuild of the card list and on destroy, so old cards stop receiving ticks.
     */
    private List<ClockCountDownHelper> countDownHelpers = new ArrayList<>();

    /**
     * Stores both flags in the argument bundle so they survive recreation. Only INPUT_FROM is read
     * back here, in initViews.
     */
    public static MyCourseTableFragment newInstance(boolean isTomorrow,String from) {
        MyCourseTableFragment fragment = new MyCourseTableFragment();
        Bundle args = new Bundle();
        args.putBoolean("INPUT_IS_TOMORROW", isTomorrow);
        args.putString("INPUT_FROM", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindViews();
        bindCalendarListeners();
        if (!LiveCommon.getInstance().isLogin()) {
            LiveCommon.getInstance().login(getActivity(), 1222);
        }
        from = getArguments().getString("INPUT_FROM");
    }

    /**
     * Looks up the fixed views and creates the state switcher whose retry click reloads through
     * the presenter. The activity reference must be assigned before bindClickListeners, which
     * reads its todayButton. The cast requires the fragment to be hosted by MyCourseTableActivity.
     */
    public void bindViews() {
        calendarView = (CalendarView) findView(R.id.calendar_view);
        unableView = findView(R.id.live_calendar_course_item_unable);
        courseContainer = (LinearLayout) findView(R.id.ll_course_container);
        courseLayout = (LinearLayout) findView(R.id.ll_course);
        tableLayout = (LinearLayout) findView(R.id.ll_table_layout);
        scrollView = (ScrollView) findView(R.id.sv_study_center);
        switchListViewUtil = new SwitchListViewUtil(getActivity(), tableLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(getActivity(), true);
            }
        });
        activity = (MyCourseTableActivity) getActivity();
        bindClickListeners();
    }

    /**
     * The "today" button scrolls the calendar back to the stored today value and logs the click.
     */
    public void bindClickListeners() {
        activity.todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToDate(today);
                StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_TODAY_BUTTON_CLICKED","");
            }
        });
    }

    /**
     * Receives the calendar's date events. A selection hides the "today" button only on the
     * current day, and the presenter is then told to load that date. A click while paging rebuilds
     * the month title and repeats the visibility check.
     */
    private DateSelectListener dateSelectListener = new DateSelectListener() {
        @Override
        public void onDateSelected(String date) {
            LiveLogger.debug("选中的日期 date: " + date + " today: " + today);
            if (date.equals(today)) {
                activity.setTodayVisibility(View.GONE);
            } else {
                activity.setTodayVisibility(View.VISIBLE);
                StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_TODAY_BUTTON_SHOWED","");
            }
            presenter.selectDate(date);
        }

        @Override
        public void onDateClicked(String date) {
            // Turns every hyphen in the reported value into 年 and appends 月, so a hyphenated
            // year-month value becomes a Chinese year/month title.
            activity.setMonthTitle(date.replace("-", "年") + "月");
            LiveLogger.debug("new 选中日期: " + presenter.getSelectedDate() + " 当前滑动月份 " + date + " 当前天: " + today);
            // The button stays hidden only when the selected date lies in the month now shown and
            // is also today. Any other combination shows it and logs the exposure.
            if (presenter.getSelectedDate().startsWith(date) && presenter.getSelectedDate().equals(today)) {
                activity.setTodayVisibility(View.GONE);
            } else {
                StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_TODAY_BUTTON_SHOWED","");
                activity.setTodayVisibility(View.VISIBLE);
            }
            calendarView.invalidate();
        }
    };

    /**
     * Wires three calendar callbacks: date events go to dateSelectListener, month paging asks the
     * presenter for that month, and page changes shift the course list vertically.
     */
    public void bindCalendarListeners() {
        calendarView.setDateSelectListener(dateSelectListener);
        calendarView.setMonthChangeListener(new MonthChangeListener() {
            @Override
            public void onMonthChange(Calendar calendar) {
                // Calendar.MONTH is zero-based, so 1 is added for the log text.
                LiveLogger.debug("显示 " + calendar.get(Calendar.YEAR) + "月 " + (calendar.get(Calendar.MONTH) + 1));
                presenter.showCalendarMonth(calendar);
            }
        });
        calendarView.setPageListener(new CalendarPageListener() {
            @Override
            public void onItemSelected(final int targetPosition, final boolean isValueAnimator) {
                if (isValueAnimator) {
                    int anchor = 0;
                    if (courseContainer.getTag() == null) {
                        anchor = 0;
                    } else {
                        anchor = (int) courseContainer.getTag();
                    }
                    final int finalAnchor = -targetPosition;
                    // Skips the animation when the container already sits at the target margin.
                    if (anchor != finalAnchor) {
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(anchor, finalAnchor).setDuration(300);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (int) animation.getAnimatedValue();
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) courseContainer.getLayoutParams();
                                layoutParams.topMargin = value;
                                courseContainer.setLayoutParams(layoutParams);
                            }
                        });
                        valueAnimator.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The tag is written only when the animation ends, so it records
                                // the settled margin, not the intermediate values.
                                courseContainer.setTag(finalAnchor);
                            }
                        });
                        valueAnimator.start();
                    }
                } else {
                    // Without animation, the margin and the tag are set at once to the same
                    // target.
                    int targetMarginTop = -targetPosition;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) courseContainer.getLayoutParams();
                    layoutParams.topMargin = targetMarginTop;
                    courseContainer.setLayoutParams(layoutParams);
                    courseContainer.setTag(targetMarginTop);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_base_course_table_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCourseList(List<Studentindexnew$CourseListItem> courseList) {
        int totalCount = courseLayout.getChildCount();
        for (ClockCountDownHelper countDownHelper : countDownHelpers) {
            if (countDownHelper != null) {
                countDownHelper.release();
            }
        }
        countDownHelpers.clear();
        courseLayout.removeViews(2, totalCount - 2);
        if (courseList != null && courseList.size()>0) {
            unableView.setVisibility(View.GONE);
            for (int i = 0; i < courseList.size(); i++) {
                // A 5 dp gray divider goes before every card except the first. Three lessons
                // therefore add five views: card, divider, card, divider, card.
                if (i != 0) {
                    View view = new View(getActivity());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(5.0F)));
                    view.setBackgroundColor(getResources().getColor(R.color.common_gray_normal));
                    courseLayout.addView(view);
                }
                {
                    courseLayout.addView(createCourseItem(courseList.get(i)));
                }
            }
        } else {
            unableView.setVisibility(View.VISIBLE);
        }
        if (scrollView != null) {
            // The scroll resets to the top so a new day's list does not open at the previous
            // position.
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void setToday(String today) {
        this.today = today;
    }

    /**
     * Inflates with a null parent, so the card's own root layout params are not applied until
     * addView gives it default ones.
     */
    private View createCourseItem(final Studentindexnew$CourseListItem item) {
        final View courseItem = LayoutInflater.from(getActivity()).inflate(
                R.layout.live_calendar_month_course_item, null);
        bindCourseItem(courseItem, item);
        return courseItem;
    }

    /**
     * Fills one card according to lessonType: live, not started, reopened, or any other value
     * treated as finished. Each branch sets the status text, the room button, and for finished
     * lessons the playback and homework views. One ClockCountDownHelper is created per card; it is
     * only started and kept when the lesson has not started yet.
     */
    public void bindCourseItem(View courseItem, final Studentindexnew$CourseListItem item) {
        TextView type = (TextView) courseItem.findViewById(R.id.live_calendar_coursetitle_type);
        TextViewWithFont title = (TextViewWithFont) courseItem.findViewById(R.id.live_calendar_coursetitle);
        TextView status = (TextView) courseItem.findViewById(R.id.live_calendar_coursestatus_title);
        ImageView liveAni = (ImageView) courseItem.findViewById(R.id.live_ani);
        liveAni.setVisibility(View.VISIBLE);
        liveAni.setBackgroundResource(R.drawable.live_calendar_frame_anim);
        AnimationDrawable animation = (AnimationDrawable) liveAni.getBackground();
        // The frame animation is stopped here and restarted only by startLiveAnimation, so cards
        // for lessons that are not live do not animate.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }

        ClockCountDownHelper countDownHelper = new ClockCountDownHelper();

        if (TextUtils.isEmpty(item.tag)) {
            type.setVisibility(View.GONE);
        } else {
            type.setText(item.tag);
            type.setVisibility(View.VISIBLE);
        }
        title.setText(item.lessonName);
        title.getPaint().setFakeBoldText(true);
        if (item.lessonType == HomepageCalendarView.LESSON_LIVING) {//直播中
            startLiveAnimation(courseItem, animation, item);
        } else if (item.lessonType == HomepageCalendarView.LESSON_UNSTART) {//待开课
            {
                courseItem.findViewById(R.id.live_ani).setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setEnabled(false);
                // A lesson that has not started shows its onlineTime and a disabled-looking room
                // button. Tapping the button shows a toast instead of entering the room.
                status.setText(String.format(getResources().getString(R.string.live_calendar_coursestatus_item_unstart), item.onlineTime));
                setRoomButton(courseItem, false, true);
                courseItem.findViewById(R.id.live_calendar_coursestatus_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showRes(R.string.live_canlendar_coursestatus_toast);
                        StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_BEFORE_BUTTON_CLICKED","");
                    }
                });
                StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_BEFORE_BUTTON_SHOWED","");
                // Switches this card to the live state right away or later, depending on how far
                // off the start time is.
                scheduleLiveStart(courseItem, animation, item, countDownHelper);
            }
        } else if (item.lessonType == HomepageCalendarView.LESSON_REOPEN) {//再次上课
            {
                courseItem.findViewById(R.id.live_ani).setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setEnabled(false);
                status.setText(String.format(getResources().getString(R.string.live_calendar_coursestatus_item_reopentime), item.restartTime));
                // Reopened lessons get the reopen text but no visible room button, because
                // setRoomButton hides it when showRoom is false.
                setRoomButton(courseItem, false, false);
                courseItem.findViewById(R.id.live_calendar_coursestatus_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {//已结课
            {
                courseItem.findViewById(R.id.live_ani).setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setEnabled(false);
                status.setText(String.format(getResources().getString(R.string.live_calendar_coursestatus_item_over), item.onlineTime));
                // Finished lessons use INVISIBLE, not GONE, for the room button, so it still takes
                // up its space in the layout.
                courseItem.findViewById(R.id.live_calendar_coursestatus_room).setVisibility(View.INVISIBLE);
                courseItem.findViewById(R.id.live_calendar_coursestatus_unlive).setVisibility(View.VISIBLE);

                if (item.hasVideo == 1) {//有录播
                    courseItem.findViewById(R.id.live_calendar_coursestatus_playback).setVisibility(View.VISIBLE);
                    // Playback counts as expired when the expire flag is 1 or videoExpireTime is
                    // earlier than TimeUtils.currentTime(). An expired button is drawn unselected
                    // and only shows a toast when tapped.
                    final boolean flag = (item.videoExpireFlag == 1 || item.videoExpireTime < TimeUtils.currentTime())
                            ? true : false;
                    if (flag) {
                        courseItem.findViewById(R.id.live_calendar_coursestatus_playback).setSelected(false);
                    } else {
                        courseItem.findViewById(R.id.live_calendar_coursestatus_playback).setSelected(true);
                    }
                    courseItem.findViewById(R.id.live_calendar_coursestatus_playback).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (flag) {
                                ToastUtil.showRes(R.string.live_base_lessonpage_playback_expired);
                            } else {
                                // A non-empty playback jump URL takes priority. Otherwise the
                                // replay launcher opens the lesson by its lesson and course ids.
                                if (!TextUtils.isEmpty(item.jmpUrlForPlayback)) {
                                    LivePageJumper.jump(getActivity(), item.jmpUrlForPlayback);
                                } else {
                                    LiveReplayLauncher.getInstance().openReplay(getActivity(), item.lessonId,
                                            item.courseId, item.jmpUrlForPlayback, "from_coursetable_playbck");
                                }
                            }
                            StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_VIDEO_BUTTON_SHOWED","");
                        }
                    });
                } else {
                    courseItem.findViewById(R.id.live_calendar_coursestatus_playback).setVisibility(View.GONE);
                }
                TextView task = (TextView) courseItem.findViewById(R.id.live_calendar_coursestatus_task);
                task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The homework label is shown with homeworkContent for any newHomeworkStatus other
                // than 10, and hidden for 10.
                if (item.newHomeworkStatus != 10) {
                    task.setVisibility(View.VISIBLE);
                    task.setText(item.homeworkContent);
                    StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_HOMEWORK_BUTTON_SHOWED","");
                } else {
                    task.setVisibility(View.GONE);
                }
            }
        }
        // Tapping a card opens chapter detail for every type except reopened lessons, using
        // request code 1222. Exceptions from routing are printed and swallowed, and the click
        // event is logged in every case.
        courseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (item.lessonType != HomepageCalendarView.LESSON_REOPEN) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("course_id", item.courseId);
                        bundle.putInt("lesson_id", item.lessonId);
                        bundle.putString("from", "");
                        Intent intent = FunctionRouter.createIntent(Function.CHAPTER_DETAIL, bundle);
                        getActivity().startActivityForResult(intent, 1222);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                StatManager.sendEventTag("LIVE_INDEX_COURSE_CARD_CLICKED","from", "from_live_index_coursetable_card");
            }
        });
    }

    /**
     * Hides the "not live" marker and shows the room button with the given selected state. When
     * showRoom is false, the button gets the reopen text and is hidden again.
     */
    private void setRoomButton(View courseItem, boolean isSelect, boolean showRoom) {
        courseItem.findViewById(R.id.live_calendar_coursestatus_unlive)
                .setVisibility(View.GONE);
        TextView roomButton = (TextView) courseItem
                .findViewById(R.id.live_calendar_coursestatus_room);
        roomButton.setVisibility(View.VISIBLE);
        roomButton.setSelected(isSelect);
        String content;
        if (showRoom) {
            content = getResources().getString(R.string.live_calendar_coursestatus_title_room);
        } else {
            content = getResources().getString(R.string.live_calendar_coursestatus_title_reopen);
            roomButton.setVisibility(View.GONE);
        }
        roomButton.setText(content);
    }

    /**
     * Puts a card into the live state: the frame animation runs if it is not already running, the
     * status is enabled with onlineTime, and the room button is selected. It can run again on an
     * existing card from countdown ticks; the running check avoids restarting the animation.
     */
    public void startLiveAnimation(View courseItem, AnimationDrawable animation, final Studentindexnew$CourseListItem item) {
        TextView status = (TextView) courseItem
                .findViewById(R.id.live_calendar_coursestatus_title);
        if (animation != null && !animation.isRunning()) {
            animation.start();
        }
        courseItem.findViewById(R.id.live_ani).setVisibility(View.VISIBLE);
        status.setVisibility(View.VISIBLE);
        status.setEnabled(true);
        status.setText(String.format(getResources()
                .getString(R.string.live_calendar_coursestatus_item_living), item.onlineTime));
        setRoomButton(courseItem, true, true);
        courseItem.findViewById(R.id.live_calendar_coursestatus_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room button opens the course through the teaching UI service found by
                // ARouter, with request code 1222 and the course table entry source tag.
                ARouter.getInstance().navigation(TeachingUIService.class)
                        .openCourseWithExtra(getActivity(), item.courseId, item.lessonId, false, "", 1222, "from_coursetable_entryroom");
            }
        });
        StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_CLASS_BUTTON_SHOWED","");
    }

    /**
     * item.startTime is compared with the current time divided by 1000, so the difference is in
     * seconds. For example, a start 3600 s away starts a countdown of 3,600,000 ms. A start time
     * that is now or already past switches to the live state at once.
     */
    public void scheduleLiveStart(final View courseItem, final AnimationDrawable animation, final Studentindexnew$CourseListItem item, ClockCountDownHelper countDownHelper) {
        long startTime = item.startTime - TimeUtils.currentTime() / 1000;
        if (startTime > 0) {
            countDownHelper.setListener(new CountDownListener() {
                @Override
                public void onTick(long time, String str) {
                    // Every tick whose value is 30 * 60 = 1800 or less calls startLiveAnimation
                    // again. The helper keeps ticking, so this switch repeats until the helper is
                    // released.
                    if (time <= 30 * 60) {//30分钟内开课
                        startLiveAnimation(courseItem, animation, item);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
            countDownHelper.start(startTime * 1000);
            // The helper is tracked only when started, so showCourseList and onDestroy can release
            // it.
            countDownHelpers.add(countDownHelper);
        } else {
            startLiveAnimation(courseItem, animation, item);
        }
    }


    @Override
    public void attachPresenter(TableContract.ITablePresenter presenter) {
        this.presenter = presenter;
        this.presenter.onCreate();
        if (getPresenter(this.presenter.getClass()) == null) {
            addPresenter(this.getClass(), this.presenter);
        }
    }

    @Override
    public boolean isActive() {
        return isFragmentActive();
    }

    @Override
    public void showCalendarMonth(Calendar calendar, List<String> haveLessonDateList, String currenMonth) {
        calendarView.showMonth(calendar, haveLessonDateList);
        activity.setMonthTitle(currenMonth);
        activity.setTodayVisibility(View.GONE);
    }

    @Override
    public void showCalendarDay(Calendar calendar) {
        calendarView.showDay(calendar);
    }

    @Override
    public void selectDate(String date) {
        calendarView.selectDate(date);
        if (date.equals(today)) {
            activity.setTodayVisibility(View.GONE);
        } else {
            activity.setTodayVisibility(View.VISIBLE);
            StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_TODAY_BUTTON_SHOWED","");
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showState(SwitchListViewUtil.ViewType viewType) {
        switchListViewUtil.showView(viewType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (ClockCountDownHelper countDownHelper : countDownHelpers) {
            if (countDownHelper != null) {
                countDownHelper.release();
            }
        }
    }
}
