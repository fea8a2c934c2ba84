/*
 * Sends one of two network requests for the course screen and routes the result to a
 * CourseListPresenter. Page 0 of tab 1 fetches index data and logs its outcome with the elapsed
 * time. Every other call fetches a page of the course list with the given filters. Only one
 * request is tracked: each call cancels the previous request before issuing its own, so the
 * results of a superseded request are dropped.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Mainindexv1;
import com.baidu.homework.common.net.model.v1.Mainindexv1$Input;
import com.baidu.homework.common.net.model.v1.Mainmycourselistnew;
import com.baidu.homework.common.net.model.v1.Mainmycourselistnew$Input;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

import java.lang.ref.WeakReference;

/**
 * Keeps only the latest request; cancel() is called on the previous one before a new one replaces it.
 */
public class CourseListLoader {

    /**
     * The most recently sent request. It is not cleared when the request finishes.
     */
    private Request request;

    CourseListPresenter callback;

    /**
     * Held weakly so the loader does not keep the context alive. get() returns null once the
     * context is collected, and that null is passed on to sendRequest.
     */
    private WeakReference<Context> contextRef;

    public static int UNSET = -1;

    public CourseListLoader(Context context, CourseListPresenter callback) {
        this.contextRef = new WeakReference<Context>(context);
        this.callback = callback;
    }

    /**
     * pn is the page number: page 0 starts fresh and any other page loads more.
     */
    public void loadCourseList(int currentTabIndex, int pn, int subjectType, int grade, int subject, int status) {
        if (request != null) {
            request.cancel();
        }
        // Only the first page of tab 1 loads index data instead of a course list, and the filter
        // arguments are ignored on this path.
        if (currentTabIndex == 1 && pn == 0) {
            // Captured before sending so the log can measure the response time.
            final long startTime = TimeUtils.getCurrentTime();
            request = NetRequestHelper.sendRequest(
                    contextRef.get(),
                    Mainindexv1$Input.buildInput(),
                    new NetResponseListener<Mainindexv1>() {
                        @Override
                        public void onResponse(Mainindexv1 v1) {
                            onIndexLoaded(v1);
                        }

                        public void onIndexLoaded(Mainindexv1 indexv1) {
                            // A null error marks the request as successful in the log, even when
                            // the body is null.
                            LiveStatLogger.logNetResponse(Mainindexv1$Input.buildInput().toString(), (NetError) null, startTime);

                            // A missing body is reported as an index failure with no NetError.
                            if (indexv1 != null) {
                                callback.onIndexLoaded(indexv1);
                            } else {
                                callback.onIndexFailed(null);
                            }
                        }
                    },
                    new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            LiveStatLogger.logNetResponse(Mainindexv1$Input.buildInput().toString(), error, startTime);

                            callback.onIndexFailed(error);
                        }
                    });
        } else {
            // Copied into a final local so the anonymous listener can read it.
            final int pageNum = pn;
            Mainmycourselistnew$Input input = Mainmycourselistnew$Input.buildInput(
                    grade, subject, status, subjectType, pn);
            request = NetRequestHelper.sendRequest(
                    contextRef.get(),
                    input,
                    new NetResponseListener<Mainmycourselistnew>() {
                        @Override
                        public void onResponse(Mainmycourselistnew response) {
                            onCourseListLoaded(response);
                        }

                        public void onCourseListLoaded(Mainmycourselistnew response) {
                            // isLoadMore is true for any page other than 0, and the response is
                            // passed on without a null check.
                            callback.onCourseListLoaded(pageNum != 0, response);
                        }
                    },
                    new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            callback.onCourseListFailed(error);
                        }
                    });
        }
    }
}
