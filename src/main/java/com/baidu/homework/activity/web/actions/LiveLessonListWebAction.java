/*
 * Opens a course from the lesson list page. With courseId and lessonId present, it shows a waiting
 * dialog and asks the server for the course index jump URL. It then either follows that URL or
 * falls back to a local route for the course. Both the success and error listeners dismiss the
 * dialog, so it stays up until the request answers.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Getapprouterurl;
import com.baidu.homework.common.net.model.v1.Getapprouterurl$Input;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.routernative.LivePageJumper;
import com.syronix.dialogs.WaitingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveLessonListWebAction extends WebAction {

    private static final String ACTION_COURSE_ID = "courseId";

    private static final String ACTION_LESSON_ID = "lessonId";

    private static final String ACTION_CLASS_FROM = "classFrom";

    @Override
    public void onAction(final Activity activity, final JSONObject jsonParams, final JsCallback callback) {
        // Requests lacking either key are ignored, with no dialog and no request.
        if (jsonParams != null && jsonParams.has(ACTION_COURSE_ID) && jsonParams.has(ACTION_LESSON_ID)) {
            final WaitingDialog waitingDialog = WaitingDialog.show(activity, "加载中...");

            // Declared final because the anonymous response listener reads it; lessonId is only
            // used to build the input.
            final int courseId = jsonParams.optInt(ACTION_COURSE_ID);
            int lessonId = jsonParams.optInt(ACTION_LESSON_ID);
            JSONObject data = new JSONObject();
            try {
                data.put("courseId", courseId);
                data.put("lessonId", lessonId);

                // The server input is the JSON text of both IDs, for example
                // {"courseId":12,"lessonId":34}.
                NetRequestHelper.request(activity, Getapprouterurl$Input.buildInput(data.toString()),
                        new NetResponseListener<Getapprouterurl>(){

                            @Override
                            public void onResponse(Getapprouterurl response) {
                                waitingDialog.dismiss();
                                // A null response or an empty jmpUrlForCourseIndex falls back to
                                // the course route, passing course_id and a from value that
                                // defaults to "from_web_class" when classFrom is absent.
                                if (response == null || TextUtils.isEmpty(response.jmpUrlForCourseIndex)) {
                                    String classFrom = jsonParams.optString(ACTION_CLASS_FROM, "from_web_class");
                                    ARouter.getInstance().build("/teachsenior/live/seniorlessonmain")
                                            .withInt("course_id", courseId)
                                            .withString("from", classFrom)
                                            .navigation();
                                } else {
                                    LivePageJumper.jump(activity, response.jmpUrlForCourseIndex);
                                }
                            }

                        },
                        new NetErrorListener(){

                            @Override
                            public void onErrorResponse(NetError error) {
                                waitingDialog.dismiss();
                                // Errors only show a toast; no navigation happens.
                                ToastUtil.show("获取数据失败");
                            }

                        });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
