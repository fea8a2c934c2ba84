/*
 * Manages one shared socket connection for a product id. startConnect clears earlier state, takes
 * a config from the router for two ids and hands it to connect. connect either opens the socket
 * through ConnectionHelper or, when there is no config and a reporter is set, fetches one from the
 * backend. Retries are delayed messages on a main-looper handler carrying "appId#secondId":
 * MSG_RECONNECT gives short fixed-delay retries and MSG_LooP_OBTAIN_LCS_CONFIG cycles through
 * retryDelays. Once the socket opens, onOpen loads the last message version id from the mapdata
 * table and startLoop runs LcsManagerLoop every second to send pulls.
 */
package com.baidu.homework.imsdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.db.model.MapdataModel;
import com.baidu.homework.imsdk.common.db.table.MapdataTable;
import com.baidu.homework.imsdk.common.net.ConnectionHelper;
import com.baidu.homework.imsdk.common.net.ConnectionQuality;
import com.baidu.homework.imsdk.common.net.core.socketclient.SocketListener;
import com.baidu.homework.imsdk.network.RetrofitClient;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理长连接(LCS)：获取配置、建立连接、失败后循环请求配置，以及lastVersionId的存取
 */
public class LcsManager {
    /**
     * Receives connected, reconnecting, ready, quality and disconnected events from the socket
     * callbacks and the handler.
     */
    public ImListener listener;
    /**
     * When non-null, connect fetches a missing config from the backend, onOpen reloads the stored
     * version id, and its current version id is used as the clock in the expiry check.
     */
    public ImReporter reporter;

    /**
     * Current config; replaced by a usable backend result and cleared by closeConnect. Its idc
     * list supplies the tag used in lastVersionKey.
     */
    public LcsConfig config;
    public String appId = "";//业务id
    public  String currentSecondId = "";
    /**
     * Has the form "LastVersionId" + appId + server time + idc tag. It is empty until connect or
     * updateLastVersionKey sets it and again after closeConnect, and getLastVersionId returns 0
     * while it is empty.
     */
    private String lastVersionKey = "";//lastVersionId的key
    private MapdataModel versionIdModel = null;//存储lastVersionId的实体类

    /**
     * Starts true and is cleared by the first transferOldVersionId call, so the old-key copy runs
     * at most once for this instance.
     */
    private boolean needTransfer = true;//是否需要转移旧版本保存的versionId

    public LcsSession session = null;

    /**
     * Reset to -1 by closeConnect; getLastVersion exposes it.
     */
    long lastVersion = -1;
    public LcsConnectListener connectListener = null;
    public LcsConfigListener configListener = null;
    public LcsConfigChangeListener connectionListener = null;
    /**
     * Counts reConnect attempts. It is reset when a config is applied, when the product switches,
     * and after the 11th attempt.
     */
    int reConnectTimes = 0;
    //上次的消息versionId
    public long lastMsgVersionId = 0;
    /**
     * As lcsLoopIndex cycles through 0 to 3, the waits are 6 s, 8 s, 10 s and 13 s, then 6 s
     * again.
     */
    int[] retryDelays = new int[]{6000, 8000, 10000, 13000};//循环请求lcsConfig的延迟时间
    //retryDelays的当前下标
    int lcsLoopIndex = 0;
    //是否已获取到Lcs参数
    boolean hasLcsConfigData = false;

    /**
     * Bound to the main looper, so retries, the disconnect notice and the pull loop all run on the
     * main thread. removeCallbacksAndMessages(null) drops them all together.
     */
    public Handler handler = new LcsManagerHandler(this, Looper.getMainLooper());

    /**
     * Replaced by cfg.ackSyncInterval on each applied config. LcsManagerLoop pulls once this many
     * ms have passed since lastPullTime.
     */
    int pullInterval = 60000;//默认60s拉取一次
    int loopDelay = 1000;//每隔一秒调用一次loopRunnable
    long lastPullTime = 0;//上次拉取消息的时间戳
    /**
     * Once startLoop posts it, it re-posts itself every loopDelay ms. Any
     * removeCallbacksAndMessages(null) on the handler stops it.
     */
    private Runnable loopRunnable = new LcsManagerLoop(this);//循环执行的任务

    public static LcsManager getInstance() {
        return LcsManagerHolder.instance;
    }

    /**
     * Package-private, so the shared instance comes from LcsManagerHolder through getInstance.
     */
    LcsManager() {
    }

