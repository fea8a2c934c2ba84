/*
 * Long-connection listener that parses each message body as JSON and routes it by msgCode to
 * VideoPresenter calls. The routes cover microphone and camera muting, teacher and float view
 * layout, students joining and leaving, bean counts, thumbs-up, recommendation start and stop, and
 * connect-mic requests and status. getSignIds hands the subscribed codes to the long-connection
 * layer. Any exception while parsing or handling a message is logged by a catch block and the
 * message is dropped. The mute branch has its own inner catch.
 */
package com.telvonia.flip.lib.plugin.video;

import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.GsonUtil;
import com.baidu.homework.common.net.model.v1.GroupBeanNum;
import com.baidu.homework.common.net.model.v1.UserJoinLeaveMsgBean;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.lcs.AbstractLcsListener;
import com.telvonia.flip.lib.plugin.video.bean.AddToAllBeansModel;
import com.telvonia.flip.lib.plugin.video.bean.HxUserInfo;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.util.DeviceReporter;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.common.logger.TagLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频画中画的相关信令
 * 长连接信令处理类
 */
public class VideoMessageReceiver extends AbstractLcsListener {

    /**
     * Returned by getSignIds as the codes this listener receives. A listed code with no branch in
     * onLcsMessage, such as 30, is parsed and otherwise ignored.
     */
    private static int[] handledCodes = new int[]{31, 300023, 32, 300024, 30, 300009, 300010, 34, 300020, 300015, 300016, 300035, 300036,
            300016, 300031, 300032, 300034, 300038, 300040, 300041};

    private VideoPresenter presenter;

    private TagLogger logger;

    public VideoMessageReceiver(VideoPresenter presenter) {
        super();
        this.presenter = presenter;
        this.logger = new TagLogger(getClass().getSimpleName(), true);
    }

