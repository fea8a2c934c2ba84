/*
 * Shows a swipeable week calendar with a single course card for the selected day under it, and
 * passes user actions on to a CalendarPagePresenter. The constructor inflates the layout and sizes
 * the resubmit banner. initViews must run before any date is shown, because it looks up
 * todayButton, which updateMonth and onClick use. setCallback must run before the calendar
 * listeners fire, since callback is used without a null check. bindCalendar sets up the week
 * pager. bindCourse fills the card according to the lesson type and may arm a countdown that later
 * switches an upcoming lesson to the live state. The fields baseDate, today, selectedDate and
 * calendarPosition are shared by the calendar methods and the click handler.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageTransformation;
import com.android.volley.toolbox.CornerRadiusTransformation;
import com.baidu.homework.activity.live.usercenter.mycourse.helper.ClockCountDownHelper;
import com.baidu.homework.activity.live.usercenter.mycourse.helper.CountDownListener;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.CalendarDateUtils;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.CalendarView;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.OnDateSelectListener;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar.OnPositionChangeListener;
import com.baidu.homework.common.net.ImageBindCallback;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Mainindexv1$SellInfo;
import com.baidu.homework.common.net.model.v1.Mainindexv1$Theme;
import com.baidu.homework.common.net.model.v1.common.WeekCourseListItem;
import com.baidu.homework.common.net.model.v1.common.WeekCourseListItem$CourseListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.homework.lib_lessondetail.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomepageCalendarView extends FrameLayout implements View.OnClickListener {
    /**
     * Lesson-type codes that bindCourse checks against item.lessonType. Any value that is not 2, 3
     * or 5, including LESSON_OVER, takes the finished-lesson branch.
     */
    public static int LESSON_UNSTART = 3;
    public static int LESSON_LIVING = 2;
    public static int LESSON_OVER = 1;
    public static int LESSON_REOPEN = 5;

    private Context context;
    private View rootView;
    private ViewGroup titleBar;
    private RecyclingImageView bgImage;
    private TextView monthText;
    private CalendarView calendarView;
    private TextView courseTitle;
    private ViewGroup courseLayout;
    private ViewGroup enableLayout;
    private ViewGroup unableLayout;
    private TextView noDataText;
    private TextView courseTypeText;
    private TextViewWithFont courseNameText;
    private TextView courseStatusText;
    private ViewGroup enableItemView;
    private RecyclingImageView resubmitEntrance;
    private ImageView todayButton;

    /**
     * Date that refreshCalendar returns the pager to, and the date handed to
     * CalendarDateUtils.setOverrideDate before the month title is read.
     */
    private String baseDate;   // the date of week displayed默认
    /**
     * Compared as a string with CalendarDateUtils.formatDate output in updateMonth, so it must use
     * that same format or the today button never hides.
     */
    private String today;  // current day
    String selectedDate;   // the date user selected
    /**
     * Index of the week page on show. updateDateState and selectDate receive it, so it must follow
     * every swipe and reset.
     */
    int calendarPosition;
    /**
     * Created on the first bindCourse call and released on each later call, so a countdown armed
     * for an earlier course is released before the card is rebound.
     */
    private ClockCountDownHelper countDownTimer;
    /**
     * Passed to the callback on every card click; it is null when bindCourse was given no item.
     */
    private WeekCourseListItem$CourseListItem currentCourse;
    /**
     * Set through setCallback. The calendar listeners and onClick call it directly, so it must be
     * set before any interaction.
     */
    CalendarPagePresenter callback;
    /**
     * Starts as an empty string, so a resubmit click before setResubmitData passes "" to the
     * callback.
     */
    private String resubmitData = "";
    private final ImageTransformation cornerTransformation = new CornerRadiusTransformation(DisplayUtils.dpToPx(4.0F));

    public HomepageCalendarView(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.live_homepage_calendar_layout, this);
        titleBar = (ViewGroup) rootView.findViewById(R.id.lay_calendar_titlebar);
        bgImage = (RecyclingImageView) rootView.findViewById(R.id.homepage_calendar_bg);
        monthText = (TextView) rootView.findViewById(R.id.tv_calendar_month);
        calendarView = (CalendarView) rootView.findViewById(R.id.live_homepage_calendarview);
        courseTitle = (TextView) rootView.findViewById(R.id.live_homepage_coursetitle);
        courseLayout = (ViewGroup) rootView.findViewById(R.id.live_calendar_courselay);
        enableLayout = (ViewGroup) rootView.findViewById(R.id.live_calendar_course_item_enable);
        unableLayout = (ViewGroup) rootView.findViewById(R.id.live_calendar_course_item_unable);
        noDataText = (TextView) rootView.findViewById(R.id.live_calendar_lesson_nodata);
        courseTypeText = (TextView) rootView.findViewById(R.id.live_calendar_coursetitle_type);
        courseNameText = (TextViewWithFont) rootView.findViewById(R.id.live_calendar_coursetitle);
        courseStatusText = (TextView) rootView.findViewById(R.id.live_calendar_coursestatus_title);
        // This looks up the same id as enableLayout, so both fields point to one view, and
        // initViews makes that view clickable.
        enableItemView = (ViewGroup) rootView.findViewById(R.id.live_calendar_course_item_enable);
        resubmitEntrance = (RecyclingImageView) rootView.findViewById(R.id.live_course_resubmit_entrance);
        // The cast needs the banner's parent to be a LinearLayout. The height keeps a 335:53 shape
        // across the screen width less 30 dp. For example, a 1080 px screen with 30 dp = 90 px
        // gives 990 * 53 / 335 = 156 px, with integer division truncating.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) resubmitEntrance.getLayoutParams();
        layoutParams.height =
                ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(30.0F)) * 53) / 335;
        resubmitEntrance.setLayoutParams(layoutParams);
    }

    // bind calendarview and its datestate
    public void bindCalendar(String base, String today, Mainindexv1$Theme theme) {
        // selectedDate starts out as the base date until the user picks another day.
        this.baseDate = base;
        this.today = today;
        this.selectedDate = base;
        bgImage.setScaleTypes(ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP,
                ImageView.ScaleType.CENTER_CROP);
        // The override date must be set before getCalendar is read, so the month title and the
        // calendar both start from the base date and not from the system clock.
        CalendarDateUtils.setOverrideDate(baseDate);
        // The pattern gives a two-digit month followed by a literal suffix character, for example
        // "03" plus the suffix for March.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        monthText.setText(sdf.format(CalendarDateUtils.getCalendar().getTime()));
        calendarView.setCalendar(CalendarDateUtils.getCalendar());
        calendarView.initWeeks(context, base);
        // Stores the page index of the base date's week so that later state updates and selections
        // go to that page.
        calendarPosition = calendarView.getWeekPosition(base);
        // A tap on a day records the selection, updates the title and today button, then asks the
        // presenter for that day's courses.
        calendarView.setOnDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelected(String selectedDate, Date date) {
                HomepageCalendarView.this.selectedDate = selectedDate;
                updateMonth(date);
                callback.showCourseOfDate(selectedDate);
            }
        });
        // A swipe records the new page and asks the presenter to reload the calendar for the new
        // week's date, with an empty second argument.
        calendarView.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Date date, int position) {
                calendarPosition = position;
                callback.refreshCalendar(CalendarDateUtils.formatDate(date), "");
            }
        });
        calendarView.applyTheme(context, theme);
        loadThemeBackground(theme);
    }

    public void updateTheme(Mainindexv1$Theme theme) {
        loadThemeBackground(theme);
        calendarView.applyTheme(context, theme);
    }

    public void loadThemeBackground(Mainindexv1$Theme theme) {
        // Loads the theme URL with zero sizes and no placeholder. Both callbacks are empty, so
        // nothing here reacts when loading starts or ends.
        bgImage.bindWithCallback(theme.url, 0, 0, null, new ImageBindCallback() {
            @Override
            public void onImageLoadStart(RecyclingImageView imageView) {
            }

            @Override
            public void onImageLoaded(Drawable drawable, RecyclingImageView imageView) {
            }
        });
    }

    // update month title next to calendarview
    public void updateMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        String str = sdf.format(date);
        monthText.setText(str);
        // When the shown date matches today the button is hidden. Otherwise it is shown and a stat
        // event is logged on each call, including repeated calls while it is already visible.
        if (CalendarDateUtils.formatDate(date).equals(today)) {
            todayButton.setVisibility(GONE);
        } else {
            todayButton.setVisibility(VISIBLE);
            StatManager.logEvent(
                    "LIVE_INDEX_CALENDAR_TODAY_BUTTON_SHOWED", "");
        }
    }

    public void setDateList(String dateList) {
        // The date-list string goes to the calendar unparsed, and the calendar marks the days that
        // have courses.
        calendarView.markCourseDays(dateList);
    }

    public void updateCalendarState(String mostRecentDate, String selectDate) {
        // Only affects the page stored in calendarPosition. Call it after any swipe or reset has
        // updated that index.
        calendarView.updateDateState(calendarPosition, mostRecentDate, selectDate);
    }

    public void initViews() {
        titleBar.setOnClickListener(this);
        courseLayout.setOnClickListener(this);
        enableItemView.setOnClickListener(this);

        // The lookup is done here and not in the constructor, so updateMonth and onClick would
        // dereference null if initViews had not run.
        todayButton = (ImageView) findViewById(R.id.img_scrollto_today);
        todayButton.setOnClickListener(this);

        resubmitEntrance.setOnClickListener(this);
    }

    /**
     * Only resets the month title and page position to baseDate. Weeks, listeners and theme are
     * kept from bindCalendar.
     */
    public void refreshCalendar() {
        // setOverrideDate is called again so the month title shows the base month even after
        // swipes.
        CalendarDateUtils.setOverrideDate(baseDate);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        monthText.setText(sdf.format(CalendarDateUtils.getCalendar().getTime()));
        calendarPosition = calendarView.resetToDate(baseDate);
    }

    // set current data(base date,selected date...)
    public void setDates(String base, String today) {

        // Only stores the values. Nothing on screen changes until refreshCalendar or bindCalendar
        // runs.
        this.baseDate = base;
        this.today = today;
        this.selectedDate = baseDate;
    }

    // handles the today button, the resubmit entrance and the course item clicks
    @Override
    public void onClick(View v) {
        // Jumps back to today: today becomes both the most recent and the selected date.
        // updateMonth then hides the button again because the date now equals today, and the
        // presenter loads today's courses.
        if (v.getId() == R.id.img_scrollto_today) {
            calendarPosition = calendarView.resetToDate(today);
            selectedDate = today;
            updateCalendarState(today, today);
            updateMonth(CalendarDateUtils.parseToDate(today));
            callback.showCourseOfDate(selectedDate);
            StatManager.logEvent(
                    "LIVE_INDEX_CALENDAR_TODAY_BUTTON_CLICKED", "");
        } else if (v.getId() == R.id.live_course_resubmit_entrance) {
            // Passes the stored resubmit payload on unchanged.
            callback.onResubmitClick(resubmitData);
        } else {
            // Every other click lands here, together with the view's tag. The room button carries
            // an Integer lesson type, and the playback button carries a Boolean playable flag. The
            // title bar and card carry whatever tag the layout gives them.
            callback.onCourseItemClick(v.getId(), currentCourse, v.getTag(), selectedDate);
        }
    }

    public void scrollToDate(String date) {
        // Selects the date within the current week page only, so the date should lie in that week.
        calendarView.selectDate(calendarPosition, date);
    }

    // =======================end calendarview's
    // methods==========================start course items'
    // methods========================

    public void bindCourse(boolean subscribe, String emptyTips, String month,
                           WeekCourseListItem$CourseListItem item) {
        currentCourse = item;

        // The animation view and its frame drawable are reset on each bind, and a running
        // animation is stopped. The live branch then restarts it from a stopped state.
        ImageView view = (ImageView) rootView.findViewById(R.id.live_ani);
        view.setVisibility(View.VISIBLE);
        view.setBackgroundResource(R.drawable.live_calendar_frame_anim);
        final AnimationDrawable drawable =
                (AnimationDrawable) view.getBackground();
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
        if (countDownTimer == null) {
            countDownTimer = new ClockCountDownHelper();
        } else {
            countDownTimer.release();
        }

        // The course card appears only when the user is subscribed and an item exists. Otherwise
        // the empty layout shows the chapter title and emptyTips.
        if (subscribe && item != null) {
            enableLayout.setVisibility(View.VISIBLE);
            unableLayout.setVisibility(View.GONE);
            courseTitle.setText(month);
            // An empty or null tag hides the type label and does not leave a blank one.
            if (TextUtils.isEmpty(item.tag)) {
                courseTypeText.setVisibility(View.GONE);
            } else {
                courseTypeText.setText(item.tag);
                courseTypeText.setVisibility(View.VISIBLE);
            }
            courseNameText.setText(item.lessonName);
            courseNameText.getPaint().setFakeBoldText(true);

            if (item.lessonType == LESSON_LIVING) {
                startLiveAnimation(drawable, item);
            } else if (item.lessonType == LESSON_UNSTART) {
                rootView.findViewById(R.id.live_ani).setVisibility(View.GONE);
                courseStatusText.setVisibility(View.VISIBLE);
                courseStatusText.setEnabled(false);
                String statusText =
                        String.format(getResources().getString(
                                R.string.live_calendar_coursestatus_item_unstart),
                                item.onlineTime);
                courseStatusText.setText(statusText);
                // An upcoming lesson shows an unselected room button tagged LESSON_UNSTART and
                // then waits for the start time.
                setRoomButton(false, true, LESSON_UNSTART);
                StatManager.logEvent(
                        "LIVE_INDEX_CALENDAR_BEFORE_BUTTON_SHOWED", "");
                scheduleLiveStart(drawable, item);
            } else if (item.lessonType == LESSON_REOPEN) {
                rootView.findViewById(R.id.live_ani).setVisibility(View.GONE);
                courseStatusText.setVisibility(View.VISIBLE);
                courseStatusText.setEnabled(false);
                String statusText =
                        String.format(getResources().getString(
                                R.string.live_calendar_coursestatus_item_reopentime),
                                item.restartTime);
                courseStatusText.setText(statusText);
                // room is false, so setRoomButton hides the room button after tagging it with
                // LESSON_REOPEN, and the restart time appears in the status line.
                setRoomButton(false, false, LESSON_REOPEN);

            } else {
                rootView.findViewById(R.id.live_ani).setVisibility(View.GONE);
                courseStatusText.setVisibility(View.VISIBLE);
                courseStatusText.setEnabled(false);
                String statusText =
                        String.format(getResources().getString(
                                R.string.live_calendar_coursestatus_item_over),
                                item.onlineTime);
                courseStatusText.setText(statusText);
                // INVISIBLE keeps the room button's space in the layout while the unlive label
                // replaces it.
                rootView.findViewById(R.id.live_calendar_coursestatus_room)
                        .setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.live_calendar_coursestatus_unlive)
                        .setVisibility(View.VISIBLE);
                if (item.hasVideo == 1) {
                    rootView.findViewById(R.id.live_calendar_coursestatus_playback)
                            .setVisibility(View.VISIBLE);
                    // Playback is marked playable only if the expire flag is not 1 and the expire
                    // time is no earlier than the current time in milliseconds. The Boolean tag
                    // carries this state to the click callback.
                    if (item.videoExpireFlag != 1
                            && item.videoExpireTime >= TimeUtils.getCurrentTimeMillis()) {
                        rootView.findViewById(R.id.live_calendar_coursestatus_playback).setTag(
                                true);
                        rootView.findViewById(R.id.live_calendar_coursestatus_playback)
                                .setSelected(true);
                    } else {
                        rootView.findViewById(R.id.live_calendar_coursestatus_playback).setTag(
                                false);
                        rootView.findViewById(R.id.live_calendar_coursestatus_playback)
                                .setSelected(false);
                    }
                    rootView.findViewById(R.id.live_calendar_coursestatus_playback)
                            .setOnClickListener(this);
                    StatManager.logEvent(
                            "LIVE_INDEX_CALENDAR_VIDEO_BUTTON_SHOWED", "");
                } else {
                    rootView.findViewById(R.id.live_calendar_coursestatus_playback)
                            .setVisibility(View.GONE);
                }
                TextView homeworkbutton = (TextView) rootView.findViewById(R.id.live_calendar_coursestatus_task);
                // A homework status of 10 hides the homework button. Any other status shows it
                // with the server-supplied text.
                if (item.newHomeworkStatus != 10) {
                    homeworkbutton.setVisibility(View.VISIBLE);
                    homeworkbutton.setOnClickListener(this);
                    homeworkbutton.setText(item.homeworkContent);
                    StatManager.logEvent(
                            "LIVE_INDEX_CALENDAR_HOMEWORK_BUTTON_SHOWED", "");
                } else {
                    homeworkbutton.setVisibility(View.GONE);
                }
            }
        } else {
            enableLayout.setVisibility(View.GONE);
            unableLayout.setVisibility(View.VISIBLE);
            courseTitle.setText(getResources().getString(
                    R.string.live_calendar_chapter_title));
            noDataText.setText(emptyTips);
        }
    }

    /**
     * Hides the unlive label and shows the room button, selected when enable is true. When room is
     * false the button is hidden again but still receives text, tag and listener. The Integer tag
     * is how onClick tells the presenter which lesson state was clicked.
     */
    private void setRoomButton(boolean enable, boolean room, int tag) {
        rootView.findViewById(R.id.live_calendar_coursestatus_unlive)
                .setVisibility(View.GONE);
        TextView textView = (TextView) rootView.findViewById(R.id.live_calendar_coursestatus_room);
        textView.setVisibility(View.VISIBLE);
        textView.setSelected(enable);
        String str;
        if (room) {
            str = getResources().getString(R.string.live_calendar_coursestatus_title_room);
        } else {
            str = getResources().getString(R.string.live_calendar_coursestatus_title_reopen);
            textView.setVisibility(View.GONE);
        }
        textView.setText(str);
        textView.setTag(tag);
        textView.setOnClickListener(this);
    }

    public void startLiveAnimation(AnimationDrawable drawable,
                                   WeekCourseListItem$CourseListItem item) {
        // The isRunning check stops the frame animation from restarting when a countdown tick
        // calls this again.
        if (drawable != null && !drawable.isRunning()) {
            drawable.start();
        }
        rootView.findViewById(R.id.live_ani).setVisibility(View.VISIBLE);
        courseStatusText.setVisibility(View.VISIBLE);
        // The enabled status text is how the living state is styled, as opposed to the disabled
        // text of the other states.
        courseStatusText.setEnabled(true);
        String str =
                String.format(getResources().getString(
                        R.string.live_calendar_coursestatus_item_living),
                        item.onlineTime);
        courseStatusText.setText(str);
        setRoomButton(true, true, LESSON_LIVING);
        StatManager.logEvent(
                "LIVE_INDEX_CALENDAR_CLASS_BUTTON_SHOWED", "");
    }

    public void scheduleLiveStart(final AnimationDrawable drawable,
                                  final WeekCourseListItem$CourseListItem item) {
        // Delay in seconds = startTime (seconds) minus now (ms / 1000). For example, a lesson
        // starting an hour from now gives 3600, so the countdown runs for 3,600,000 ms. A start
        // time already passed gives a delay of zero or less and switches to live at once.
        long delay = item.startTime - (TimeUtils.getCurrentTimeMillis() / 1000);
        if (delay <= 0) {
            startLiveAnimation(drawable, item);
        } else {
            countDownTimer.setListener(new CountDownListener() {
                @Override
                public void onTick(long ms, String timeText) {
                    // Switches to the live state once the reported remaining value is at most 30 *
                    // 60 = 1800. Every later tick calls startLiveAnimation again and logs its stat
                    // event again.
                    if (ms <= 30 * 60) {
                        startLiveAnimation(drawable, item);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
            countDownTimer.start(delay * 1000);
        }
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setCallback(CalendarPagePresenter callback) {
        this.callback = callback;
    }

    public void showResubmitEntrance(Mainindexv1$SellInfo sellInfo) {
        // A null sellInfo leaves the banner's current visibility unchanged. The same drawable
        // serves as both placeholder and error image.
        if(resubmitEntrance != null && sellInfo != null) {
            resubmitEntrance.bind(sellInfo.imgUrl, R.drawable.bg_resume_course_entrance,
                    R.drawable.bg_resume_course_entrance, cornerTransformation);
            resubmitEntrance.setVisibility(VISIBLE);
            // Logs an exposure stat every time the banner is shown, including repeat calls.
            LiveStatHelper.log("N54_1_1", "", "in_yike_attendclass_resubmit_1", "", "N54",
                    new String[0]);
        }
    }

    public void hideResubmitEntrance() {
        if(resubmitEntrance != null) {
            resubmitEntrance.setVisibility(GONE);
        }
    }

    public void setResubmitData(String resubmitData) {
        // Kept until the banner is clicked, then passed to onResubmitClick.
        this.resubmitData = resubmitData;
    }
}
