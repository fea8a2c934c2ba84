/*
 * Keeps one WebSocket connection alive and falls back to periodic HTTP sync while it is down.
 * connectLcs filters out repeat or too-frequent attempts, then builds and connects a new client on
 * a background thread, choosing primaryUrl or fallbackUrl through shouldUseWss. Socket events come
 * back through onOpenConnect, onText, onPong, onBin, onCloseConnect and onStateChanged, which
 * update state, liveness times and counters. Every timer is a delayed message on a main-looper
 * handler: onOpenConnect starts the ping, liveness and RTT loops, the connect thread starts the
 * short-connection loop, and each loop re-posts itself until closeConnect sets realDisconnect and
 * clears the queue. Fields such as state, lastAliveTime and connectWebSocketSuccess are written
 * from the handler, the connect thread and the listener callbacks.
 */
package com.baidu.homework.imsdk.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.imsdk.LcsConfig;
import com.baidu.homework.imsdk.LcsManager;
import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.net.core.socketclient.SocketListener;
import com.baidu.homework.imsdk.common.net.core.socketclient.WebSocketClient;
import com.baidu.homework.imsdk.common.net.core.socketclient.WebSocketClientFactory;
import com.baidu.homework.imsdk.common.net.core.socketclient.WebSocketException;
import com.baidu.homework.imsdk.common.net.core.socketclient.WebSocketMessageListener;
import com.baidu.homework.imsdk.common.net.core.socketclient.WebSocketState;
import com.baidu.homework.imsdk.network.RawResponseCallback;
import com.baidu.homework.imsdk.network.RetrofitClient;
import com.baidu.homework.imsdk.protocol.PingMessageBuilder;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;

import javax.net.ssl.SSLContext;

/**
 * 长连接管理：
 * (1)心跳，默认30s
 * (2)自救时长，默认为180s
 * (3)网络连接检测间隔，默认为1s
 */
public class ConnectionHelper {

    /**
     * Labels for logStatus, looked up by the STATE_ constant values 0 to 4, so their order must
     * match those values.
     */
    private static final String[] STATE_LABELS = new String[]{"初始化", "连接中...", "已连接", "断开中...", "已断开"};
    /**
     * Replaced by each connect attempt and set to null by closeConnect.
     */
    WebSocketClient socketClient;
    /**
     * Set by openConnect; receives the connected, disconnected, ping-sent, pong and quality
     * events.
     */
    private SocketListener connectCallback;
    /**
     * Used when shouldUseWss returns false; switchIdc reloads it from the config's ws URL.
     */
    String fallbackUrl;
    /**
     * Used when shouldUseWss returns true; openConnect sets it and switchIdc reloads it from the
     * config's wss URL.
     */
    String primaryUrl;
    // 当前实际连接的地址
    String socketUrl;
    // 切换idc时传给LcsManager的参数
    private String idcTag;
    /**
     * Milliseconds between MSG_PING rounds, and the limit isPingTimedOut compares the last ping
     * against.
     */
    int heartbeatInterval = 30 * 1000;// 发送ping
    // 自救默认180秒
    private int maxConnectDuration = 180 * 1000;

    // 分配到lcs接口中加入secsign
    String secSignParams = "";
    // 短连接拉取消息的时间间隔
    int scsInterval = 5 * 60 * 1000;
    // 是否开启多套ip策略
    private boolean useIdcStrategy = false;

    // 如果超过35秒没有收到任何消息，则认为连接断开，需要重建连接。
    private int aliveTimeout = 35 * 1000;
    // 用于rtt的ping的检测间隔。
    int rttInterval = 1000;
    // 网络检测大概1秒一次
    int netCheckInterval = 1000;
    // 网络检测大概1秒一次
    int netStateInterval = 1000;
    // 当前连接状态
    int state = STATE_INIT;
    /**
     * Both are reset at every connect attempt; sendText and sendPing raise requestCount, while
     * onPong, onBin and onText raise responseCount.
     */
    private long requestCount = 0, responseCount = 0;
    // connect超时时间。
    int connectTimeout = 10 * 1000;
    // 上次收到数据的时间，用于避免僵尸连接的检测，调用onText、onBin、onPong时更新。
    long lastAliveTime = 0L;
    // 上次连接的时间，用于连接超时或重连的检测。
    private long lastConnectTime = 0L;
    /**
     * Scheme of the last confirmed connection, recorded by onPong and used by shouldUseWss as its
     * starting choice.
     */
    private boolean lastSchemeWss = false;
    /**
     * Attempts since the last confirmed connection: connectLcs raises it, onPong resets it, and
     * shouldUseWss alternates schemes on it.
     */
    private int reconnectCount = 0;