    @Override
    public void onLcsMessage(int msgCode, long miniId, String content, long timeStamp) {
        try {
            // Content that is not valid JSON throws here, and the outer catch logs it before any
            // branch runs.
            JSONObject jsonObject = new JSONObject(content);
            if (TextUtils.isEmpty(content)) {
                LiveLogger.logDebug("收到长连接信令:消息体为空");
            }
            else {
                if (msgCode == 31 || msgCode == 300023) {
                    // status is required; if it is missing, getInt throws and the inner catch logs
                    // it.
                    int openStatus = jsonObject.getInt("status");
                    // Only status 0 mutes; every other value unmutes.
                    boolean mute = openStatus == MicStatus.DISABLED; //关闭播放为静音
                    try {
                        long itemUid;
                        int index;
                        // -100 marks uid as absent or not a number; in that case uid is read as an
                        // array below. Example: {"status":0,"uid":[0,42]} mutes through the entry
                        // 0.
                        long uid = jsonObject.optLong("uid", -100L);
                        LiveLogger.logDebug("收到静音频流信令 -> id: " + uid + ", mute: " + mute + " 当前uid：" + LiveCommon.getInstance().getServerTime());
                        if (uid != -100L) {
                            // 单个静音或开启
                            if (uid == 0 || uid == LiveCommon.getInstance().getServerTime()) {
                                presenter.muteStudent(mute, LiveCommon.getInstance().getServerTime());
                                if (mute) {
                                    DeviceReporter.reportClassIn("" + System.currentTimeMillis(), "11");
                                } else {
                                    DeviceReporter.reportClassIn("" + System.currentTimeMillis(), "12");
                                }
                            }
                        } else {
                            JSONArray jsonArray = jsonObject.getJSONArray("uid");
                            if (jsonArray != null) {
                                // Every matching array entry repeats the mute call and the report,
                                // so two matches give two calls.
                                for (index = 0; index < jsonArray.length(); ++index) {
                                    itemUid = jsonArray.getLong(index);
                                    LiveLogger.logDebug("VideoParser: 静音频流，id: " + itemUid + ", mute: " + mute);
                                    if (itemUid == 0 || itemUid == LiveCommon.getInstance().getServerTime()) {
                                        presenter.muteStudent(mute, LiveCommon.getInstance().getServerTime());
                                        if (mute) {
                                            DeviceReporter.reportClassIn("" + System.currentTimeMillis(), "11");
                                        } else {
                                            DeviceReporter.reportClassIn("" + System.currentTimeMillis(), "12");
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception ex) {
                        logger.error("error", ex.toString());
                    }

                } else {
                    long uid;
                    int itemUid;

                    if (msgCode == 300020) {
                        // cameraStatus and zybUid are required; if either is missing, the outer
                        // catch drops the message.
                        int cameraStatus = jsonObject.getInt("cameraStatus");
                        long zybUid = jsonObject.getLong("zybUid");
                        LiveLogger.logDebug("收到静视频流信令 -> id: " + zybUid + ", mute: " + cameraStatus + " 当前uid：" + LiveCommon.getInstance().getServerTime());
                        presenter.onCameraStatusChanged(cameraStatus, zybUid);
                    } else if (msgCode == 32 || msgCode == 300024) {
                        // Sizes and positions arrive scaled by 10000. Example: width 2500 becomes
                        // 0.25. height, width, moveType, x, y and uid must all be present, or the
                        // layout call is skipped.
                        float videoHeight = jsonObject.getInt("height") * 1.0F / 10000.0F;
                        float videoWidth = jsonObject.getInt("width") * 1.0F / 10000.0F;
                        int moveType = jsonObject.getInt("moveType");
                        float videoX = (float) jsonObject.getDouble("x") / 10000.0F;
                        float videoY = (float) jsonObject.getDouble("y") / 10000.0F;
                        uid = jsonObject.getLong("uid");
                        LiveLogger.logDebug("老师头像位置移动 ->left: " + videoX + ", top: " + videoY + ", width: " + videoWidth + ", height: " + videoHeight);
                        this.presenter.layoutTeacherView(videoX, videoY, videoWidth, videoHeight);
                    } else if (msgCode == 300009) {// 收到学生进入教室的信令

                        // Built with opt reads, so missing keys become 0 or empty strings. Mic and
                        // camera status are stored as strings.
                        HxUserInfo userInfo = new HxUserInfo();
                        userInfo.uid = jsonObject.optLong("studentUid");
                        userInfo.groupId = jsonObject.optInt("groupId");
                        userInfo.position = jsonObject.optInt("pos");
                        userInfo.score = jsonObject.optInt("studentBean");
                        userInfo.onlineStatus = jsonObject.optInt("onlineStatus");
                        userInfo.nickName = jsonObject.optString("studentName");
                        userInfo.phone = jsonObject.optString("studentPhone");
                        userInfo.micStatus = jsonObject.optInt("micStatus") + "";
                        userInfo.cameraStatus = jsonObject.optInt("cameraStatus") + "";
                        userInfo.setType(jsonObject.optInt("pos"));
                        // A missing pos reads as 0 and still connects; only a negative pos skips
                        // the presenter. The payload is logged either way.
                        if (userInfo.position > -1) {
                            presenter.handleStudentConnected(userInfo);
                        }
                        LiveLogger.logInfo(jsonObject.toString());
                    } else if (msgCode == 300010) {// 收到学生离开教室的信令
                        // A missing uid becomes 0, which is still passed to onStudentLeft.
                        long id = jsonObject.optLong("uid");
                        presenter.onStudentLeft(id);
                    } else if (msgCode == 34) {
                        if (jsonObject.getInt("parameter") == 1) {
                        }

                        uid = jsonObject.getInt("uid");
                    } else if (msgCode == 300015) {
                        LiveLogger.logDebug("MessageDispather.receiver: lcscode:" + msgCode + "  content:" + content + " your uid:" + LiveCommon.getInstance().getServerTime());
                        // The whole content maps to GroupBeanNum, and the presenter gets it only
                        // when both the bean and the presenter are non-null.
                        GroupBeanNum groupBean = GsonUtil.getGson().fromJson(content, GroupBeanNum.class);
                        if (groupBean != null && presenter != null) {
                            presenter.handleBeanNum(groupBean);
                        }
                    } else if (msgCode == 300034) {
                        LiveLogger.logDebug("MessageDispather.receiver: lcscode:" + msgCode + "  content:" + content + " your uid:" + LiveCommon.getInstance().getServerTime());
                        // The whole content is mapped to AddToAllBeansModel and passed on as is.
                        AddToAllBeansModel addToAllBeansModel = GsonUtil.getGson().fromJson(content, AddToAllBeansModel.class);
                        presenter.showBeansToAll(addToAllBeansModel);
                    } else if (msgCode == 300016) {
                        this.logger.debug("push", "用户加入或离开教室 ->" + content);
                        UserJoinLeaveMsgBean msgBean = GsonUtil.getGson().fromJson(content, UserJoinLeaveMsgBean.class);
                        if (msgBean != null) {
                            // Action 2 mutes the user's video and action 1 unmutes it; any
                            // other action is ignored.
                            int action = msgBean.getAction();
                            int role = msgBean.getRole();
                            if (action == 2 && presenter != null) {
                                // Muting goes through muteVideoById with 2 as its last argument,
                                // while unmuting uses muteStudentVideo.
                                presenter.muteVideoById(true, msgBean.getUid(), 2);
                            } else if (action == 1 && presenter != null) {
                                presenter.muteStudentVideo(false, msgBean.getUid());
                            }
                        }
                    } else if (msgCode == 300031) {// 长连接信令, 开启与关闭单个学生麦克风
                        // micStatus 0 mutes. The target is MediaConfig.teacherUid, not a uid
                        // from the message.
                        int mic = jsonObject.getInt("micStatus");
                        presenter.muteStudent(mic == MicStatus.DISABLED, MediaConfig.teacherUid);
                    } else if (msgCode == 300032) {// 长连接信令, 开启与关闭单个学生摄像头
                        int camera = jsonObject.getInt("cameraStatus");
                        presenter.muteStudentVideo(camera == CameraStatus.OPEN, MediaConfig.teacherUid);
                    } else if (msgCode == 300035) {// 长连接信令点赞, 赞通知
                        logger.debug("push", "长连接点赞通知 ->" + content);
                        // A missing msgIndex or fromUid reaches playThumbUp as -1.
                        int msgIndex = jsonObject.optInt("msgIndex", -1);
                        long thumbUid = jsonObject.optLong("thumbUid", -1);
                        long fromUid = jsonObject.optLong("fromUid", -1);
                        presenter.playThumbUp(msgIndex, fromUid);
                    } else if (msgCode == 300036) { // 长连接信令推荐, 开始或结束推荐
                        logger.debug("push", "长连接课中购课通知 ->" + content);
                        // sendType 1 starts recommendation and 2 stops it. Other values do
                        // nothing.
                        int sendType = jsonObject.optInt("sendType");
                        if (1 == sendType) {
                            presenter.setRecommendState(false, true);
                        } else if (2 == sendType) {
                            presenter.stopRecommend();
                        }
                    }  else if (msgCode == 300038) { // 长连接信令开始连麦
                        // connectMicType is stored in itemUid. Missing numbers become 0 and
                        // missing strings become empty, and all values are forwarded in the order
                        // read.
                        uid = jsonObject.optLong("uid");
                        itemUid = jsonObject.optInt("connectMicType");
                        int sdkType = jsonObject.optInt("sdkType");
                        String channelKey = jsonObject.optString("channelKey");
                        String subChannelKey = jsonObject.optString("subChannelKey");
                        String smallStreamId = jsonObject.optString("smallStreamId");
                        String hashcode = jsonObject.optString("hashcode");
                        long timestamp = jsonObject.optLong("timestamp");
                        presenter.onConnectMicRequest(uid, itemUid, sdkType, channelKey, subChannelKey, smallStreamId, hashcode, timestamp);
                    } else if (msgCode == 300040) {// 长连接信令连麦状态通知
                        uid = jsonObject.optLong("uid");
                        itemUid = jsonObject.optInt("connectMicType");
                        // userInfo and wndRect must be present objects; otherwise optJSONObject
                        // yields null, the next read throws, and the outer catch drops the status.
                        JSONObject userInfo = jsonObject.optJSONObject("userInfo");
                        int groupId = userInfo.optInt("groupId");
                        String name = userInfo.optString("name");
                        int beanNum = userInfo.optInt("beanNum");
                        String micStatus = userInfo.optString("micStatus");
                        String cameraStatus = userInfo.optString("cameraStatus");
                        int pos = userInfo.optInt("pos");
                        JSONObject wndRect = jsonObject.optJSONObject("wndRect");
                        int x = wndRect.optInt("x");
                        int y = wndRect.optInt("y");
                        int width = wndRect.optInt("width");
                        int height = wndRect.optInt("height");
                        long timestamp = jsonObject.optLong("timestamp");
                        long connectMicId = jsonObject.optLong("connectMicId");
                        presenter.onConnectMicStatus(uid, itemUid, x, y, width, height, groupId, name, pos, beanNum, micStatus, cameraStatus, timestamp, connectMicId);
                    } else if (msgCode == 300041) {// 长连接信令连麦移动
                        // Same scaling by 10000 as the teacher move, but the result drives the
                        // float view. Example: x 5000 becomes 0.5.
                        float videoHeight = jsonObject.getInt("height") * 1.0F / 10000.0F;
                        float videoWidth = jsonObject.getInt("width") * 1.0F / 10000.0F;
                        float videoX = (float) jsonObject.getDouble("x") / 10000.0F;
                        float videoY = (float) jsonObject.getDouble("y") / 10000.0F;
                        uid = jsonObject.getLong("uid");
                        LiveLogger.logDebug("连麦学生头像位置移动 ->left: " + videoX + ", top: " + videoY + ", width: " + videoWidth + ", height: " + videoHeight);
                        presenter.layoutFloatView(videoX, videoY, videoWidth, videoHeight);
                    }
                }
            }
        } catch (Exception e) {
            // The presenter is not told about failures; the message is only logged.
            logger.error("error", e.toString());
        }
    }

    @Override
    public int[] getSignIds() {
        // Returns the static array itself, so a caller that changes it changes the codes for every
        // instance.
        return handledCodes;
    }

    @Override
    public boolean shouldHandle(int signId) {
        return false;
    }
}