    public void setListener(ImListener listener) {
        ImLogger.debug("LcsManager.setNotifyListener mListener = [" + listener + "]");
        this.listener = listener;
    }

    public void setReporter(ImReporter reporter) {
        this.reporter = reporter;
    }

    public boolean isRealDisconnect() {
        boolean isRealDisConnect = ConnectionHelper.getInstance().isRealDisconnect();
        ImLogger.debug("LcsManager.ismRealDisconnect isRealDisconnect = [" + isRealDisConnect + "]");
        return isRealDisConnect;
    }

    public long getLastVersion() {
        return lastVersion;
    }

    /**
     * Gates every database read and write of the version id.
     */
    boolean isLoggedIn() {
        return LiveCommon.getInstance().isLogin();
    }

    long getServerTime() {
        return LiveCommon.getInstance().getServerTime();
    }

    public boolean startConnect(String appId, String secondId) {
        // Cleared before every attempt. It is set again only when connect applies a config or a
        // usable backend result arrives.
        hasLcsConfigData = false;
        //appId可能前后都是空，会相等
        boolean sameWithConnected = appId.equals(this.appId);
        ImLogger.debug("LcsManager.startConnect appId = [" + appId + "], mAppId=[" + this.appId + "] secondId = ["
                + secondId + "] appIdEquals=[" + sameWithConnected + "] mLcsConfig=" + config);

        // Always tears down the previous connection, wiping handler messages, config, key and deal
        // handlers, even when the appId is unchanged.
        closeConnect("before start connect");

        // closeConnect has just emptied this.appId. It is put back only when the new id equals the
        // old one, so connect then sees the same product id.
        if (sameWithConnected) {
            this.appId = appId;
        }
        boolean isSuccess = false;
        // Any exception from fetching or connecting is swallowed and returned as false.
        try {
            //1.首先试图获取IM对应的配置信息
            config = getLcsConfig(appId);
            ImLogger.debug("LcsManager.startConnect mLcsConfig = [" + config + "]");
            isSuccess = connect(appId, secondId, config);
        } catch (Exception e) {
        }
        return isSuccess;
    }

    /**
     * 获取LcsConfig
     */
    private LcsConfig getLcsConfig(String appId) {
        // Only the appIds "fudao" and "flipped" read a config from the router. Other or empty ids,
        // router errors, and configs with imUser false or an empty host all give null, which makes
        // connect fetch a config from the backend when a reporter is set.
        ImLogger.debug("LcsManager.getLcsConfig appId = [" + appId + "]");
        LcsConfig connectionConfig = null;
        if (!TextUtils.isEmpty(appId)) {
            if (appId.equals("fudao") || appId.equals("flipped")) {
                try {
                    connectionConfig = (LcsConfig) FunctionRouter.getFunctionValue(Function.LIVE_GET_LONG_CONNECTION, (Bundle) null);
                    ImLogger.debug("LcsManager.getLcsConfig config = [" + connectionConfig + "]");
                    if (connectionConfig == null || !connectionConfig.imUser || TextUtils.isEmpty(connectionConfig.host)) {
                        connectionConfig = null;
                    }
                } catch (Exception e) {
                    ImLogger.debug("LcsManager.getLcsConfig exception：\n" + e.getMessage());
                    e.printStackTrace();
                    connectionConfig = null;
                }
            }
        }
        return connectionConfig;
    }

