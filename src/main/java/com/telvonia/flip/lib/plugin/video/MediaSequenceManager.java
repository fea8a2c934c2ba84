/*
 * Keeps media messages in messageId order and forwards them to MessageDispather on the main
 * thread. onMessage accepts a message when no id has been recorded yet, when ignoreAck is set,
 * when ackType is not 1, or when its id is exactly curMsgId + 1. Accepted messages are recorded
 * and posted to the handler. Ids at or below curMsgId are dropped. A gap larger than 10 starts a
 * single image recovery through the requester, and a smaller gap asks the server to replay
 * messages after curMsgId. Replayed messages are posted with a delay and advance curMsgId. All of
 * this state lives in one lazily created singleton.
 */
package com.telvonia.flip.lib.plugin.video;


import com.baidu.homework.common.net.model.v1.GetMediaPlaybackData$Input;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.GetMediaPlaybackData;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.MsgRequester;
import com.telvonia.flip.lib.plugin.video.message.MediaMessage;
import com.telvonia.flip.lib.util.LiveLogger;

import java.util.LinkedList;
import com.telvonia.flip.lib.lcs.MessageDispather;
import com.baidu.homework.activity.web.actions.GsonUtil;
import com.baidu.homework.common.net.ResponseListener;
import com.telvonia.flip.lib.util.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.baidu.homework.common.net.ErrorListener;
import com.baidu.homework.common.net.NetError;

/**
 * 信令管理
 *
 */
public class MediaSequenceManager {
    private static final String TAG = MediaSequenceManager.class.getSimpleName();

    private static MediaSequenceManager instance;

    /**
     * Last accepted or replayed messageId. A value of 0 means nothing has been recorded yet, so
     * the next message passes whatever its id. The field is public and is also written by the
     * replay listener and by setCurMsgId.
     */
    public int curMsgId;

    private MsgRequester requester;

    /**
     * Bound to the main looper, so dispatch to MessageDispather runs on the main thread whichever
     * thread calls onMessage.
     */
    Handler handler;
    /**
     * Bounded by recordMsgId, which drops the oldest 100 entries once the size passes 200. reset
     * clears it.
     */
    private LinkedList<Integer> pendingMsgIds;// 已经接收到的messageId
    public boolean ignoreAck;// true时不做复杂的信令过滤
    /**
     * Set when image recovery starts. It blocks further recovery requests until setCurMsgId or
     * reset clears it.
     */
    private boolean recovering;// 是否正在恢复信令

    private int courseId;
    private int classId;

    private boolean enabled;

    private MediaSequenceManager() {
        handler = new MediaMessageHandler(this, Looper.getMainLooper());
        this.pendingMsgIds = new LinkedList<Integer>();
        this.ignoreAck = false;
        this.recovering = false;
        this.enabled = true;
    }

    public static void init() {
        getInstance();
    }

    /**
     * Creates the singleton under the class lock on first use; every later call returns the same
     * object.
     */
    public static MediaSequenceManager getInstance() {
        if (instance == null) {
            synchronized (MediaSequenceManager.class) {
                if (instance == null) {
                    instance = new MediaSequenceManager();
                }
            }
        }
        return instance;
    }

    public void enable() {
        if (instance != null) {
            instance.enabled = true;
        }
    }

    /**
     * While disabled, onMessage drops every incoming message outright; nothing is queued for
     * later.
     */
    public void disable() {
        if (instance != null) {
            instance.enabled = false;
        }
    }

    public void onMessage(MediaMessage mediaMessage) {
        if (enabled) {
            if (mediaMessage != null) {
                LiveLogger.logDebug("RecieveMsg: " + mediaMessage.toString());
                // Example with curMsgId 5 and ackType 1: id 6 is dispatched. Id 5 or lower falls
                // into the empty branch and is dropped. Id 16 is a gap of 11, which triggers
                // recovery. Id 9 requests a replay starting from 5. In the last two cases the
                // triggering message itself is neither recorded nor dispatched.
                if (curMsgId == 0 || ignoreAck || mediaMessage.ackType != 1 || mediaMessage.messageId == curMsgId + 1) {
                    recordMsgId(mediaMessage.messageId);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = mediaMessage;
                    handler.sendMessage(msg);
                } else if (mediaMessage.messageId <= curMsgId) {
                } else if (mediaMessage.messageId - curMsgId > 10) {
                    // Recovery needs a requester and runs once per recovery cycle. Without a
                    // requester, large gaps are dropped with no request.
                    if (requester != null && !recovering) {
                        LiveLogger.logDebug("RecieveMsg 信令差别大于10，走镜像！+ revid:" + mediaMessage.messageId + "  curMsgId" + curMsgId);
                        requester.recoverFromImage();
                        recovering = true;
                    }
                } else {
                    requestMissingMessages(curMsgId);
                }
            }
        }
    }

    /**
     * Also ends the recovery state, so a later large gap can start another image recovery.
     */
    public void setCurMsgId(int msgId) {
        curMsgId = msgId;
        recovering = false;
    }