    private long lastReceiveTime = 0L;
    /**
     * Time of the last ping; onOpenConnect zeroes it so the first RTT check sends a ping at once,
     * and onPong measures delay from it.
     */
    private long lastSendPingTime = 0L;
    /**
     * Set together with lastSendPingTime by sendPing and compared with maxConnectDuration in
     * isPingTimedOut.
     */
    private long lastRttPingTime = 0L;
    /**
     * Becomes false only when the connect thread throws; MSG_SCS_LOOPER then polls over HTTP and
     * retries the socket.
     */
    boolean connectWebSocketSuccess = true;

    /**
     * The same listener instance is added to every client the connect thread creates.
     */
    WebSocketMessageListener socketListener = new WebSocketMessageListener();
    // ping延迟
    private int lastPingPongTime = 0;
    // 整个生命周期，是否手动调用过closeConnect
    boolean realDisconnect = false;

    // 配置多少次长连接 开启多套Ip策略
    private int idcConnectTimes = 0;
    // 当前长连接 次数
    private int curIdcConnectTimes = 0;

    /**
     * Connection states; checkConnected also writes STATE_INIT as the literal 0.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;
    public static final int STATE_DISCONNECTED = 4;
    /**
     * Handler message codes; each loop removes its own code before re-posting, so at most one of
     * each stays queued.
     */
    private static final int MSG_PING = 1;
    private static final int MSG_CONNECT = 2;
    private static final int MSG_DISCONNECT = 3;
    private static final int MSG_NETWORK = 4;
    private static final int MSG_RECEIVE = 6;
    private static final int MSG_SCS_LOOPER = 7;
    private static final int MSG_RTT = 8;
    private static final int MSG_NETWORK_STATE = 9;

