/*
 * Routes long-connection and media messages to per-sign receivers and watches the health of the
 * long connection. The LCS manager calls the ImListener methods: onMessageList feeds raw strings
 * to handleRawMessage, which parses each one, drops duplicates, records its id, then calls
 * dispatchToPresenter and dispatchMessage, where CallbackDispatcher may intercept it before the
 * recorder and receivers see it. onMediaMessage joins the same path after converting the media
 * message. The singleton's state (receivers, recent ids, liveId/role, latency) is set by
 * initService and checkConnect and torn down by release, which nulls the instance. Receiver
 * registration and start/stop must run on the main thread.
 */
package com.telvonia.flip.lib.lcs;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.SparseArray;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.imsdk.ImListener;
import com.baidu.homework.imsdk.LcsConfig;
import com.baidu.homework.imsdk.LcsConnectListener;
import com.baidu.homework.imsdk.LcsManager;
import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.imsdk.common.net.ConnectionQuality;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.LoginStatusListener;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.model.LcsMessage;
import com.baidu.homework.router.Function;
import com.telvonia.flip.lib.LivePresenter;
import com.telvonia.flip.lib.dispatch.CallbackDispatcher;
import com.telvonia.flip.lib.dispatch.MessageInterceptor;
import com.telvonia.flip.lib.callback.LiveEventListener;
import com.telvonia.flip.lib.plugin.video.MediaSequenceManager;
import com.telvonia.flip.lib.plugin.video.message.MediaMessage;
import com.telvonia.flip.lib.util.DeviceReporter;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.plugin.PluginController;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDispather implements ImListener {

    /**
     * Cleared by release, so the next getInstance call builds a fresh dispatcher with empty
     * receivers and default flags.
     */
    static MessageDispather instance;
    /**
     * Static, so the CPU figure survives release and is reported by every later dispatcher's
     * timer.
     */
    static double cpuRate = 0;
    int liveId, role;
    boolean isNewLcs = true;
    private boolean idcChanged = false;
    private WeakReference<PluginController> pluginControllerRef;
    private ConnectionListener statusListener;
    /**
     * Ids of recently dispatched messages, oldest first, used by isDuplicate and capped by
     * recordMessageId.
     */
    private LinkedList<Long> recentMessageIds = new LinkedList<Long>();
    //主线程handler
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receivers keyed by sign number; each list keeps registration order, and dispatch calls the
     * listeners in that order.
     */
    private SparseArray<LinkedList<MessageListener>> receivers = new SparseArray<LinkedList<MessageListener>>();
    boolean lcsInitialized = false;

    /**
     * Last known connection latency in milliseconds: set by onQualityChanged, forced to 12000 by
     * timeoutTask and reset to 0 by initService and release; the two-minute timer reports only
     * while it is above 0.
     */
    AtomicLong latency = new AtomicLong(0);
    Handler timeoutHandler = new Handler();


    private io.reactivex.disposables.Disposable timerDisposable;
    private LiveEventListener messageRecorder;

    /**
     * Lazily creates the single dispatcher under a class lock, checking instance again inside the
     * lock so two racing threads still get one object.
     */
    public static MessageDispather getInstance() {
        if (instance == null) {
            synchronized (MessageDispather.class) {
                if (instance == null) {
                    instance = new MessageDispather();
                }
            }
        }
        return instance;
    }

    private MessageDispather() {
    }

    public void setStatusListener(ConnectionListener l) {
        this.statusListener = l;
    }

    /**
     * Reopens handleRawMessage to incoming strings and enables the media sequence manager.
     * onMediaMessage does not read this flag.
     */
    public void startReceiving() {
        if (!isOnMainThread()) {
            throw new CalledFromWrongThreadException("只能在主线程调用MessageDispather的方法");
        }
        if (instance != null) {
            instance.receiveEnabled = true;
            MediaSequenceManager.getInstance().enable();
        }
    }

    public void stopReceiving() {
        if (!isOnMainThread()) {
            throw new CalledFromWrongThreadException("只能在主线程调用MessageDispather的方法");
        }
        if (instance != null) {
            instance.receiveEnabled = false;
            MediaSequenceManager.getInstance().disable();
        }
    }

    /**
     * Initialises the media sequence manager; start/stop and release later reach it through its
     * getInstance.
     */
    public void initMediaSequenceManager() {
        MediaSequenceManager.init();
    }

    /**
     * The controller is held weakly, so it can be collected even while it is still set here.
     * shouldIntercept hands this reference to CallbackDispatcher.
     */
    public void setPresenter(PluginController pc) {
        if (instance != null) {
            instance.pluginControllerRef = new WeakReference<PluginController>(pc);
        }
    }

    /**
     * Compares thread ids rather than loopers, so it is true only on the main looper's thread.
     */
    private boolean isOnMainThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    public final class CalledFromWrongThreadException extends AndroidRuntimeException {
        public CalledFromWrongThreadException(String msg) {
            super(msg);
        }
    }

    /**
     * Each call appends, so adding the same listener twice makes it get each message twice. A null
     * receiver still creates an empty list for the sign, and such a list counts as having no
     * receivers in dispatchToPresenter.
     */
    public void addReceiver(int signNo, boolean dispatchClassMessage, MessageListener receiver) {
        if (instance != null) {
            if (!isOnMainThread()) {
                throw new CalledFromWrongThreadException("只能在主线程调用MessageDispather的方法");
            }
            LinkedList<MessageListener> list = instance.receivers.get(signNo);
            if (list == null) {
                list = new LinkedList<MessageListener>();
                instance.receivers.put(signNo, list);
            }
            if (receiver != null) {
                list.add(receiver);
            }
        }
    }

    /**
     * Id 0 is never treated as a duplicate, so messages without an id always pass.
     */
    private boolean isDuplicate(long id) {
        return id == 0 ? false : recentMessageIds.contains(id);
    }

    /**
     * Once the list grows past 200 entries it drops the 100 oldest: adding the 201st id leaves 101
     * ids, so the window holds between 101 and 200 recent ids.
     */
    private void recordMessageId(long id) {
        recentMessageIds.add(id);
        if (recentMessageIds.size() > 200) {
            for (int i = 0; i < 100; i++) {
                recentMessageIds.remove(0);
            }
        }
    }

    private boolean receiveEnabled = true;
    /**
     * A source of 2 always goes through the duplicate check; any other source is checked only
     * after onError has set idcChanged. Any exception from parsing or from a receiver is caught
     * and logged, so one bad message does not stop the rest of a batch.
     */
    private void handleRawMessage(String message, int source) {
        if (receiveEnabled) {
            try {
                //记录直播消息
                LiveLogger.logDebug("收到消息： " + message);
                LcsMessage model = LcsMessage.parse(message, liveId);
                if (model != null) {
                    if (source == 2) {
                        // 媒体次要
                        if (isDuplicate(model.id)) {
                            LiveLogger.logDebug("媒体次要信息重复 不处理数据： " + model.id);
                            return;
                        }
                    } else {
                        // 长连接
                        if (idcChanged && isDuplicate(model.id)) {
                            LiveLogger.logDebug("idc拉消息拉到重复消息 不处理数据： " + model.id);
                            return;
                        }
                    }
                    // The id is recorded even when no duplicate check ran, so a later copy of it
                    // can be rejected.
                    recordMessageId(model.id);
                    dispatchToPresenter(model.type);
                    dispatchMessage(model);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LiveLogger.logDebug("Exception Message  " + e.getMessage() + " ");
            }
        }
    }

    /**
     * Only when no receiver is registered for the sign does it ask the top LiveBaseActivity's
     * LivePresenter for that sign's handler. The returned handler is not used here.
     */
    private void dispatchToPresenter(int signNo) {
        LinkedList<MessageListener> list = this.receivers.get(signNo);
        if (list == null || list.isEmpty()) {
            Activity top = LiveCommon.getTopActivity();
            if (top != null && top instanceof LiveBaseActivity) {
                LivePresenter pt = ((LiveBaseActivity) top).getPresenter(LivePresenter.class);
                if (pt != null) {
                    pt.getMessageHandler(signNo);
                }
            }
        }
    }

    /**
     * 消息未被拦截时，交给记录器，并分发给该信令的所有接收者
     *
     * @param model 消息实体类
     */
    private void dispatchMessage(LcsMessage model) {
        // When CallbackDispatcher reports the message as handled, neither the recorder nor any
        // receiver sees it.
        if (!shouldIntercept(model)) {
            if (messageRecorder != null) {
                messageRecorder.onResult(model);
            }
            LinkedList<MessageListener> list = this.receivers.get(model.type);
            if (list != null && list.size() > 0) {
                // The list is iterated directly, so a receiver must not add receivers for the same
                // sign while it is being called.
                for (MessageListener l : list) {
                    LiveLogger.logDebug("MessageDispather.receiver sign_no = [" + model.type + "]");
                    l.onMessage(model);
                }
            }
        }
    }

    /**
     * Unlike handleRawMessage, this path skips the receiveEnabled flag and the duplicate check,
     * but it records the id, so a later raw copy of it with source 2 is dropped.
     */
    public void onMediaMessage(MediaMessage message) {
        LcsMessage model = convertMessage(message);
        recordMessageId(model.id);
        dispatchToPresenter(model.type);
        dispatchMessage(model);
    }

    private LcsMessage convertMessage(MediaMessage<String> message) {
        LcsMessage model = new LcsMessage();
        // For message type 3 the sign comes from the JSON field commandType. A commandType of 0 or
        // missing, or invalid JSON, leaves model.type as LcsMessage set it. Any other message type
        // is copied straight into model.type.
        if (message.messageType == 3) {
            try {
                int commandType = new JSONObject(message.msg).optInt("commandType");
                if (commandType != 0) {
                    model.type = commandType;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            model.type = message.messageType;
        }
        model.id = message.messageId;
        model.toUid = "" + message.toUid;
        model.msg = message.msg;
        return model;
    }

    /**
     * Delegates the decision to CallbackDispatcher with the weak controller, liveId, role, a fixed
     * 0 and dedupFilter.
     */
    private boolean shouldIntercept(LcsMessage model) {

        // 是否拦截消息
        if (CallbackDispatcher.getInstance().dispatch(pluginControllerRef, model, liveId, role, 0, dedupFilter)) {
            return true;
        }
        return false;
    }

    /**
     * Registers this dispatcher for connection events and schedules checkStateTask to run 6
     * seconds later. It also installs a login listener that reconnects when the user logs in while
     * the connection is really down.
     */
    public void checkConnect() {
        LiveLogger.logDebug("MessageDispatcher.checkConnect _instance==null?[" + (instance == null) + "]");
        if (instance != null && instance.isNewLcs) {
            LcsManager.getInstance().setListener(instance);// 长连接状态监听
            instance.mainHandler.postDelayed(instance.checkStateTask, 6000);
        }
        LiveCommon.getInstance().setLoginStatusListener(new LoginStatusListener() {
            @Override
            public void onLoginStatusChanged(boolean isLogin) {
                boolean isRealDisconnect = LcsManager.getInstance().isRealDisconnect();
                LiveLogger.logDebug("MessageDispather.checkConnect setiOnLoginStatusChange isLogin=" + isLogin + " ismRealDisconnect=[" + isRealDisconnect + "]");
                if (instance != null && isLogin && isRealDisconnect) {
                    // 登录成功且长连接已断开时，重新连接长连接
                    instance.connectLcs("onLoginStatusChange");
                    instance.lcsInitialized = true;
                }
            }
        });
    }

    /**
     * Stores the two ids as liveId and role and resets latency. It connects only while
     * lcsInitialized is false, so repeated calls do not reconnect until release clears that flag.
     * The report timer is restarted on every call.
     */
    public void initService(int courseId, int classId) {
        if (instance != null) {
            instance.liveId = courseId;
            instance.role = classId;
            instance.latency.set(0);

            LiveLogger.logDebug("MessageDispather.initialLcsService mIsNewLcs=" + instance.isNewLcs + " initialLcsService=[" + instance.lcsInitialized + "]");
            if (!instance.lcsInitialized) {
                instance.connectLcs("initialLcsService");
                instance.lcsInitialized = true;
            }
            MediaSequenceManager.getInstance().setCourseInfo(courseId, classId);
            instance.startTimer();
        }
    }

    private void startTimer() {
        try {
            // Disposing the previous subscription first keeps only one two-minute report timer
            // alive.
            if (timerDisposable != null) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
            timerDisposable = Observable.interval(2, TimeUnit.MINUTES)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.functions.Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            // Reads the owning object's fields; release() disposes this subscription
                            // before nulling instance.
                            if (latency.get() > 0) {
                                String curtime = System.currentTimeMillis() + "";
                                DeviceReporter.reportLiveDelay("" + liveId, curtime, latency.get(), cpuRate, DeviceReporter.getMemoryUsagePercent(), null, null);
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * Builds the secondId JSON from role, liveId and multiMic=1 and starts a connection under
     * appId "flipped". A missing config triggers the LCS_REINIT route first. The connect listener
     * only logs.
     */
    private void connectLcs(String from) {
        final String appId = "flipped";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("role", this.role);
            jsonObject.put("liveId", this.liveId);
            jsonObject.put("multiMic", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LiveLogger.logDebug("MessageDispather.initialLcsService util=" + LcsManager.getInstance().config + "LcsManager.startConnect appId = [" + appId + "]" + ", secondId = [" + jsonObject.toString() + "] from=[" + from + "]");
        if (LcsManager.getInstance().config == null) {
            LiveBaseActivity.routeFunction(Function.LCS_REINIT);
        }

        LcsManager.getInstance().setConnectListener(new LcsConnectListener() {
            @Override
            public void onConnecting(String appId, LcsConfig config) {
                LiveLogger.logDebug("MessageDispather.setConnectionSignListener.onSucess appId = [" + appId + "], config = [" + config + "]");
            }

            @Override
            public void onConfigExpired(String appId, LcsConfig config) {
                LiveLogger.logDebug("MessageDispather.setConnectionSignListener.onFail appId = [" + appId + "], config = [" + config + "]");
            }
        });
        LcsManager.getInstance().startConnect(appId, jsonObject.toString()); // 连接长连接
        // Re-registered after every start so that connection events keep coming to this
        // dispatcher.
        LcsManager.getInstance().setListener(this);// 长连接状态监听
    }

    /**
     * Runs on the main handler. When the connection is up under "flipped" it logs and stops
     * rescheduling itself. Otherwise it either asks for a status check with the secondId or
     * reconnects, and then runs again every 5 seconds. release removes it through
     * removeCallbacksAndMessages.
     */
    private Runnable checkStateTask = new Runnable() {
        @Override
        public void run() {
            if (isNewLcs && LcsManager.getInstance().connectListener == null) {
                LcsManager.getInstance().setListener(instance);// 长连接状态监听
            }
            if (LcsManager.getInstance().isConnected() && !TextUtils.isEmpty(LcsManager.getInstance().appId) && LcsManager.getInstance().appId.equals("flipped")) {
                LiveLogger.logDebug("长连接开始5秒后,检测一个长连接,已经连上了:" + LcsManager.getInstance().isConnected() + "   ,appid=" + LcsManager.getInstance().appId);
            } else {
                if (LcsManager.getInstance().isConnected()) {
                    LiveLogger.logDebug("MessageDispatcher checkLcsStateRunnable Connected");
                    // 检查appid是否是直播的，为空时不统计错误
                    if (!TextUtils.isEmpty(LcsManager.getInstance().appId) && !LcsManager.getInstance().appId.equals("flipped")) {
                        LiveLogger.logDebug("直播开始6秒后,检测一个长连接,已经连上了但appid不是直播的:    ,appid=" + LcsManager.getInstance().appId);
                        StatManager.sendEventParams("LIVE_LCS_APPID_ERROR", "liveId", "" + liveId, "role", "" + role);
                    }
                    // 拼装secondId
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("liveId", liveId);
                        jsonObject.put("role", role);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LiveLogger.logDebug("secondId ready exception:" + e.getMessage());
                    }

                    LiveLogger.logDebug("长连接开始5秒后,还没经连上,准备重连:" + jsonObject.toString() + "\nisConnected=" + LcsManager.getInstance().isConnected() + "   ,appid=" + LcsManager.getInstance().appId);
                    try {
                        LiveBaseActivity.routeFunctionWithArgs(Function.IM_CHECTSTATUS, true, jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LiveLogger.logDebug("MessageDispatcher checkLcsStateRunnable not Connected");
                    // Reconnects through the manager's own connectLcs, not the dispatcher's, so no
                    // new secondId or connect listener is set here.
                    LcsManager.getInstance().connectLcs("live_check_lcs_state");
                }
                //持续检测，5秒后再次检查
                mainHandler.postDelayed(this, 5000);
            }
        }
    };
    /**
     * Runs 12 seconds after the last onReady unless onReady or onReconnecting cancels it first,
     * marking latency as 12000 so the timer reports a stall.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            latency.set(12000);
        }
    };

    @Override
    public void onMessagesUpdated(HashMap<Long, Integer> map, ArrayList<IMMessageModel> arrayList) {
    }

    /**
     * Every string in the batch is handled with source 1, so it is checked for duplicates only
     * after onError.
     */
    @Override
    public void onMessageList(List list) {
        if (instance != null && list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                handleRawMessage((String) list.get(i), 1);
            }
        }
    }

    @Override
    public void onConnected() {
        LiveLogger.logDebug("MessageDispather.onOpen liveId=[" + liveId + "] appId=[" + LcsManager.getInstance().appId + "]");
        if (instance != null) {
            // Any appId other than "flipped", or an empty one, triggers a fresh connect with this
            // course's secondId before the open is reported.
            if (TextUtils.isEmpty(LcsManager.getInstance().appId) || !LcsManager.getInstance().appId.equals("flipped")) {
                // 如果是其他appid打开的lcs，需要重新连接。
                connectLcs("onOpen");
            }
            // Both event values are liveId.
            StatManager.sendEventParams("LIVE_LCS_OPEN", "course", "" + liveId, "lesson", "" + liveId);
            if (statusListener != null) {
                statusListener.onOpen();
            }
        }
    }

    @Override
    public void onDisconnected() {
        if (instance != null) {
            if (statusListener != null) {
                statusListener.onClose();
            }
            LiveLogger.logDebug("MessageDispather.onClose ");
            StatManager.sendEventParams("LIVE_LCS_CLOSE", "role", "" + role, "liveId", "" + liveId);
        }
    }

    @Override
    public void onReconnecting() {
        //开始重连，把12秒疑似卡死的定时任务移除掉
        timeoutHandler.removeCallbacks(timeoutTask);
    }

    @Override
    public void onReady() {
        // Below API 26 (Android 8.0) the CPU usage is copied; on newer devices cpuRate keeps its
        // earlier value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cpuRate = LiveConstants.cpuUsage;
        }
        //12秒没收到任何消息，疑似心跳也中断了
        timeoutHandler.removeCallbacks(timeoutTask);
        timeoutHandler.postDelayed(timeoutTask, 12000);
    }

    @Override
    public void onError(String wsHost, int wsPort, String wssHost, int wssPort) {
        ImLogger.log("MessageDispather.changeIdc" + " wsHost=[" + wsHost + "] wsPort=[" + wsPort + "] wssHost=[" + wssHost + "] wssPort=[" + wssPort + "]");
        // From here on, long-connection messages are checked for duplicates as well. release does
        // not clear this flag.
        idcChanged = true;
    }

    @Override
    public void onQualityChanged(ConnectionQuality quality, long newLatency) {
        latency.set(newLatency);
        if (statusListener != null) {
            statusListener.onQualityChanged(quality, newLatency);
        }
    }

    /**
     * Resets the media sequence manager even if the dispatcher was already released. It clears
     * receivers and recent ids, detaches both LCS listeners, disposes the timer, closes the
     * connection and drops pending main-handler tasks before nulling instance. After that, any
     * instance-guarded call on this old object does nothing.
     */
    public void release() {
        MediaSequenceManager.getInstance().reset();
        if (instance != null) {
            LiveLogger.logDebug("lcs release real");
            instance.lcsInitialized = false;
            instance.receivers.clear();
            instance.recentMessageIds.clear();
            if (instance.isNewLcs) {
                LcsManager.getInstance().setListener(null);
            }
            instance.latency.set(0);
            if (instance.timerDisposable != null) {
                instance.timerDisposable.dispose();
            }

            LiveLogger.logDebug("MessageDispather.release mIsNewLcs=" + instance.isNewLcs + "   ,LcsNotifyListener=" + LcsManager.getInstance().connectListener);
            // 关闭长连接。
            LcsManager.getInstance().closeConnect("close lcs");
            LcsManager.getInstance().setConnectListener(null); // 设置长连接状态监听为空

            instance.mainHandler.removeCallbacksAndMessages(null);
            LiveCommon.getInstance().setLoginStatusListener(null);
            instance = null;
        }
    }

    /**
     * Always returns false, so it intercepts no message by itself; it is only passed to
     * CallbackDispatcher.
     */
    final MessageInterceptor dedupFilter = new MessageInterceptor() {
        @Override
        public boolean intercept(LcsMessage model) {
            return false;
        }
    };

    public long getLatency() {
        return latency.get();
    }
}
