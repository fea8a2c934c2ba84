/*
 * Holds one parsed frame (signal number, product, more flag, current and previous version ids, raw
 * message array) and builds and sends pull requests. fromJson sets only the fields whose keys are
 * present, except product, which becomes "" when absent. sendPullCommand writes a 50002 request
 * through ConnectionHelper and skips it according to LcsMessageReceiver's shared pull counter and
 * timestamp. Both static methods are synchronized on the class, so parsing and pull sending never
 * run at the same time.
 */
package com.baidu.homework.imsdk;

import android.text.TextUtils;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.net.ConnectionHelper;
import com.baidu.homework.imsdk.common.net.LcsNotifyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PullModel {
    public int sigNo;

    /**
     * The "im" default only survives for models built directly; fromJson always replaces it.
     */
    public String product = "im";
    public boolean hasMore = false;
    /**
     * The receiver compares preVersionId with the manager's lastMsgVersionId and stores
     * curVersionId after an accepted batch.
     */
    long curVersionId = 0;
    long preVersionId = 0;
    /**
     * Stays null when msg_list is absent; the receiver treats null and empty the same way.
     */
    public JSONArray msgList;

    @Override
    public String toString() {
        String json;
        try {
            JSONObject object = new JSONObject();
            object.put("sig_no", sigNo);
            object.put("product", product);
            object.put("has_more", hasMore);
            object.put("cur_ver_id", curVersionId);
            object.put("pre_ver_id", preVersionId);
            object.put("msg_list", msgList);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            json = this.getClass().getSimpleName() + "{" +
                    "sign_no=" + sigNo +
                    ", product='" + product + '\'' +
                    '}';
        }
        return json;
    }


    /**
     * Returns null for empty input or any parse failure, and reports the failure as
     * IM_MESSAGE_JSON_ERROR. Example: {"sig_no":50003,"has_more":1} gives sigNo 50003, hasMore
     * true, product "" and msgList null.
     */
    static synchronized PullModel fromJson(String jsonString) {
        PullModel pullModel = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                PullModel parsed = new PullModel();
                if (jsonObject.has("sig_no")) {
                    parsed.sigNo = jsonObject.getInt("sig_no");
                }

                if (jsonObject.has("product")) {
                    parsed.product = jsonObject.getString("product");
                } else {
                    parsed.product = "";
                }

                if (jsonObject.has("has_more")) {
                    int hasMore = jsonObject.getInt("has_more");
                    // Only the number 1 means true; any other integer leaves hasMore false.
                    parsed.hasMore = hasMore == 1;
                }

                if (jsonObject.has("cur_ver_id")) {
                    parsed.curVersionId = jsonObject.getLong("cur_ver_id");
                }

                if (jsonObject.has("pre_ver_id")) {
                    parsed.preVersionId = jsonObject.getLong("pre_ver_id");
                }

                if (jsonObject.has("msg_list")) {
                    parsed.msgList = jsonObject.getJSONArray("msg_list");
                }
                pullModel = parsed;
            } catch (Throwable e) {
                e.printStackTrace();
                ImLogger.info("NewBaseModel.parseJsonToModel.Throwable= [" + e.getMessage() + "],jsonString = [" + jsonString + "]");
                if (LcsManager.getInstance().reporter != null) {
                    LcsManager.getInstance().reporter.reportEvent("IM_MESSAGE_JSON_ERROR", "data", jsonString);
                }
            }
        }
        return pullModel;
    }


    /**
     * Records the send time for ping and for the manager before the skip check, so even a skipped
     * pull updates them. Returns true only when the request was handed to sendText without an
     * exception; a null from throws inside the try and yields false.
     */
    public static synchronized boolean sendPullCommand(long versionId, String product, String from) {
        boolean success = false;
        try {
            long time = System.currentTimeMillis();
            ImLogger.info("NewBaseModel.SendPullMessageCmd.time=[" + time + "]");
            ConnectionHelper.getInstance().setSendPingTime(time);
            LcsManager.getInstance().setLastPullTime(time);
            // 非 start 来源时，100 毫秒内已有待处理的拉取则不再发送
            if (from.equals("start") || LcsMessageReceiver.pendingPullCount.get() <= 1 || System.currentTimeMillis() >= LcsMessageReceiver.lastPullTime.get() + 100) {


                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sig_no", 50002);
                jsonObject.put("product", product);

                JSONObject data = new JSONObject();
                // The caller's version id is nested under "data", not placed at the top level like
                // sig_no and product.
                data.put("cur_ver_id", versionId);
                jsonObject.put("data", data);

                ImLogger.info(String.format("NewBaseModel.SendPullMessageCmd 发送了一个拉取消息的指令" +
                        "  id = [%d] pull num=[%d] from=[%s]", versionId, LcsMessageReceiver.pendingPullCount.get(), from));
                ConnectionHelper.getInstance().sendText(jsonObject.toString(), (LcsNotifyCallback) null);
                success = true;
            } else {
                ImLogger.info(String.format("取消  NewBaseModel.SendPullMessageCmd 发送了一个拉取消息的指令  " +
                        "id = [%d] pull num=[%d] from=[%s]", versionId, LcsMessageReceiver.pendingPullCount.get(), from));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
}