    /**
     * All timers and message dispatch run on the main thread; an exception in a case is caught and
     * printed, and any re-posting later in that case is then skipped.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {
                    case MSG_PING:
                        // 定时向server发送心跳信息
                        if (!realDisconnect) {

                            // No ping while a connect or disconnect is under way; sendPing itself
                            // goes through connectLcs and can start a reconnect.
                            if (state != STATE_DISCONNECTING && state != STATE_CONNECTING && socketClient != null) {
                                sendPing();
                            }
                            // Removing first keeps a single pending MSG_PING even when MSG_RTT has
                            // just posted one.
                            handler.removeMessages(MSG_PING);
                            handler.sendEmptyMessageDelayed(MSG_PING, heartbeatInterval);
                        }
                        break;
                    case MSG_CONNECT:
                        // 真正的连接方法
                        ImLogger.debug("handleMessage msg = [MSG_CONNECT]");
                        connectLcs("connect");
                        break;
                    case MSG_DISCONNECT:
                        // 真正的关闭方法
                        ImLogger.debug("handleMessage msg = [MSG_DISCONNECT]");
                        disconnect("MSG_DISCONNECT");
                        break;
                    case MSG_NETWORK:
                        // Liveness check every netStateInterval: once no data has arrived for
                        // aliveTimeout, connectLcs runs, its checkConnected step disconnects the
                        // stale socket, and a new attempt may start.
                        if (!realDisconnect) {
                            // 每秒检测链接状态
                            if (!isRequestTimeout()) {
                                // 检测心跳,如果超时，则重新打开链接
                                connectLcs("checkNetState");
                            }
                            handler.removeMessages(MSG_NETWORK);
                            handler.sendEmptyMessageDelayed(MSG_NETWORK, netStateInterval);
                        }
                        break;
                    case MSG_NETWORK_STATE:
                        if (!realDisconnect) {
                            // 当前连接已断开，尝试重连
                            if (state == STATE_DISCONNECTED) {
                                connectLcs("checkNetConnectState");
                            }
                            handler.removeMessages(MSG_NETWORK_STATE);
                            handler.sendEmptyMessageDelayed(MSG_NETWORK_STATE,
                                    netCheckInterval);
                        }
                        break;

                    // onText posts here so onMessage runs on the main thread.
                    case MSG_RECEIVE:
                        // 将收到的消息分发出去
                        if (notifyCallback == null) {
                            // 重新给个初始值
                            LcsManager.getInstance().updateLcsNotifyCallBack();
                        }
                        // Checked again because updateLcsNotifyCallBack may still leave it null.
                        if (notifyCallback != null) {
                            notifyCallback.onMessage((String) msg.obj);
                        } else {
                            ImLogger.debug("ConnectionHelper.handleMessage msg = [NotifyCallBacks == null]");
                        }
                        break;
                    case MSG_RTT:
                        if (!realDisconnect) {
                            // Example with a 30000 ms heartbeat: a ping sent 31000 ms ago makes
                            // isPingTimedOut false, so a ping is posted now instead of waiting for
                            // the MSG_PING timer.
                            if (!isPingTimedOut()) {
                                // 距上次发送ping已超过心跳间隔或自救时长，立即发送ping
                                handler.removeMessages(MSG_PING);
                                handler.sendEmptyMessage(MSG_PING);
                            }
                            // remove 后 防止中间rtt 有 刷新
                            handler.removeMessages(MSG_RTT);
                            handler.sendEmptyMessageDelayed(MSG_RTT, rttInterval);
                        }
                        break;

                    // Every scsInterval, while the socket is closed or its last connect threw,
                    // pulls messages over HTTP from lastMsgVersionId and retries the socket.
                    case MSG_SCS_LOOPER: {

                        ImLogger.info("handleMessage msg = [MSG_SCS_LOOPER] ,mRealDisconnect=" + realDisconnect + ",mScsInterval=" + scsInterval
                                + ",mLastAliveTime="
                                + lastAliveTime
                                + " mState=" + "[" + state + "]" + " connectWebSocketSuccess[" + connectWebSocketSuccess + "]");

                        if (!realDisconnect) {

                            if (state == STATE_DISCONNECTED || !connectWebSocketSuccess) {
                                ImLogger.debug("长连接连接失败，使用短连接拉取");
                                lastShortConnectTime = System.currentTimeMillis();
                                if (null != LcsManager.getInstance().config) {
                                    // The sync URL is taken from the config only when empty, so a
                                    // URL already set on RetrofitClient is kept.
                                    if (TextUtils.isEmpty(RetrofitClient.getInstance().syncUrl)) {
                                        RetrofitClient.getInstance().syncUrl = LcsManager.getInstance().config.getScsUrl();
                                    }
                                    RetrofitClient.getInstance().requestSyncMsg(LcsManager.getInstance().config.sign,
                                            LcsManager.getInstance().config.appId,
                                            LcsManager.getInstance().lastMsgVersionId, shortConnectCallback);
                                } else {
                                    ImLogger.debug("LcsConfig file 为空,不能开始短连接了");
                                }
                                // After a thrown connect it always retries; otherwise only when
                                // the current client is idle (not open, connecting or closing).
                                // connectLcs's three-second throttle still applies.
                                if (!connectWebSocketSuccess) {
                                    connectLcs("scslooper by connect websocket fail");
                                } else if (null != socketClient && !socketClient.isOpen() && socketClient.getState() != WebSocketState.CONNECTING && socketClient.getState() != WebSocketState.CLOSING) {
                                    connectLcs("scslooper");
                                }
                                hasScsLooper = true;
                            } else {
                                hasScsLooper = false;
                            }
                            // The loop keeps running while the socket is healthy, so HTTP polling
                            // resumes on a later outage without being rescheduled.
                            handler.removeMessages(MSG_SCS_LOOPER);
                            handler.sendEmptyMessageDelayed(MSG_SCS_LOOPER, scsInterval);

                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    // 短连接回调
    static RawResponseCallback shortConnectCallback = new RawResponseCallback() {
        @Override
        public void onSuccess(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    ConnectionHelper.getInstance().onText(data, 1001);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != LcsManager.getInstance().reporter) {
                        LcsManager.getInstance().reporter.reportEvent("IM_MESSAGE_HTTP_ERROR", "data",
                                data, "error", e.getMessage());
                    }
                }
            } else {
                if (null != LcsManager.getInstance().reporter) {
                    LcsManager.getInstance().reporter.reportEvent("IM_MESSAGE_HTTP_ERROR", "data", data,
                            "error",
                            "empty");

                }
            }
        }

        @Override
        public void onError(int errorCode, String error) {
            // Only logged; the next MSG_SCS_LOOPER round makes the next request.
            ImLogger.debug("ConnectionHelper.onError code = [" + errorCode + "], message = [" + error + "]");
        }
    };
    // 收到消息及发送text失败时的回调
    LcsNotifyCallback notifyCallback = null;
    private HashMap<Long, String> callbackMap = new HashMap<Long, String>();
    // scs loop是不是已经设置了
    boolean hasScsLooper = false;
    //上次短链拉取的时间
    static long lastShortConnectTime = 0;
    /**
     * Sent as a header only when teacherId is set to a value other than "-1"; setCuid turns null
     * into an empty string.
     */
    String cuid = "";
    /**
     * openConnect resets it to "-1", which leaves out the extra connection headers.
     */
    String teacherId;

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    /**
     * Package-private; the single instance comes from ConnectionHelperHolder.
     */
    ConnectionHelper() {

    }

    /**
     * 检测连接是否比较久没收到数据
     *
     * @return 未超时返回true
     */
    final boolean isRequestTimeout() {
        boolean check = false;
        long diffTime = System.currentTimeMillis() - lastAliveTime;
        if (diffTime >= aliveTimeout) {
            check = false;
            ImLogger.debug(String.format("超过%s ms，还没收到数据，需要重连,现在已经%s ms", aliveTimeout, diffTime));
        } else {
            check = true;
        }
        return check;
    }

