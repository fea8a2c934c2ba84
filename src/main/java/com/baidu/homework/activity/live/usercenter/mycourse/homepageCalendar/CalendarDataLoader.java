/*
 * Issues the network requests behind the homepage course calendar and hands the results to a
 * CalendarPagePresenter. loadWeekCalendar fetches the course list for a date range and passes a
 * non-null result to bindWeekCalendar. refreshData requests the selected day's calendar and also
 * the remaining task count, which drives the study-task and teacher-talk events. Both requests log
 * their timing through LiveStatLogger. setListener must be called before any response arrives,
 * because the callbacks use listener directly.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar;

import android.content.Context;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Mainremaintasknum;
import com.baidu.homework.common.net.model.v1.Mainremaintasknum$Input;
import com.baidu.homework.common.net.model.v1.Mainweekcalendar;
import com.baidu.homework.common.net.model.v1.Mainweekcalendar$Input;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

/**
 * 课表数据加载
 */
public class CalendarDataLoader {
    private Context context;
    /**
     * Set through setListener by the CalendarPagePresenter constructor, and read by the success
     * callbacks.
     */
    CalendarPagePresenter listener;

    public CalendarDataLoader(Context context){
        this.context = context;
    }

    public void setListener(CalendarPagePresenter listener) {
        this.listener = listener;
    }

    public void loadWeekCalendar(final String startDate, final String endDate){
        // Captured before the request is sent, so the stat log can measure the time until the
        // response or error.
        final long requestTime = TimeUtils.now();
        NetRequestHelper.request(context,
                Mainweekcalendar$Input.buildInput(startDate, endDate),
                new NetResponseListener<Mainweekcalendar>() {
                    @Override
                    public void onResponse(Mainweekcalendar weekCalendar) {
                        handleResponse(weekCalendar);
                    }

                    public void handleResponse(Mainweekcalendar weekCalendar) {
                        // The input is rebuilt from the same dates only for its string form; the
                        // success path logs it with a null error.
                        LiveStatLogger.logNetResponse(Mainweekcalendar$Input.buildInput(startDate, endDate).toString(), null, requestTime);
                        // A null body is only logged for timing and leaves the presenter
                        // untouched.
                        if (weekCalendar != null) {
                            LiveLogger.log("new refreshData.....net...weekCalendar:  " + weekCalendar);
                            listener.bindWeekCalendar(weekCalendar);
                        }
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError netError) {
                        LiveStatLogger.logNetResponse(Mainweekcalendar$Input.buildInput(startDate, endDate).toString(), netError, requestTime);
                        LiveLogger.log("new refreshData.....net...netError:  " + netError);
                    }
                });
    }

    public void refreshData(String pointDate){
        LiveLogger.log("new refreshData.....net....");

        //请求周课程列表
        loadWeekCalendar(pointDate, pointDate);

        //请求任务
        final long requestTime = TimeUtils.now();
        NetRequestHelper.request(context,
                Mainremaintasknum$Input.buildInput(),
                new NetResponseListener<Mainremaintasknum>() {
                    @Override
                    public void onResponse(Mainremaintasknum response) {
                        LiveLogger.log("new refreshData.....net...success..." + response);
                        // Any nonzero taskNum counts as having a task. A showTeacherTalk of
                        // exactly 1 turns the teacher-talk entry on, and hasTalk is passed as
                        // false here.
                        listener.postStudyTaskEvent(response.taskNum != 0);
                        listener.postTeacherTalkEvent(false, response.showTeacherTalk == 1, response.teacherTalkUrl);                    }
                }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError netError) {
                // Errors here are logged through logNetError, while the week-calendar request logs
                // its errors through logNetResponse.
                LiveStatLogger.logNetError(Mainremaintasknum$Input.buildInput().toString(), netError, requestTime);
                LiveLogger.log("new refreshData.....net...error..." + netError);
            }
        });
    }
}