    /**
     * Failures while building or sending are printed, not rethrown; replies go to
     * ReplayResponseListener and errors to ReplayErrorListener.
     */
    private void requestMissingMessages(int curMsgId) {
        // The request carries courseId, the server time from LiveCommon and the current id as the
        // replay starting point, so setCourseInfo should run before gaps occur.
        try {
            NetRequestHelper.sendRequest(LiveCommon.getApplication(),
                    GetMediaPlaybackData$Input.buildInput(courseId, LiveCommon.getInstance().getServerTime(), curMsgId),
                    new ReplayResponseListener(this), new ReplayErrorListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCourseInfo(int courseId, int classId) {
        if (instance != null) {
            instance.courseId = courseId;
            instance.classId = classId;
        }
    }

    /**
     * Ids of 0 or below are ignored and leave curMsgId unchanged. Example: the add that makes 201
     * entries removes the first 100, leaving 101.
     */
    private void recordMsgId(int msgId) {
        if (msgId > 0) {
            pendingMsgIds.add(Integer.valueOf(msgId));
            curMsgId = msgId;
            if (pendingMsgIds.size() > 200) {
                for (int count = 0; count < 100; count++) {
                    pendingMsgIds.remove(0);
                }
            }
        }
    }

    /**
     * Clears the requester, recovery flag, current id and id history. It leaves enabled, ignoreAck
     * and the course info as they were.
     */
    public void reset() {
        if (instance != null) {
            instance.requester = null;
            instance.recovering = false;
            instance.curMsgId = 0;
            instance.pendingMsgIds.clear();
        }
    }

    public void setRequester(MsgRequester requester) {
        this.requester = requester;
    }


    /**
     * What 1 carries a MediaMessage that is forwarded to MessageDispather when its instance
     * exists; other what values are ignored.
     */
    static class MediaMessageHandler extends Handler {
        final MediaSequenceManager owner;

        MediaMessageHandler(MediaSequenceManager manager, Looper looper) {
            super(looper);
            owner = manager;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    if (MessageDispather.getInstance() != null) {
                        MessageDispather.getInstance().onMediaMessage((MediaMessage) message.obj);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
    }

    static class ReplayResponseListener extends ResponseListener {
        final MediaSequenceManager owner;

        ReplayResponseListener(MediaSequenceManager manager) {
            super();
            owner = manager;
        }

        @Override
        public void onResponse(Object respObj) {
            // The response is handled as raw JSON text.
            handleReplayResponse((String) respObj);
        }

        public void handleReplayResponse(String response) {
            LiveLogger.logDebug("重传信令请求response:" + response);
            try {
                JSONObject responseJson = new JSONObject(response);
                // A missing errNo defaults to -1, so that response takes the failure branch.
                int errno = responseJson.optInt("errNo", 0xffffffff);
                if (errno == 0) {
                    GetMediaPlaybackData getMediaPlaybackData = GsonUtil.getGson().fromJson(response, GetMediaPlaybackData.class);
                    if (getMediaPlaybackData == null || FileUtils.isListEmpty(getMediaPlaybackData.getData())) {
                        LiveLogger.logDebug("ack重新拉取信息为Null");
                    } else {
                        // Each entry is parsed in its own try block, so a bad entry is logged and
                        // skipped while the rest are still posted. A missing sUid or dUid gives an
                        // empty string, which Long.parseLong rejects.
                        for (GetMediaPlaybackData.Data data : getMediaPlaybackData.getData()) {
                            try {
                                JSONObject dataJson = new JSONObject(data.getData());
                                MediaMessage msg = new MediaMessage<>();
                                msg.fromUid = Long.parseLong(dataJson.optString("sUid"));
                                msg.toUid = Long.parseLong(dataJson.optString("dUid"));
                                msg.messageId = dataJson.optInt("messageId");
                                msg.messageType = dataJson.optInt("messageType");
                                msg.msg = dataJson.optString("msg");
                                msg.ackType = dataJson.optInt("ackType");
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = msg;
                                // Posted after 1000 ms, in list order. Replayed messages skip the
                                // ordering checks in onMessage and go straight to the handler.
                                owner.handler.sendMessageDelayed(message, 1000L);
                                // Updated only after an entry is posted, so after the loop it
                                // holds the msgId of the last entry that parsed. Replayed ids are
                                // not added to pendingMsgIds.
                                owner.curMsgId = (int) data.getMsgId();
                            } catch (Exception e) {
                                LiveLogger.logDebug("重传信令解析失败 msgId:" + data.getMsgId() + " " + e);

                            }
                        }

                    }
                } else {
                    responseJson.getInt("errno");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static class ReplayErrorListener extends ErrorListener {
        final MediaSequenceManager owner;

        ReplayErrorListener(MediaSequenceManager manager) {
            super();
            owner = manager;
        }

        @Override
        public void onErrorResponse(NetError error) {
            // Only logs the failure. curMsgId stays unchanged, so the next out-of-order message
            // requests the replay again.
            LiveLogger.logDebug((new StringBuilder()).append("\u91CD\u4F20\u4FE1\u4EE4\u8BF7\u6C42\u5931\u8D25:").append(error.toString()).toString());
        }
    }
}
