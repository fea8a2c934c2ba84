/*
 * Handles text frames from the long connection and routes them by type. Frames starting with
 * "50004#" are '#'-separated text commands; they are turned into a JSON string and handed to the
 * listener. Any other frame is parsed into a PullModel and switched on its sig_no. A 50001 frame
 * starts a pull from the manager's lastMsgVersionId. A 50003 batch is kept only if its product
 * matches and its previous version equals that id; the version then advances and is saved before
 * the batch goes to the app's ImTaskHandler. A 50006 batch is dispatched after the product check
 * alone, and a 50004 JSON frame is dispatched directly. The static pull counter and timestamp are
 * shared with PullModel.sendPullCommand, which uses them to skip pulls.
 */
package com.baidu.homework.imsdk;

import android.text.TextUtils;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.net.LcsNotifyCallback;
import com.baidu.homework.livecommon.log.LiveLogger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class LcsMessageReceiver implements LcsNotifyCallback {

    /**
     * Starts at 1, rises on each 50001 frame and falls on each 50003 or 50006 frame, clamped at
     * zero; sendPullCommand only skips a non-"start" pull while this is above 1.
     */
    public static AtomicInteger pendingPullCount = new AtomicInteger(1);
    /**
     * Time in milliseconds of the last 50001-triggered pull; a non-"start" pull within 100 ms
     * after it is skipped while more than one pull is pending.
     */
    public static AtomicLong lastPullTime = new AtomicLong();

    private ArrayList<String> pendingMessages = new ArrayList<String>(50);
    /**
     * Product filter and key for the task handler lookup; the default "im" matches PullModel's
     * default product until getInstance replaces it.
     */
    private String appId = "im";
    private long versionId = 0;


    /**
     * One list object is reused for every text command: it is cleared and refilled, so a listener
     * that keeps the reference sees its contents change on the next command.
     */
    private ArrayList<String> singleMessageList = new ArrayList<>(1);


    LcsMessageReceiver() {
        super();
    }

    /**
     * Returns after only logging when the model, its message array or the array's length is null
     * or zero; otherwise passes the model and message count to the handler registered for the
     * current appId. Callers catch anything it throws.
     */
    private void dispatchModel(PullModel model) throws JSONException {
        final long sttime = System.currentTimeMillis();
        if (model == null) {
            ImLogger.info("LcsNewReveicer.receivedMessageFromWebsocket jsonData = [null]");
        } else if (model.msgList == null) {
            ImLogger.info("LcsNewReveicer.receivedMessageFromWebsocket jsonData.data = [null]");
        } else {
            final int array = model.msgList.length();
            if (model.msgList != null && array > 0) {
                ImLogger.info("LcsNewReveicer.receivedMessage 收到一组新的消息 ,array = [" + array + "],hasMore = [" + model.hasMore + "]");

                // The handler is looked up on each call, so a later updateAppId changes which
                // handler receives batches.
                ImTaskHandler taskHandler = LcsManager.getInstance().getDealHandler(appId);
                if (taskHandler != null) {
                    taskHandler.onReceive(model, array);
                } else {
                    ImLogger.info("LcsNewReveicer.receivedMessageFromWebsocket 数据解析器不存在");
                }
            }
        }

    }

    /**
     * Every call overwrites appId on the one shared receiver, so the most recent caller's appId
     * filters all later frames; secondId is only logged.
     */
    public static LcsNotifyCallback getInstance(String appId, String secondId) {
        ReceiverHolder.instance.updateAppId(appId, secondId);
        return ReceiverHolder.instance;
    }


    private void updateAppId(String appId, String secondId) {
        ImLogger.info("LcsNewReveicer.updateAppId appId = [" + appId + "], secondId = [" + secondId + "]");
        this.appId = appId;
    }

    @Override
    public void onMessage(String data) {
        final long startInTime = System.currentTimeMillis();
        PullModel model;
        ImLogger.info("LcsNewReveicer.onSucess start    data = [" + data + "]");
        // Only the literal "50004#" prefix selects the text-command path; a JSON frame whose
        // sig_no is 50004 goes to the switch below instead.
        if (!TextUtils.isEmpty(data) && data.startsWith("50004#")) {
            // 以#分隔的文本指令
            singleMessageList.clear();
            // An empty result means the command could not be converted, and nothing reaches the
            // listener.
            String jsonData = parseTextCommand(data);
            if (!TextUtils.isEmpty(jsonData)) {
                singleMessageList.add(jsonData);
                if (LcsManager.getInstance().listener != null) {
                    LcsManager.getInstance().listener.onMessageList(singleMessageList);
                } else {
                    ImLogger.info("LcsNewReveicer.onMessage Fail MessageListener = [" + LcsManager.getInstance().listener + "]");
                }
            }

        } else {
            // fromJson returns null for empty or malformed input and reports the error itself, so
            // this branch only logs the elapsed time.
            if ((model = PullModel.fromJson(data)) == null) {
                ImLogger.info("LcsNewReveicer.onSucess model = [" + model + "] use=" + (System.currentTimeMillis() - startInTime));
                return;
            }

            switch (model.sigNo) {
                case 50001: {
                    ImLogger.info("LcsNewReveicer.onSucess 有新的消息了");
                    int pendingCount = pendingPullCount.getAndIncrement();
                    // The "start" source makes sendPullCommand send regardless of the pending
                    // count or the 100 ms window.
                    PullModel.sendPullCommand(LcsManager.getInstance().lastMsgVersionId, LcsManager.getInstance().appId, "start");
                    // Set after the send, so it marks the start of the window in which later
                    // non-"start" pulls may be skipped.
                    lastPullTime.set(System.currentTimeMillis());
                    break;
                }
                case 50003:
                    // 先减一个count
                    pendingPullCount.getAndDecrement();
                    if (pendingPullCount.get() < 0) {
                        pendingPullCount.set(0);
                    }
                    // fromJson sets product to "" when the key is absent, so such batches pass.
                    // Example: with appId "im", product "" is kept, while product "abc" is dropped
                    // and reported.
                    if (!TextUtils.isEmpty(model.product) && !appId.equals(model.product)) {
                        // 不是当前产品的消息，直接丢掉
                        ImLogger.info(String.format("LcsNewReveicer.receivedMessage  扔掉一组,mAppId = [%s]  tempAppId =[%s]  json= %s", appId, model.product, data));
                        if (LcsManager.getInstance().reporter != null) {
                            LcsManager.getInstance().reporter.reportEvent("IM_MESSAGE_PRODUCT_ERROR", "currAppId", appId, "msgAppId", model.product, "data", data);
                        }
                        return;
                    }

                    // An empty batch breaks out before the version check, so lastMsgVersionId does
                    // not advance.
                    if (model.msgList == null || model.msgList.length() <= 0) {
                        break;
                    }

                    // 当前版本号和消息体的前一版本号不一致 扔掉这批数据
                    if (model.preVersionId != LcsManager.getInstance().lastMsgVersionId) {
                        ImLogger.info(String.format("LcsNewReveicer.receivedMessage  扔掉%d条,因为不是顺序来的" +
                                "preversionId = [%s]  lastMsgVersionId =[%s]  json= %s", model.msgList == null ? 0 : model.msgList.length(), model.preVersionId, LcsManager.getInstance().lastMsgVersionId, data));
                        return;
                    }

                    // The version is advanced and saved before dispatch, so it stays advanced even
                    // if dispatchModel throws.
                    LcsManager.getInstance().lastMsgVersionId = model.curVersionId;
                    LcsManager.getInstance().saveLastVersionIdToDb(model.curVersionId);

                    // Handler failures are caught, logged and reported with the exception message,
                    // so onMessage never propagates them.
                    try {
                        dispatchModel(model);
                    } catch (Exception e) {
                        LiveLogger.error("LcsNewReveicer.onSucess Exception:", e);
                        if (LcsManager.getInstance().reporter != null) {
                            LcsManager.getInstance().reporter.reportEvent("IM_MESSAGE_READ_ERROR", "currAppId", appId, "Exception", e.getMessage(), "data", data);
                        }
                    }
                    break;
                // Same count and product handling as 50003, but with no version comparison;
                // lastMsgVersionId is left unchanged.
                case 50006:

                    pendingPullCount.getAndDecrement();
                    if (pendingPullCount.get() < 0) {
                        pendingPullCount.set(0);
                    }
                    if (!TextUtils.isEmpty(model.product) && !appId.equals(model.product)) {
                        // 不是当前产品的消息，直接丢掉
                        ImLogger.info(String.format("LcsNewReveicer.receivedMessage  扔掉一组,mAppId = [%s]  tempAppId =[%s]  json= %s", appId, model.product, data));
                        if (LcsManager.getInstance().reporter != null) {
                            LcsManager.getInstance().reporter.reportEvent("IM_MESSAGE_PRODUCT_ERROR", "currAppId", appId, "msgAppId", model.product, "data", data);
                        }
                        return;
                    }

                    if (model.msgList == null || model.msgList.length() <= 0) {
                        break;
                    }
                    try {
                        dispatchModel(model);
                    } catch (Exception e) {
                        LiveLogger.error("LcsNewReveicer.onSucess Exception:", e);
                        if (LcsManager.getInstance().reporter != null) {
                            LcsManager.getInstance().reporter.reportEvent("IM_MESSAGE_READ_ERROR", "currAppId", appId, "Exception", e.getMessage(), "data", data);
                        }
                    }
                    break;
                // No product filter and no count change; empty or missing arrays are still stopped
                // inside dispatchModel.
                case 50004:
                    // 直接推送过来的消息，不需要拉取
                    try {
                        dispatchModel(model);
                    } catch (Exception e) {
                        LiveLogger.error("LcsNewReveicer.onSucess Exception:", e);
                        if (LcsManager.getInstance().reporter != null) {
                            LcsManager.getInstance().reporter.reportEvent("IM_MESSAGE_READ_ERROR", "currAppId", appId, "Exception", e.getMessage(), "data", data);
                        }
                    }
                    break;
                // Other signal numbers do nothing except the timing log below.
                default:
                    break;
            }
            ImLogger.info("LcsNewReveicer.onSucess end  use=" + (System.currentTimeMillis() - startInTime));
        }
    }

    @Override
    public void onError(String error) {
    }

    /**
     * Splits on '#'; element 0 is the prefix, element 1 must be all digits and selects the output
     * shape, and later fields are read by position. Returns "" if element 1 is missing or not
     * digits, or if a needed field is absent or not numeric. A code with no case, for example 3,
     * leaves result empty, so "{}" is returned and delivered.
     */
    private String parseTextCommand(String json) {
        String jsonData = "";
        String[] array = json.split("#");

        if (array.length > 1 && TextUtils.isDigitsOnly(array[1])) {
            try {
                int otcode = Integer.parseInt(array[1]);
                JSONObject result = new JSONObject();

                switch (otcode) {
                    case 0:
                        //{"sig_no":31040,"data":"{timestamp:1416214112}"}
                        result.put("sig_no", 31040);
                        // The timestamp text is inserted as-is without parsing, so any text in the
                        // third field passes through.
                        String timestamp = array[2];
                        result.put("data", "{timestamp:" + timestamp + "}");
                        break;
                    case 1:
                        // 题目：dt 为题目与各选项，ts 为结束与等待时间
                        result.put("sig_no", 31043);
                        JSONObject qes = new JSONObject();
                        JSONObject wrapper = new JSONObject();
                        // Needs at least 14 fields; the question id and both times must be
                        // numeric, and option texts and the fields after each option are kept as
                        // strings.
                        qes.put("id", Integer.parseInt(array[2]));
                        qes.put("question", array[3]);
                        qes.put("answer_a", array[4]);
                        qes.put("answer_as", array[5]);
                        qes.put("answer_b", array[6]);
                        qes.put("answer_bs", array[7]);
                        qes.put("answer_c", array[8]);
                        qes.put("answer_cs", array[9]);
                        qes.put("answer_d", array[10]);
                        qes.put("answer_ds", array[11]);

                        wrapper.put("dt", qes);
                        JSONObject ts = new JSONObject();
                        ts.put("endtime", Long.parseLong(array[12]));
                        ts.put("waittime", Long.parseLong(array[13]));
                        wrapper.put("ts", ts);
                        result.put("data", wrapper.toString());
                        break;
                    case 2:
                        // 答题结果：dt 为题目与各选项，nu 为各选项人数，另有答案和 outcount
                        result.put("sig_no", 31044);
                        wrapper = new JSONObject();
                        qes = new JSONObject();
                        JSONObject nu = new JSONObject();
                        qes.put("id", Integer.parseInt(array[2]));
                        qes.put("question", array[3]);
                        qes.put("answer_a", array[4]);
                        // Counts for options a and b must be numeric. Counts for c and d become 0
                        // when empty, so a two-option result such as "…#A#3#B#5##0#…" still
                        // converts.
                        nu.put("answer_an", Integer.parseInt(array[5]));
                        qes.put("answer_b", array[6]);
                        nu.put("answer_bn", Integer.parseInt(array[7]));
                        qes.put("answer_c", array[8]);
                        nu.put("answer_cn", TextUtils.isEmpty(array[9]) ? 0 : Integer.parseInt(array[9]));
                        qes.put("answer_d", array[10]);
                        nu.put("answer_dn", TextUtils.isEmpty(array[11]) ? 0 : Integer.parseInt(array[11]));

                        wrapper.put("dt", qes);
                        wrapper.put("nu", nu);
                        // The answer and outcount are kept as raw strings, not numbers.
                        wrapper.put("answer", array[12]);
                        wrapper.put("outcount", array[13]);
                        result.put("data", wrapper.toString());
                        break;
                    case 4:
                        //{"sig_no":31041,"data":"{\"numbers\":2,\"bonus\":10,\"bonuUnit\":\"金币\"}"}
                        result.put("sig_no", 31041);
                        JSONObject data = new JSONObject();
                        // Only the count is parsed as an integer; the bonus and its unit stay as
                        // text.
                        data.put("numbers", Integer.parseInt(array[2]));
                        data.put("bonus", array[3]);
                        data.put("bonuUnit", array[4]);
                        result.put("data", data.toString());
                        break;
                    case 5:
                        //{"sig_no":31045,"data":"{timestamp:1416214112}"}
                        result.put("sig_no", 31045);
                        // Same shape as code 0, with a different sig_no; the third field is
                        // inserted unparsed.
                        String mode = array[2];
                        result.put("data", "{timestamp:" + mode + "}");
                        break;
                    case 6:
                        // {"sig_no":31046,"data":"{}"}
                        result.put("sig_no", 31046);
                        result.put("data", "{}");
                        break;

                }
                LiveLogger.debug("MainActivity.onReceiveText data = [" + result.toString() + "]");
                jsonData = result.toString();
            } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        return jsonData;
    }

    static class ConstructorAccessTag {
    }
}