    public void setConnectListener(LcsConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * 向业务后台请求lcsConfig，拿到合法配置后进行连接
     */
    final void requestLcsConfig(final String appId, final String secondId) {
        LiveLogger.debug("LcsManager.requestLcsConfig appId=[" + appId + "] secondId=[" + secondId + "] mAppId=[" + this.appId + "]");
        // The current system time is sent with the request. The callback below decides between
        // connecting, retrying and stopping.
        RetrofitClient.getInstance().getLcsConfig(appId, secondId, System.currentTimeMillis(),
                new ResultCallback<LcsConfig>() {
                    @Override
                    public void onResult(final LcsConfig result) {
                        ImLogger.debug("LcsManager.callback appId= [" + appId + "] secondId=[" + secondId
                                + "] mAppId=[" + LcsManager.this.appId + "]");
                        // A config is usable only with imUser true and a non-empty host, the same
                        // test getLcsConfig applies.
                        if (result != null && result.imUser && !TextUtils.isEmpty(result.host)) {
                            // Stops the periodic config loop because a usable config is now in
                            // hand.
                            handler.removeMessages(MSG_LooP_OBTAIN_LCS_CONFIG);
                            config = result;
                            hasLcsConfigData = true;
                            ImLogger.debug("LcsManager.requestLcsConfig connect ! config = [" + config + "]");
                            //连接
                            boolean b = connect(appId, secondId, config);
                            // A false result from connect is reported as LCS_CONNECT_FAIL and
                            // passed to onConfigExpired. This path schedules no further retry.
                            if (!b) {
                                if (null != reporter) {
                                    reporter.reportEvent("LCS_CONNECT_FAIL", "config", result.toString());
                                }
                                ImLogger.debug("连接lcs失败--");
                                if (null != connectListener) {
                                    connectListener.onConfigExpired(appId, config);
                                }
                            }
                        } else {
                            //没有获取到lcsConfig，或者是无效数据
                            hasLcsConfigData = false;
                            ImLogger.debug("LcsManager.callback hasLcsConfigData= [" + hasLcsConfigData + "]");
                            if (null != reporter) {
                                reporter.reportEvent("LCS_CONNECT_PARAM_ERROR", "config", result == null ? "" : result.toString());
                            }
                            //请求到之后判断是否有appid并且产品切换了
                            if (!TextUtils.isEmpty(LcsManager.this.appId) && !LcsManager.this.appId.equals(appId)) {
                                LiveLogger.debug("产品切换了");
                                //产品切换了不需要再请求了，直接移除请求
                                handler.removeMessages(MSG_RECONNECT);
                                reConnectTimes = 0;
                            } else {
                                // Same product: the pending loop message is dropped. A non-null
                                // result with an empty host triggers reConnect; any other invalid
                                // result only logs.
                                handler.removeMessages(MSG_LooP_OBTAIN_LCS_CONFIG);
                                //连接失败回调提示
                                if (null != connectListener) {
                                    connectListener.onConfigExpired(appId, config);
                                }
                                //如果host为空，需要重新拉取配置再去连接。
                                if (result != null && TextUtils.isEmpty(result.host)) {
                                    reConnect(appId, secondId);
                                } else {
                                    ImLogger.debug("连接lcs失败不是合法用户 " + result);
                                }
                            }
                        }
                    }
                });
    }

    protected static final int MSG_RECONNECT = 1002;
    protected static final int MSG_LooP_OBTAIN_LCS_CONFIG = 1003;

    /**
     * 启动重新请求lcsConfig的循环
     */
    final void startReRequestLcsConfig(String appId, String secondId) {
        LiveLogger.debug("LcsManager.startReRequestLcsConfig appId=[" + appId + "] secondId=[" + secondId + "] lcsLoopIndex=[" + lcsLoopIndex + "]");

        //每次重新获取时都需要移除原先的请求
        handler.removeMessages(MSG_LooP_OBTAIN_LCS_CONFIG);

        final Message msg = handler.obtainMessage();
        msg.what = MSG_LooP_OBTAIN_LCS_CONFIG;
        msg.obj = appId + "#" + secondId;

        // Wraps the index. For example, after the 13000 ms slot lcsLoopIndex is 4, so it returns
        // to 0 and the next wait is 6000 ms.
        if (lcsLoopIndex >= retryDelays.length) {
            lcsLoopIndex = 0;
        }
        handler.sendMessageDelayed(msg, retryDelays[lcsLoopIndex]);
        lcsLoopIndex++;
    }

    /*
    连接服务器
    */
    final synchronized boolean connect(final String appId, final String secondId, LcsConfig cfg) {
        // Synchronized on the manager. Returns true when the same appId is already connected or
        // openConnect accepts the request. Returns false for an empty appId, a missing config
        // (after starting a fetch when a reporter exists), an expired config or a refused open.
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(appId)) {
            ImLogger.debug("LcsManager.connect appId = [" + appId + "], mAppId = [" + this.appId + "], secondId = [" + secondId + "], cfg = [" + cfg + "]");
            //产品一样并且已经连上则无需再连
            if (this.appId.equals(appId) && isConnected()) {
                isSuccess = true;
            } else {
                //保存appId，记录后面连接是什么appId的
                this.appId = appId;

                // With no config and a reporter, the loop message is scheduled first as a fallback
                // and then an immediate request is made. Without both a config and a reporter,
                // nothing happens.
                if (null != reporter && null == cfg) {
                    //没有配置，循环请求lcsConfig
                    startReRequestLcsConfig(appId, secondId);
                    requestLcsConfig(appId, secondId);
                } else if (null != cfg) {
                    // A config is in hand: mark it, reset reconnect counting and drop pending
                    // reconnects before checking expiry.
                    hasLcsConfigData = true;
                    reConnectTimes = 0;
                    handler.removeMessages(MSG_RECONNECT);
                    ImLogger.debug("LcsManager.connect 数据准备完成,开始连接getApproximateServerTimeMillis() = ["
                            + SimpleDateFormat.getInstance().format(new Date(getApproximateServerTime())) + "]"
                            + ", cfg.expireTime = [" + SimpleDateFormat.getInstance().format(new Date(cfg.expireTime)) + "]"
                            + ", 合法吗 = [" + (getApproximateServerTime() < cfg.expireTime) + "]"
                    );
                    // The config counts as expired when the clock is not strictly below
                    // expireTime. For example, time 1000 with expireTime 2000 connects, while time
                    // 2000 does not.
                    if (getApproximateServerTime() < cfg.expireTime) {
                        //配置未过期
                        if (null != connectListener) {
                            connectListener.onConnecting(appId, config);
                        }
                        // Example key: appId "fudao", server time 5 and idc tag "t1" give
                        // "LastVersionIdfudao5t1". onOpen reads the stored version id under this
                        // key.
                        lastVersionKey = "LastVersionId" + appId + getServerTime() + getIdcTag();
                        //设置备链接
                        ConnectionHelper.getInstance().setFallbackUrl(cfg.getWsUrl());
                        //设置cuid
                        try {
                            ConnectionHelper.getInstance().setCuid(LiveCommon.getDeviceId());
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        //如有需要转移旧版本保存的versionId
                        transferOldVersionId(needTransfer, appId);
                        //设置是否进行IDC机房切换
                        setUseIdcStrategy(cfg.idcEnabled);
                        //强制使用最新IM心跳间隔
                        applyHeartbeatInterval(12000);
                        //设置端到服务器的超时时间
                        applyAliveTimeout(cfg.netCheckInterval);
                        //设置主动拉取的时间间隔
                        setPullInterval(cfg.ackSyncInterval);
                        //设置链接失败后切换的IDC机房
                        applyIdcConnectTimes(cfg.failTimes);
                        // Stored before the notify callback is set, so updateLcsNotifyCallBack can
                        // later rebuild the same filter.
                        currentSecondId = secondId;
                        setLcsNotifyCallBack(appId, secondId);
                        //设置签名
                        ConnectionHelper.getInstance().setSecSign(cfg.sign, new String[]{"product=" + this.appId});
                        ConnectionHelper.getInstance().setScsInterval(cfg.scsInterval);
                        // Registers the task handler for this appId. closeConnect emptied the
                        // table, so this is normally a fresh entry.
                        addDealHandler(appId);
                        //连接服务器
                        boolean result = ConnectionHelper.getInstance().openConnect(cfg.getWssUrl(), new SocketListener() {
                            @Override
                            public void onOpen() {
                                // Resets the receiver's pull timestamp and cancels a disconnect
                                // notice still pending from an earlier onClose. It then loads the
                                // last version id and starts the pull loop before telling the
                                // listener.
                                LcsMessageReceiver.lastPullTime.set(System.currentTimeMillis());
                                ImLogger.debug("LcsManager.connect [同步上次消息数] lastUnReadMsg : ["
                                        + (null != reporter ? "" + reporter.getUnreadCount() : "") + "]");
                                handler.removeMessages(MSG_DISCONNECT);
                                LcsManager.this.onOpen();
                                startLoop();
                                if (null != listener) {
                                    listener.onConnected();
                                }
                            }

                            @Override
                            public void onClose() {
                                //连接断开，重连
                                ImLogger.debug("LcsManager.onClose 断了重连" + " " +
                                        " mAppId=" + LcsManager.this.appId + " , secondId=" + secondId + " , this.mSecondId=" + currentSecondId + " , mLcsConfig=" + config);
                                if (null != handler) {
                                    //需将之前的消息全部移除
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessageDelayed(MSG_DISCONNECT, 3000);
                                }
                            }

                            @Override
                            public void onReconnecting() {
                                if (null != listener) {
                                    listener.onReconnecting();
                                }
                            }

                            @Override
                            public void onReady() {
                                if (null != listener) {
                                    listener.onReady();
                                }
                            }

                            @Override
                            public void onConnectQuality(ConnectionQuality connectionQuality, long time) {
                                if (null != listener) {
                                    listener.onQualityChanged(connectionQuality, time);
                                }
                                ImLogger.debug("LcsManager.onConnectQuality quality = [" + connectionQuality + "], time = [" + time + "]");
                            }


                        });
                        // Mirrors openConnect's return value; the socket being open is signalled
                        // later through onOpen.
                        if (!result) {
                            ImLogger.debug("连接lcs失败");
                            isSuccess = false;
                        } else {
                            ImLogger.debug("开始连接lcs");
                            isSuccess = true;
                        }
                    } else {
                        ImLogger.debug("连接lcs失败sign过期");
                        isSuccess = false;
                        //连接失败的回调提示
                        if (null != connectListener) {
                            connectListener.onConfigExpired(appId, config);
                        }
                    }
                }
            }
        }

        return isSuccess;
    }


    /**
     * 如有需要转移旧版本保存的versionId
     *
     * @param needTransfer false表示表示无需转移
     * @param appId        产品线id
     */
    private void transferOldVersionId(boolean needTransfer, String appId) {
        ImLogger.debug("LcsManager.transferOldVersionId transfer = [" + needTransfer + "], appId = [" + appId + "]");
        // Example: appId "fudao", server time 5 and oldIdcIndex 1 with tags ["a","b"] copy the
        // value under "LastVersionIdfudao5" to "LastVersionIdfudao5b". If no old row exists the id
        // is 0 and saveMapdata writes nothing, yet the flag is still cleared.
        if (needTransfer) {
            this.needTransfer = false;//转移完成后置false，以后都无需在转移
            String oldKey = "LastVersionId" + appId + getServerTime();//旧版本保存使用的key
            //从旧版本保存中读取上次拉取到的versionId
            long oldVersionId = loadLastVersionId(oldKey);
            //用旧版本读取到的versionId更新到新版本的数据库中
            String newKey = "LastVersionId" + appId + getServerTime() + getIdcTagAt(config != null ? config.oldIdcIndex : 0);
            saveMapdata(newKey, oldVersionId);
        }
    }

    /**
     * Returns the tag at config.currentIdcIndex, falling back to the first entry when the index is
     * out of range. It is empty when there is no config or no idc list. For example, two entries
     * with index 5 give entry 0's tag.
     */
    private String getIdcTag() {
        String idcTag = "";
        if (config != null) {
            List<LcsConfig.IdcListItem> idcList = config.idcList;
            //如果idcList为空，idcTag置为默认空
            if (null == idcList || idcList.size() == 0) {
                return idcTag;
            }
            ImLogger.debug("LcsManager.getIdcTag.curIdcIndex=[" + config.currentIdcIndex + "]");
            if (config.currentIdcIndex >= 0 && config.currentIdcIndex < idcList.size()) {
                idcTag = idcList.get(config.currentIdcIndex).idcTag;
            } else {
                idcTag = idcList.get(0).idcTag;
            }
        }
        return idcTag;
    }

    /**
     * Follows the same rule as getIdcTag with an explicit index; transferOldVersionId uses it for
     * the old index.
     */
    private String getIdcTagAt(int index) {
        String idcTag = "";
        if (config != null) {
            List<LcsConfig.IdcListItem> idcList = config.idcList;
            //如果idcList为空，idcTag置为默认空
            if (null == idcList || idcList.size() == 0) {
                return idcTag;
            }
            if (index >= 0 && index < idcList.size()) {
                idcTag = idcList.get(index).idcTag;
            } else {
                idcTag = idcList.get(0).idcTag;
            }
        }
        return idcTag;
    }


    /**
     * 设置lcsNotify回调
     */
    public void updateLcsNotifyCallBack() {
        // Rebuilds the receiver and filter from the stored appId and currentSecondId.
        ImLogger.debug("LcsManager.updateLcsNotifyCallBack msg = [NotifyCallBacks == null]");
        setLcsNotifyCallBack(appId, currentSecondId);
    }

    /**
     * 设置lcsNotify回调
     */
    private void setLcsNotifyCallBack(String appId, String secondId) {

        // The receiver is obtained per appId and filter, so a new secondId for the same product
        // can give a different filter.
        String filter = buildFilter(appId, secondId);

        ImLogger.debug("LcsManager.setLcsNotifyCallBack appId = [" + appId + "], filter = [" + filter + "], secondId = [" + secondId + "]");
        ConnectionHelper.getInstance().setLcsNotifyCallBack(LcsMessageReceiver.getInstance(appId, filter));
    }

    /**
     * 根据secondId和appID创造出过滤条件
     *
     * @return filter
     */
    private String buildFilter(String appId, String secondId) {
        // secondId is parsed as JSON, and the field read depends on appId: "fudao" uses the int
        // lessonid, "dayi" uses serviceid and "flipped" uses liveId. For example, "fudao" with
        // {"lessonid":42} gives "42". Other appIds, a missing field or invalid JSON give an empty
        // filter.
        String filter = "";
        if (appId.equals("fudao")) {
            if (!TextUtils.isEmpty(secondId)) {
                try {
                    JSONObject jsonObject = new JSONObject(secondId);
                    if (jsonObject.has("lessonid")) {
                        filter = jsonObject.getInt("lessonid") + "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (appId.equals("dayi")) {
            if (!TextUtils.isEmpty(secondId)) {
                try {
                    JSONObject jsonObject = new JSONObject(secondId);
                    if (jsonObject.has("serviceid")) {
                        filter = jsonObject.getString("serviceid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (appId.equals("flipped")) {
            if (!TextUtils.isEmpty(secondId)) {
                try {
                    JSONObject jsonObject = new JSONObject(secondId);
                    if (jsonObject.has("liveId")) {
                        filter = jsonObject.getString("liveId");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return filter;
    }

    /**
     * 取LcsConfig失败后的重试，超过10次后转入循环请求lcsConfig
     */
    final void reConnect(String appId, String secondId) {
        // Attempts 1 to 10 each post MSG_RECONNECT after 5000 ms. The 11th resets the count, drops
        // pending reconnects and hands over to the loop message after 5000 ms.
        reConnectTimes++;
        ImLogger.debug("LcsManager.reConnect 取LcsConfig 失败后的重试 appId = [" + appId + "], secondId = [" + secondId + "], "
                + "reConnectTimes = [" + reConnectTimes + "]" + ", runtime = ["
                + SimpleDateFormat.getInstance().format((new Date(System.currentTimeMillis() + reConnectTimes * 5000))) + "]");
        if (reConnectTimes > 10) {
            ImLogger.debug("LcsManager.reConnect 重试 " + reConnectTimes + "次了,不在重试了]");
            reConnectTimes = 0;
            handler.removeMessages(MSG_RECONNECT);
            final Message msg = handler.obtainMessage();
            msg.what = MSG_LooP_OBTAIN_LCS_CONFIG;
            msg.obj = appId + "#" + secondId;
            handler.sendMessageDelayed(msg, 5000);
        } else {
            Message msg = handler.obtainMessage();
            msg.what = MSG_RECONNECT;
            msg.obj = appId + "#" + secondId;
            handler.sendMessageDelayed(msg, 5000);
        }

    }

    /**
     * 此函数使用前需要第一次请求lcsConfig
     */
    public boolean connectLcs(String entrance) {
        LiveLogger.debug("LcsManager.connectLcs from=[" + entrance + "] hasLcsConfigData=[" + hasLcsConfigData + "]");
        // Returns false until a usable config has been applied through connect or a backend
        // result.
        if (hasLcsConfigData) {
            return ConnectionHelper.getInstance().prepareConnection(entrance);
        }
        return false;
    }

    /**
     * 获取上次拉取到的versionId
     *
     * @return versionId
     */
    private long getLastVersionId() {
        // Only onOpen calls this, and onOpen makes sure versionIdModel is non-null first. It
        // returns 0 when logged out or when the key is empty. A cached non-zero value under the
        // same key skips the database.
        long lastVersionId = 0;

        if (!isLoggedIn()) {
            //没有登录;
        } else if (TextUtils.isEmpty(lastVersionKey)) {
            ImLogger.debug("LcsManager.getLastVersionId lastVersionKey=null");
        } else if (null != versionIdModel && !TextUtils.isEmpty(versionIdModel.value) && !versionIdModel.value.equals("0") && versionIdModel.key.equals(lastVersionKey)) {
            lastVersionId = Long.parseLong(versionIdModel.value);//直接读缓存
        } else {
            // Cache miss: look up the row for the key, and if it is absent insert a "0" row so
            // that later saves can update it.
            versionIdModel.key = lastVersionKey;//初始化
            List<MapdataModel> mapdataModels = MapdataTable.query("key = '" + versionIdModel.key + "'");
            if (null == mapdataModels || mapdataModels.isEmpty()) {
                //数据库中没有,则插入新的
                versionIdModel.key = lastVersionKey;
                versionIdModel.value = "0";
                MapdataTable.insert(versionIdModel);
                lastVersionId = 0;
            } else {
                // The stored row replaces the cached model, and an empty value counts as 0.
                versionIdModel = mapdataModels.get(0);//从数据库中取得
                lastVersionId = TextUtils.isEmpty(versionIdModel.value) ? 0 : Long.parseLong(versionIdModel.value);
            }
        }
        return lastVersionId;
    }

    /**
     * 通过key在数据库中取出保存的versionId值
     *
     * @param key versionId关联key
     * @return versionId
     */
    private long loadLastVersionId(String key) {
        //获得versionId
        long versionId = 0;
        // Read-only lookup: an empty key, a missing row or an empty stored value all give 0.
        if (!TextUtils.isEmpty(key)) {
            List<MapdataModel> result = MapdataTable.query("key = '" + key + "'");
            if (null != result && !result.isEmpty()) {
                MapdataModel mapdataModel = result.get(0);
                versionId = TextUtils.isEmpty(mapdataModel.value) ? 0 : Long.parseLong(mapdataModel.value);
            }
        }
        return versionId;
    }

    /**
     * 更新数据库中保存的versionId
     *
     * @param key       versionId关联key
     * @param versionId versionId
     */
    void saveMapdata(String key, long versionId) {
        // Writes only positive ids while logged in, so 0 and -1 never overwrite a stored id. It
        // inserts when no row has the key and otherwise updates that row.
        if (isLoggedIn() && versionId > 0 && !TextUtils.isEmpty("" + versionId)) {
            MapdataModel mapdataModel = new MapdataModel();
            mapdataModel.key = key;
            mapdataModel.value = "" + versionId;
            String where = "key = '" + mapdataModel.key + "'";
            List<MapdataModel> rows = MapdataTable.query(where);
            if (null == rows || rows.isEmpty()) {
                MapdataTable.insert(mapdataModel);
            } else {
                MapdataTable.update(mapdataModel, new String[]{"value", "key"}, where);
            }
        }
    }

    /**
     * save lasVersionId to db
     */
    void saveLastVersionIdToDb(long lastVersion) {
        long time = System.currentTimeMillis();
        ImLogger.debug("LcsManager.saveLastVersionIdToDb lastVersonId = [" + lastVersion + "]");
        // Only updates, never inserts; the row is created by getLastVersionId when it is missing.
        // Nothing is saved while versionIdModel is null, that is, before onOpen or after
        // closeConnect.
        if (isLoggedIn() && lastVersion > 0) {
            if (null != versionIdModel) {
                versionIdModel.key = lastVersionKey;
                versionIdModel.value = lastVersion + "";
                if (!TextUtils.isEmpty(versionIdModel.value) && !versionIdModel.value.equals("0")) {
                    //更新数据库
                    String where = "key = '" + versionIdModel.key + "'";
                    MapdataTable.update(versionIdModel, new String[]{"value", "key"}, where);
                    reportEvent(time, "saveLastVersionIdToDb versionIdModel = [" + versionIdModel + "]");
                }
            }
        }
    }

    /**
     * 连接打开时读取上次的消息versionId
     */
    public long onOpen() {
        // Without a reporter the id is not reloaded and the previous lastMsgVersionId is returned.
        // A model keyed differently from lastVersionKey is replaced by a "0" model, which forces
        // getLastVersionId to read the table.
        if (null != reporter) {
            if (null == versionIdModel || !versionIdModel.key.equals(lastVersionKey)) {
                versionIdModel = new MapdataModel(lastVersionKey, "0");
            }
            lastMsgVersionId = getLastVersionId();
            ImLogger.debug("LcsManager.onOpen.lastMsgVersionId= " + lastMsgVersionId);
        }
        return lastMsgVersionId;
    }

    /**
     * 关闭连接
     */
    public void closeConnect(String msg) {
        ImLogger.debug("LcsManager.closeConnect" + msg);
        // Clears every pending message and the pull loop first, so no queued retry, disconnect
        // notice or pull runs afterwards. lastMsgVersionId, hasLcsConfigData and reConnectTimes
        // keep their values.
        handler.removeCallbacksAndMessages(null);
        config = null;
        appId = "";
        lastVersionKey = "";
        versionIdModel = null;
        lastVersion = -1;
        lcsLoopIndex = 0;
        ImLogger.debug("LcsManager.closeConnect.lastMsgVersionId= " + lastMsgVersionId);
        dealHandlers.clear();
        ConnectionHelper.getInstance().closeConnect();
    }

    public boolean isConnected() {
        return ConnectionHelper.getInstance().isConnected();
    }

    public boolean isConnectedOrScsLooping() {
        // Also true while ConnectionHelper reports its scs loop, not only when the socket is open.
        return (ConnectionHelper.getInstance().isConnected() || ConnectionHelper.getInstance().isScsLooping());
    }


    //region 心跳开启停止

    final void startLoop() {
        // Clearing all messages first keeps a single loop running. lastPullTime is reset, so the
        // first pull comes a full pullInterval after the socket opens.
        handler.removeCallbacksAndMessages(null);
        lastPullTime = System.currentTimeMillis();//每次登录时也重置下拉取消息的时间
        handler.postDelayed(loopRunnable, loopDelay);
    }

    public void setLastPullTime(long lastPullTime) {
        this.lastPullTime = lastPullTime;
    }

    private void setPullInterval(int pullInterval) {
        this.pullInterval = pullInterval;
    }

    /**
     * 设置心跳间隔，小于1秒时使用3秒
     */
    private void applyHeartbeatInterval(int interval) {
        if (interval < 1000) {
            interval = 1000 * 3;
        }
        ConnectionHelper.getInstance().setHeartbeatInterval(interval);
    }

    /**
     * 设置链接失败后切换的IDC机房
     */
    private void applyIdcConnectTimes(int times) {
        ConnectionHelper.getInstance().setIdcConnectTimes(times);
    }

    /**
     * 设置是否使用idc切换
     */
    public void setUseIdcStrategy(boolean useIdc) {
        ConnectionHelper.getInstance().setUseIdcStrategy(useIdc);
    }

    public void updateLastVersionKey(String appId) {
        // Uses the same format as in connect. A change of config.currentIdcIndex gives a different
        // key and so a different stored row.
        lastVersionKey = "LastVersionId" + appId + getServerTime() + getIdcTag();
    }

//endregion


    /**
     * 设置心跳超时时间，小于1秒时使用8秒
     */

    private void applyAliveTimeout(int aliveTimeoutInterval) {
        if (aliveTimeoutInterval < 1000) {
            aliveTimeoutInterval = 8000;
        }
        ConnectionHelper.getInstance().setAliveTimeout(aliveTimeoutInterval);
    }


    private long getApproximateServerTime() {
        // The reporter's current version id serves as the clock in the expiry check; without a
        // reporter the device clock is used.
        return null == reporter ? System.currentTimeMillis() : reporter.getCurrentVersionId();
    }


    public void reportEvent(long value, String content) {

    }

    /**
     * 当前连接的群(secondId), 不是数字时为0
     */
    public long getCurrentTopicId() {
        // For example, "123" gives 123, while a JSON secondId or an empty string gives 0.
        return TextUtils.isEmpty(currentSecondId) || !TextUtils.isDigitsOnly(currentSecondId) ? 0 : Long.parseLong(currentSecondId);
    }

    /**
     * Posted 3000 ms after onClose and removed by the socket's onOpen.
     */
    protected final static int MSG_DISCONNECT = 1001;
    /**
     * Holds one task handler per entrance; addDealHandler fills it during connect and closeConnect
     * empties it.
     */
    private Hashtable<String, ImTaskHandler> dealHandlers = new Hashtable<>();

    public final ImTaskHandler getDealHandler(String entrance) {
        if (!TextUtils.isEmpty(entrance) && dealHandlers.containsKey(entrance)) {
            return dealHandlers.get(entrance);
        }
        return null;
    }

    public final void addDealHandler(String entrance) {
        ImLogger.debug("LiveBaseActivity.addDealMessageReceived key = [" + entrance + "]");
        // Empty and already registered entrances are ignored, so repeated connects keep the first
        // handler. A null from the factory is not stored.
        if (TextUtils.isEmpty(entrance) || null != getDealHandler(entrance)) {
            return;
        }
        ImTaskHandler dealHandler = MessageHandlerFactory.createHandler(entrance);
        if (null != dealHandler) {
            dealHandlers.put(entrance, dealHandler);
        }
    }
}
