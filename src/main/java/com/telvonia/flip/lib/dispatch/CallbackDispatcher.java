/*
 * Routes incoming LcsMessage objects of type 51000 either to native MessageListener instances,
 * keyed by the pid in the message's webBudelData, or to a web PluginController. dispatch parses
 * the JSON body once to choose the route. The web route rewrites the body with course, lesson and
 * class ids and lets an optional MessageInterceptor take it before the web view sees it.
 * getInstance creates one shared instance lazily, and release clears the listener table and drops
 * that instance, so the next getInstance builds a fresh one.
 */
package com.telvonia.flip.lib.dispatch;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.livecommon.model.LcsMessage;
import com.syronix.plugin.PluginController;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackDispatcher {
    private static CallbackDispatcher instance;
    /**
     * Holds the listeners for each pid, and each pid's list is notified in list order.
     */
    private SparseArray<LinkedList<MessageListener>> listeners = new SparseArray<>();

    private CallbackDispatcher() {
    }

    public void init() {
        if (instance == null) {
            instance = new CallbackDispatcher();
        }
    }

    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher();
        }
        return instance;
    }

    private boolean isNativeUse(JSONObject jsonObject) {
        return jsonObject.optInt("useNative") == 1;
    }

    /**
     * Returns true when the message went to native listeners, even if none are registered for its
     * pid, or when handleWebMessage handled it. Returns false for a null message, a body not
     * starting with '{', a type other than 51000, malformed JSON, or a cleared plugin controller
     * reference.
     */
    public boolean dispatch(WeakReference<PluginController> mPluginController, LcsMessage msg,
                            int courseID, int lessionID, int classesID, MessageInterceptor interceptor) {
        boolean isDispatched = false;
        if (msg != null) {
            try {
                String body = msg.msg;
                if (!TextUtils.isEmpty(body) && body.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(body);
                    if (msg.type == 51000) {
                        if (isNativeUse(jsonObject)) {
                            notifyListeners(msg, jsonObject);
                            return true;
                        } else {
                            isDispatched = handleWebMessage(mPluginController, jsonObject,
                                    msg, courseID, lessionID, classesID, interceptor);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return isDispatched;
    }

    private boolean handleWebMessage(WeakReference<PluginController> mPluginController,
                                     JSONObject jsonObject, LcsMessage msg,
                                     int courseID, int lessionID, int classesID, MessageInterceptor interceptor) {
        // flowType is read from the body as parsed in dispatch, before the ids are added, and it
        // stays 0 when webBudelData is absent.
        JSONObject data = jsonObject.optJSONObject("webBudelData");
        int flowType = 0;
        if (data != null) {
            flowType = data.optInt("synchro_flow", 0);
        }

        // The ids are written into msg.msg itself, so the interceptor and the web view both
        // see lessonId, courseId and classId.
        if (!TextUtils.isEmpty(msg.msg) && msg.msg.startsWith("{")) {
            JSONObject jsonOri;
            try {
                jsonOri = new JSONObject(msg.msg);
                jsonOri.put("lessonId", lessionID);
                jsonOri.put("courseId", courseID);
                jsonOri.put("classId", classesID);
                msg.msg = jsonOri.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The web view is skipped only when the interceptor took a synchro-flow message
        if (interceptor == null || !interceptor.intercept(msg) || flowType != 1) {
            PluginController mWebviewCtrl = mPluginController.get();
            if (mWebviewCtrl == null)
                return false;
            mWebviewCtrl.handleJson(msg.msg);
        }

        // Also returns true when the interceptor consumed the message, so dispatch reports it as
        // handled.
        return true;
    }

    private void notifyListeners(LcsMessage msg, JSONObject jsonObject) {
        if (msg == null || jsonObject == null)
            return;

        JSONObject data = jsonObject.optJSONObject("webBudelData");
        if (data != null) {
            int pid = data.optInt("pid");
            LinkedList<MessageListener> pidListeners = listeners.get(pid);
            if (pidListeners != null && pidListeners.size() > 0) {
                for (MessageListener listener : pidListeners) {
                    listener.onMessage(msg, pid);
                }
            }
        }
    }

    public void release() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (instance != null) {
            instance = null;
        }
    }
}