    /**
     * 检测距上次发送ping是否仍在心跳间隔与自救时长之内
     *
     * @return 都未超出返回true
     */
    final boolean isPingTimedOut() {
        long current = System.currentTimeMillis();
        long timeInSendPingTime = current - lastSendPingTime;
        long timeInRttPingTime = current - lastRttPingTime;
        if (timeInSendPingTime < heartbeatInterval && timeInRttPingTime < maxConnectDuration) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isScsLooping() {
        // Checks the queued message, not the hasScsLooper flag.
        return handler != null && handler.hasMessages(MSG_SCS_LOOPER);
    }

    /**
     * The holder class is loaded on first call, and class initialization creates exactly one
     * instance.
     */
    public static ConnectionHelper getInstance() {
        return ConnectionHelperHolder.instance;
    }

    // 打印状态，用于分析
    private String logStatus(String title) {
        StringBuilder builder = new StringBuilder();
        builder.reverse();
        builder.append("状态:").append(STATE_LABELS[state]).append(" 最新的接收时间:").append((System.currentTimeMillis() - lastAliveTime)).append(" 请求:")
                .append(requestCount).append(" 响应:").append(responseCount).append(" 重连:").append(reconnectCount);
        if (!TextUtils.isEmpty(title)) {
            builder.append("\t");
            builder.append(title);
        }
        ImLogger.debug(builder.toString());
        return builder.toString();
    }

    /**
     * Starts a new session: realDisconnect is cleared and lastConnectTime zeroed so the
     * three-second throttle cannot block this attempt. On a fresh instance lastSchemeWss is false
     * and reconnectCount becomes 1, so the first attempt uses fallbackUrl, not the URL passed
     * here.
     */
    public boolean openConnect(String socketUrl, SocketListener connectCallback) {

        ImLogger.debug("ConnectionHelper.openConnect socketUrl = [" + socketUrl + "], callback = [" + connectCallback + "]");

        // 当前链接 由外部调用来完成
        this.connectCallback = connectCallback;
        teacherId = "-1";
        realDisconnect = false;
        lastConnectTime = 0L;

        primaryUrl = socketUrl;
        return connectLcs("openconnect");

    }


    public boolean isRealDisconnect() {
        return realDisconnect;
    }

    public boolean prepareConnection(String from) {
        ImLogger.debug("prepareConnectionReady.connectLcs from=" + from);
        return connectLcs(from);

    }

    /**
     * Returns true when checkConnected reports a live connection or when a connect thread was
     * started, so true does not yet mean open. It returns false after closeConnect, within three
     * seconds of the last attempt, while the client is connecting, or when the state is still
     * CONNECTED.
     */
    final boolean connectLcs(String from) {
        if (realDisconnect) {

            state = STATE_DISCONNECTED;
            ImLogger.debug("prepareConnectionReady.mRealDisconnect=true" + "    from=" + from);
            return false;
        } else {
            // 已经建立链接，不用发起连接
            if (checkConnected()) {
                return true;
            }

            long time = System.currentTimeMillis();

            ImLogger.debug("prepareConnectionReady.from=" + from + " 间隔：[" + (time - lastConnectTime)
                    + "] useIdcStrategy=[" + useIdcStrategy
                    + "] mCurIdcConnectTimes=[" + curIdcConnectTimes + "]"
            );
            // 处于已连接状态时不再发起连接
            if (state == STATE_CONNECTED && (socketClient == null
                    || socketClient.isOpen())) {
                return false;
            }

            try {

                // Example: an attempt 2000 ms ago returns false; Math.abs also blocks an attempt
                // when the clock has moved backwards by under 3000 ms.
                if (Math.abs(time - lastConnectTime) < 3000) {
                    // 连接太过频繁
                    ImLogger.debug("prepareConnection" + " connection is Too often  stop connect ," + "time= " + (time - lastConnectTime));
                    return false;
                }


                // 网络的链接状态是正在连接中
                if (null != socketClient && socketClient.getState() == WebSocketState.CONNECTING) {
                    ImLogger.debug("prepareConnection" + " connection is connecting  stop connect" + "from=" + from);
                    return false;
                }

                // 当前使用多ip策略
                if (useIdcStrategy) {
                    ImLogger.debug("prepareConnection use mulit-idc strategy");
                    curIdcConnectTimes++;

                    if (curIdcConnectTimes > idcConnectTimes) {
                        ImLogger.debug("prepareConnection " + "mCurIdcConnectTimes > mIdcConnectTimes mCurIdcConnectTimes=[" + curIdcConnectTimes + "] 切换idc");
                        // 达到最大连接尝试次数，切换idc
                        switchIdc();
                    }

                }

                // Resetting here makes the responseCount check in onPong count only this
                // connection's responses.
                requestCount = 0l;
                responseCount = 0l;
                reconnectCount++;
                connectTimeout = 10 * 1000;
                // wss控制

                if (shouldUseWss()) {

                }
                // 避免启动多个待机程序
                handler.removeMessages(MSG_PING);
                handler.removeMessages(MSG_NETWORK);
                handler.removeMessages(MSG_RTT);
                // 连接中
                state = STATE_CONNECTING;
                lastConnectTime = time;
                connectWebSocketSuccess = true;

                // Connecting happens off the main thread.
                new Thread() {

                    @Override
                    public void run() {
                        try {
                            connectWebSocketSuccess = true;
                            ImLogger.debug("ConnectionHelper.run connectThread start:" + this.getId() + this.getName() + "    mRealDisconnect=" + realDisconnect);
                            // An open client is closed before it is replaced.
                            if (socketClient != null && socketClient.isOpen()) {
                                ImLogger.debug("ConnectionHelper.run connectThread disconnect()");
                                disconnect("prepare");
                            }

                            WebSocketClientFactory clientFactory = new WebSocketClientFactory();
                            if (shouldUseWss()) {
                                try {
                                    // 使用系统默认的证书校验
                                    SSLContext sc = SSLContext.getInstance("TLS");
                                    sc.init(null, null, new java.security.SecureRandom());
                                    clientFactory.setSSLContext(sc);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // socketUrl records which URL was chosen, for the scheme check in
                            // onPong and the empty check in scheduleScsLooper.
                            socketUrl = shouldUseWss() ? primaryUrl : fallbackUrl;
                            ImLogger.debug(String.format("prepareConnection connecting: %s ,userid=%s ,teacherid=%s ,cuid=%s", socketUrl, LiveCommon.getInstance().getUserId(),
                                    teacherId, cuid));
                            socketClient = clientFactory.createSocket(socketUrl, connectTimeout);
                            if (!TextUtils.isEmpty(teacherId) && !"-1".equals(teacherId)) {
                                socketClient.addHeader("cuid", cuid);
                                socketClient.addHeader("userid", "" + LiveCommon.getInstance().getUserId());
                                socketClient.addHeader("teacherid", teacherId);
                                socketClient.addHeader("sig_proto_version", "1.1");
                                socketClient.addHeader("compress", "0");
                            }
                            socketClient.addListener(socketListener);
                            // 自加参数
                            socketClient.setQueryParams(String.format("%s&cur_ver_id=%d", secSignParams, LcsManager.getInstance().lastMsgVersionId));

                            ImLogger.debug("ConnectionHelper.run start connect");
                            socketClient.connect();
                        } catch (WebSocketException e) {
                            e.printStackTrace();
                            // The state stays CONNECTING until checkConnected sees connectTimeout
                            // pass; meanwhile MSG_SCS_LOOPER uses this flag to poll and retry.
                            connectWebSocketSuccess = false;
                            ImLogger.debug("给的长连接地址有问题:WebSocketException，connect fail :", e.getError().toString());
                        } catch (Throwable e) {
                            e.printStackTrace();
                            connectWebSocketSuccess = false;
                            ImLogger.error("给的长连接地址有问题:Throwable，connect fail :", e);
                        } finally {
                            ImLogger.debug("ConnectionHelper.run connectThread end=" + this.getId() + this.getName() + "  hasScsLooper=" + hasScsLooper);
                            // 启动短连接拉取的轮询
                            scheduleScsLooper();
                        }
                    }
                }.start();

            } catch (Exception e) {

                // Covers exceptions on the calling thread before the thread starts; an already
                // open client is then treated as connected.
                e.printStackTrace();
                if (socketClient.isOpen()) {
                    ImLogger.debug(String.format("prepareConnection websocket is connected but return %s ", e.getMessage()));
                    state = STATE_CONNECTED;
                    connectWebSocketSuccess = true;
                    return true;
                } else {
                    ImLogger.debug("prepareConnection websocket connection failed " + e.getMessage());
                    state = STATE_INIT;
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Needs LcsManager.config to be set. URLs are reloaded from the new IDC, and the attempt
     * counter starts again.
     */
    private void switchIdc() {
        // The new IDC's host and ports are passed to connectionListener when one is set.
        LcsManager.getInstance().config.nextIdc();
        primaryUrl = LcsManager.getInstance().config.getWssUrl();
        fallbackUrl = LcsManager.getInstance().config.getWsUrl();
        curIdcConnectTimes = 0;
        LcsManager.getInstance().updateLastVersionKey(LcsManager.getInstance().appId);

        // 上报最新的配置文件
        if (null != LcsManager.getInstance().connectionListener) {
            LcsConfig config = LcsManager.getInstance().config;
            LcsManager.getInstance().connectionListener.onConfigChanged(config.host, config.port, config.wssHost
                    , config.wssPort);
        }
    }

    /**
     * 启动短连接轮询前需要判断一些条件：<br/>
     * 1、轮询间隔应该大于1000ms <br/>
     * 2、socketUrl不能为空
     */
    final void scheduleScsLooper() {
        // The first round runs one second after the connect thread ends, later rounds every
        // scsInterval; when a round is already queued nothing changes.
        boolean isProxyOn = scsInterval > 1000;
        if (isProxyOn && !TextUtils.isEmpty(socketUrl)) {
            if (!handler.hasMessages(MSG_SCS_LOOPER)) {
                handler.removeMessages(MSG_SCS_LOOPER);
                handler.sendEmptyMessageDelayed(MSG_SCS_LOOPER, 1000l);
                hasScsLooper = true;
            }
        }
    }

    // 是否已经连接
    public boolean isConnected() {
        // Same as checkConnected, but after closeConnect it forces DISCONNECTED without checking
        // the socket.
        boolean connected;
        if (realDisconnect) {
            state = STATE_DISCONNECTED;
            ImLogger.debug("isConnected.mRealDisconnect=true");
            connected = false;
        } else {
            connected = checkConnected();
        }
        return connected;
    }

    // 检测链接状态
    private boolean checkConnected() {
        boolean connectState = false;

        long time = System.currentTimeMillis();

        if (state == STATE_CONNECTING || state == STATE_DISCONNECTING) {
            if (time - lastConnectTime > connectTimeout) {
                ImLogger.debug("connect timeout; next reconnect");
                state = 0;
                disconnect("checkConnected timeout");
            } else {
                ImLogger.debug("prepareConnection mState == " + state + " return false and wait");
                return connectState;
            }
        }

        if (socketClient != null) {
            if (socketClient.isOpen() || state == STATE_CONNECTED) {

                // 已经连接 , 判断超过一定时间没有消息
                if ((time - lastAliveTime) > aliveTimeout) {
                    ImLogger.debug("prepareConnection not active; disconnect;");
                    ImLogger.debug("resion " + " ," + "mLastAliveTime" + lastAliveTime + ("," + "now - mLastAliveTime > " + aliveTimeout / 1000 + "s")
                            + ((time - lastAliveTime) > aliveTimeout));
                    disconnect("checkConnected not alive");

                } else if (state == STATE_CONNECTED && socketClient.isOpen()) {
                    connectState = true;

                } else if (state == STATE_CONNECTED && !socketClient.isOpen()) {
                    ImLogger.debug("prepareConnection connection is unexpected closed ");
                    state = STATE_DISCONNECTED;
                }
            }
        }
        return connectState;
    }

    public void closeConnect() {
        // 关闭链接主动调用参数
        ImLogger.debug("ConnectionHelper.closeConnect ");
        try {
            // The flag is set before disconnecting so close callbacks do not reconnect; only
            // openConnect clears it again.
            realDisconnect = true;
            // notify 不需要回掉了
            notifyCallback = null;
            ImLogger.debug("ConnectionHelper.closeConnect call = null");
            hasScsLooper = false;
            disconnect("closeConnect");
            // Drops every pending loop message, including the short-connection loop.
            handler.removeCallbacksAndMessages(null);
            socketClient = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An open client is marked DISCONNECTING until its close callback sets DISCONNECTED; without a
     * client the state is set directly.
     */
    final void disconnect(String from) {
        ImLogger.debug("disconnect from [" + from + "]");
        try {
            if (socketClient != null) {
                // 关闭链接中
                if (socketClient.isOpen()) {
                    state = STATE_DISCONNECTING;
                } else {
                    state = STATE_DISCONNECTED;
                }
                socketClient.disconnect();
            } else {
                state = STATE_DISCONNECTED;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLcsNotifyCallBack(LcsNotifyCallback callback) {
        ImLogger.debug("ConnectionHelper.setLcsNotifyCallBack call = [" + callback + "]");
        this.notifyCallback = callback;
    }

    /**
     * 数据发送
     *
     * @param text
     * @param callback
     * @return
     */
    public boolean sendText(String text, LcsNotifyCallback callback) {

        // connectLcs may return true only because it launched a connect, so the open check below
        // decides; text is sent only on an already open socket. Empty text and a missing
        // connection report through callback.onError when one is given.
        if (!TextUtils.isEmpty(text)) {
            boolean check = connectLcs("sendtext");
            if (!check || socketClient == null || !socketClient.isOpen()) {
                ImLogger.debug(String.format("Send text[%s] request fail -- NO GOOD CONNECTION 1", text));
                if (null != callback) {
                    callback.onError("网络异常");
                }
                return false;
            }
            if (socketClient != null) {
                requestCount++;
                socketClient.sendText(text);
                return true;
            }
        } else {
            if (null != callback) {
                callback.onError("参数错误");
            }
        }

        return false;
    }

    /**
     * The ping carries the last measured round-trip time; ts is only logged. Returns false when
     * connectLcs reports no connection.
     */
    final boolean sendPing() {

        long time = System.currentTimeMillis();

        // 上次的发送心跳与本次的心跳时间间隔
        int ts = (int) (time - lastSendPingTime);
        long rttTs = time - lastRttPingTime;
        if (connectLcs("sendping") && socketClient != null) {
            requestCount++;
            socketClient.sendText(PingMessageBuilder.build(lastPingPongTime));
            lastSendPingTime = System.currentTimeMillis();
            lastRttPingTime = lastSendPingTime;
            ImLogger.debug("send a ping.  times =" + ts + " mSendPingTime = [" + lastSendPingTime + "] mrttSendPingTime = [" + lastRttPingTime
                    + "] mLastPingPongTime = [" + lastPingPongTime + "]");
            if (connectCallback != null) {
                connectCallback.onPingSent();
            }
            return true;
        }
        return false;
    }

    /**
     * lcs接口的时候，需要附加上secSign
     *
     * @param secSign
     * @param among 追加在secsign之后的参数
     */
    public void setSecSign(String secSign, String... among) {
        if (TextUtils.isEmpty(secSign)) {
            return;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("secsign=").append(secSign);
        if (among != null && among.length > 0) {
            for (int i = 0; i < among.length; i++) {
                stringBuilder.append("&").append(among[i]);
            }
        }
        this.secSignParams = stringBuilder.toString();
    }

    public void setCuid(String cuid) {
        this.cuid = (TextUtils.isEmpty(cuid) ? "" : cuid);
    }

    /**
     * 是否使用wss连接
     *
     * @return
     */
    final boolean shouldUseWss() {
        // Examples with lastSchemeWss false: count 1 gives false, 2 gives true, 3 false, 4 true.
        // With it true: 1 gives true, 2 false, 3 true, so attempts alternate between the two URLs.
        boolean status = true;
        if (reconnectCount > 1) {
            status = (reconnectCount % 2 == 0) != lastSchemeWss;
        } else {
            status = lastSchemeWss;
        }
        return status;
    }

    /**
     * 最后一次启动wss成功，则记下，下次优先使用
     */
    public void onPong() {
        // Example: responseCount 2 with reconnectCount 1 confirms the connection, resets the count
        // and records the scheme. The measured delay is sent in the next ping.
        lastAliveTime = System.currentTimeMillis();
        responseCount++;
        if (responseCount > 1 && reconnectCount > 0) {
            reconnectCount = 0;
            lastSchemeWss = socketUrl.startsWith("wss://");
            ImLogger.debug("receive a pong conntect ok  ,mLastSchemeWss=" + lastSchemeWss);
        } else {
            ImLogger.debug("receive a pong");
        }
        if (null != connectCallback) {
            connectCallback.onPong();
            int delay = (int) (System.currentTimeMillis() - lastSendPingTime);
            lastPingPongTime = delay;
            connectCallback.onQualityChanged(getConnectionQuality(delay), delay);
        }
    }

    private ConnectionQuality getConnectionQuality(long delay) {

        // Bounds: 8 and 50 ms are inclusive, 100 and 1000 ms exclusive; for example 30 gives GOOD
        // and 100 gives POOR. A negative delay appears when lastSendPingTime lies in the future.
        if (delay < 0) {
            return ConnectionQuality.UNKNOWN;
        } else if (delay <= 8) {
            return ConnectionQuality.EXCELLENT;
        } else if (delay <= 50) {
            return ConnectionQuality.GOOD;
        } else if (delay < 100) {
            return ConnectionQuality.MODERATE;
        } else if (delay < 1000) {
            return ConnectionQuality.POOR;
        } else {
            return ConnectionQuality.VERY_POOR;
        }

    }


    public void onBin(byte[] rawPayload) {
        // Counts only for liveness; the payload is not dispatched.
        lastAliveTime = System.currentTimeMillis();
        responseCount++;
        ImLogger.debug("ConnectionHelper.onBin rawPayload = [" + rawPayload + "]");
    }

    /**
     * 收到文本消息
     *
     * @param rawmsg
     */
    public void onText(String rawmsg, int type) {
        // Only type 1000 refreshes lastAliveTime; HTTP results arrive as 1001. Empty text is
        // ignored.
        if (!TextUtils.isEmpty(rawmsg)) {
            if (type == 1000) {
                lastAliveTime = System.currentTimeMillis();
            }
            responseCount++;
            ImLogger.debug("ConnectionHelper.onText change mLastAliveTime value = [" + lastAliveTime + "], mResponseCount=[" + responseCount + "] from=[" + type
                    + "]");
            android.os.Message msg = handler.obtainMessage();

            msg.what = MSG_RECEIVE;
            msg.obj = rawmsg;
            handler.sendMessage(msg);
        }
    }

    /**
     * 长链状态变化
     *
     * @param state
     */
    public void onStateChanged(WebSocketState state) {
        ImLogger.debug("onStateChanged state=[" + state + "]");
        switch (state) {
            // Only CLOSED is handled. MSG_NETWORK_STATE is queued even after closeConnect; that
            // round sees realDisconnect and does not re-post.
            case CLOSED:
                this.state = STATE_DISCONNECTED;
                if (null != connectCallback) {
                    connectCallback.onDisconnected();
                }
                if (realDisconnect) {
                    handler.removeMessages(MSG_NETWORK);
                    handler.removeMessages(MSG_RTT);
                    handler.removeMessages(MSG_PING);
                    handler.removeMessages(MSG_CONNECT);
                    notifyCallback = null;
                    ImLogger.debug("ConnectionHelper.onCloseConnect call = null");
                }
                logStatus("onStateChanged close");
                if (!realDisconnect) {
                    connectLcs("onStateChanged onclose");
                }
                handler.removeMessages(MSG_NETWORK_STATE);
                handler.sendEmptyMessageDelayed(MSG_NETWORK_STATE, netCheckInterval);

            default:
                break;
        }
    }


    /**
     * Same cleanup and reconnect as a CLOSED state change, but it does not start the network-state
     * loop.
     */
    public void onCloseConnect(int code, String reason, boolean remote, String from) {
        ImLogger.debug("onCloseConnect code = [" + code + "], reason = [" + reason + "], remote = [" + remote + "] from=[" + from + "]");
        this.state = STATE_DISCONNECTED;
        if (null != connectCallback) {
            connectCallback.onDisconnected();
        }
        if (realDisconnect) {
            // 如果已经手动关闭，则需要取消重连机制
            handler.removeMessages(MSG_NETWORK);
            handler.removeMessages(MSG_RTT);
            handler.removeMessages(MSG_PING);
            handler.removeMessages(MSG_CONNECT);
            notifyCallback = null;
            ImLogger.debug("ConnectionHelper.onCloseConnect call = null");
        }
        logStatus("onCloseConnect");
        // 自动重连
        if (!realDisconnect) {
            connectLcs("onclose");
        }
    }


    /**
     * Moves only lastSendPingTime, which changes the pong delay and the heartbeat check but not
     * lastRttPingTime.
     */
    public void setSendPingTime(long time) {
        ImLogger.debug("setmSendPingTime.mSendPingTime=[" + time + "]");
        lastSendPingTime = time;
    }


    /**
     * With the defaults, the RTT check one second later sees lastSendPingTime 0 and sends a ping
     * at once; liveness checks start after one second and the ping timer after 30 s.
     */
    public void onOpenConnect() {
        state = STATE_CONNECTED;
        connectWebSocketSuccess = true;
        // 首次得设置时间为连接建立后。
        lastAliveTime = System.currentTimeMillis();
        ImLogger.debug("prepareConnection lib --> STATE_CONNECTED" + "   mConnectCallback=" + connectCallback + " ; mConnection=" + "[" + socketClient + "]");
        // 连接上了设置 心跳
        handler.removeMessages(MSG_PING);
        lastSendPingTime = 0;
        handler.sendEmptyMessageDelayed(MSG_PING, heartbeatInterval);

        handler.removeMessages(MSG_NETWORK);
        handler.sendEmptyMessageDelayed(MSG_NETWORK, netStateInterval);

        handler.removeMessages(MSG_RTT);
        handler.sendEmptyMessageDelayed(MSG_RTT, rttInterval);
        if (null != connectCallback) {
            connectCallback.onConnected();
        }
        logStatus("onOpenConnect");
    }

    /**
     * Takes effect at the next re-post; a value of 1000 or less stops scheduleScsLooper from
     * starting the loop.
     */
    public void setScsInterval(int scsInterval) {

        this.scsInterval = scsInterval;
    }

    /**
     * Used by the next MSG_PING re-post and the next isPingTimedOut check.
     */
    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    /**
     * Read on each connect attempt when useIdcStrategy is on.
     */
    public void setIdcConnectTimes(int idcConnectTimes) {
        this.idcConnectTimes = idcConnectTimes;
    }

    public void setUseIdcStrategy(boolean useIdcStrategy) {
        this.useIdcStrategy = useIdcStrategy;
    }

    /**
     * Read by the next liveness check in isRequestTimeout and checkConnected.
     */
    public void setAliveTimeout(int aliveTimeout) {
        this.aliveTimeout = aliveTimeout;
    }
}
