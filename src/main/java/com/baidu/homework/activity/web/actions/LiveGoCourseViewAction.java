/*
 * Routes a web page's request to a course view. Type 0 with positive course and lesson ids asks
 * the server for a router url and jumps to it; if no url comes back, it falls back to a fixed
 * ARouter path for the course. Type 1 with a positive order id fetches that order's pay details
 * and opens the group-joining screen with them. Each branch shows a waiting dialog that is
 * dismissed on both success and error. Any other input does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.pay.AddQQGroupsActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Coursetradepaydetail;
import com.baidu.homework.common.net.model.v1.Coursetradepaydetail$Input;
import com.baidu.homework.common.net.model.v1.Getapprouterurl;
import com.baidu.homework.common.net.model.v1.Getapprouterurl$Input;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.routernative.LivePageJumper;
import com.syronix.dialogs.WaitingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveGoCourseViewAction extends WebAction {
    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, JsCallback callback) throws JSONException {
        // The defaults make a missing field fail the checks below: type -1 matches neither branch,
        // and an id of 0 fails the positive-id tests.
        final int type = jsonObject.optInt("type", -1);
        final int orderId = jsonObject.optInt("orderId", 0);
        final int courseId = jsonObject.optInt("courseId", 0);
        final int lessonId = jsonObject.optInt("lessonId", 0);
        if (type == 0 && courseId > 0 && lessonId > 0) {
            final WaitingDialog wd = WaitingDialog.show(activity, "");
            // The course and lesson ids travel as a JSON string inside the request input. put may
            // throw JSONException, which onAction declares to its caller.
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("courseId", courseId);
            jsonobject.put("lessonId", lessonId);
            NetRequestHelper.send(activity, Getapprouterurl$Input.buildInput(jsonobject.toString()),
                    new NetResponseListener<Getapprouterurl>() {
                        @Override
                        public void onResponse(Getapprouterurl response) {
                            wd.dismiss();
                            // A null response and an empty jump url both lead to the native course
                            // page.
                            if (response != null && !TextUtils.isEmpty(response.jmpUrlForCourseIndex)) {
                                LivePageJumper.jump(activity, response.jmpUrlForCourseIndex);
                            } else {
                                Postcard build = ARouter.getInstance().build("/teachsenior/live/seniorlessonmain");
                                // Only the course id reaches the fallback page; the lesson id is
                                // not sent there.
                                build.withInt("course_id", courseId);
                                //fromPage
                                build.withString("from", "from_web_class");
                                // The source tag lets the target page tell that it was opened from
                                // a web class link.
                                build.navigation();
                            }
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            wd.dismiss();
                            // The dialog is dismissed before the toast, so a failed request leaves
                            // no dialog on screen.
                            ToastUtil.show("");
                        }
                    });
        } else if (type == 1 && orderId > 0) {
            // The type 1 branch does not check the lesson id, so lessonId is whatever the request
            // carried, or 0 when it is absent.
            final WaitingDialog wd = WaitingDialog.show(activity, "");
            NetRequestHelper.send(activity, Coursetradepaydetail$Input.buildInput(orderId),
                    new NetResponseListener<Coursetradepaydetail>() {
                        @Override
                        public void onResponse(Coursetradepaydetail response) {
                            // The dialog closes before the new screen starts, and the constant 2
                            // and the lesson id are passed to createIntent unchanged.
                            wd.dismiss();
                            activity.startActivity(AddQQGroupsActivity
                                    .createIntent(activity, response, 2,
                                            lessonId));
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            // Errors are handled the same way as in the type 0 branch: the dialog
                            // is dismissed, then a toast is shown.
                            wd.dismiss();
                            ToastUtil.show("");
                        }
                    });
        }
    }
}
