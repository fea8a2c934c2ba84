/*
 * Routes messages identified by integer codes to PPTPlugin, mostly by reshaping the JSON payload
 * and dispatching it to the page as an FeAction. getSignIds returns the code list, and
 * onLcsMessage switches on the code. Several pairs of codes share one branch. Some branches filter
 * or rebuild the payload; others drive the plugin's video view, its play state or the barrage
 * manager. In each branch that parses the payload, a parse failure is caught and the message is
 * dropped without any dispatch.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt;

import android.net.Uri;

import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.lcs.AbstractLcsListener;
import com.telvonia.flip.lib.plugin.barrage.BarrageManager;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PPTMessageHandler extends AbstractLcsListener {

    /**
     * Each code that has a case in onLcsMessage appears here; 300035 is listed but reaches the
     * default branch and is ignored.
     */
    private static final int[] MESSAGE_CODES = {37, 300028, 4, 300022, 1, 300011, 36, 300027, 300012, 30, 33, 300025,
            9, 300021, 300013, 35, 300026, 300035, 399999, 300037};

    private PPTPlugin plugin;

    @Override
    public int[] getSignIds() {
        return MESSAGE_CODES;
    }

    @Override
    public boolean shouldHandle(int lcsCode) {
        return false;
    }


    public PPTMessageHandler(PPTPlugin pptPresenter) {
        plugin = pptPresenter;
    }

    public PPTPlugin getPlugin() {
        return plugin;
    }

    @Override
    public void onLcsMessage(int lcsCode, long msgId, String modelData, long expire) {
        LiveLogger.logInfo("PPT parseMessage lcsCode [ " + lcsCode + " ]"
                + " msgId [ " + msgId + " ]" + " modelData [ " + modelData + " ]");
        switch (lcsCode) {
            case 1:
                LiveLogger.logInfo("PPT transfer ppt data to fe");
                FeAction jsCommandAction = FeAction.jsCommand;
                // The payload is forwarded unchanged, and dispatchToFe sends it with touchFeAction
                // on the main PPT web view.
                plugin.dispatchToFe(jsCommandAction, modelData);
                break;
            case 4:
            case 300022:
                // The raw string is wrapped as a string value, so the page receives
                // {"data":"<original text>"}. dispatchToFe routes jsVideoControl to the video
                // controller's web view instead of the PPT view.
                JSONObject videoControlObject = new JSONObject();
                try {
                    videoControlObject.put("data", modelData);
                    plugin.dispatchToFe(FeAction.jsVideoControl, videoControlObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
            case 300021:
                LiveLogger.logInfo("PPT transfer question data to fe");
                try {
                    // Only the inner data string is sent, through sendSynchMessage rather than
                    // dispatchToFe. A missing data key yields an empty string, which is still
                    // sent.
                    JSONObject jsonObject = new JSONObject(modelData);
                    String data = jsonObject.optString("data");
                    plugin.sendSynchMessage(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 300011:
                LiveLogger.logInfo("PPT transfer data to fe");
                FeAction jsSynchMessageAction = FeAction.jsSynchMessage;
                try {
                    JSONObject jsonObject = new JSONObject(modelData);
                    String data = jsonObject.optString("data");
                    // The data field holds JSON as text, so it is parsed a second time. An inner
                    // type of 3 is dropped. Any other type, including a missing one (read as 0),
                    // forwards the whole original payload. A missing data field gives an empty
                    // string, which fails to parse, so nothing is sent.
                    JSONObject dataObject = new JSONObject(data);
                    int type = dataObject.optInt("type");
                    if(type != 3){
                        plugin.dispatchToFe(jsSynchMessageAction, modelData);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 300013:
                LiveLogger.logInfo("PPT broadcast student userinfo data to fe");
                FeAction setPlayer = FeAction.setPlayer;

                try {
                    JSONObject teacherObject = new JSONObject(modelData);
                    // getJSONObject throws when selectList is absent, so the message is dropped.
                    JSONObject selectList = teacherObject.getJSONObject("selectList");
                    // Keeps only the entry keyed by the current group number as a string, and
                    // replaces the map with a one-element array. If the group were 3, key "3"
                    // would be kept. If that key is missing, a JSONException is thrown and nothing is
                    // dispatched.
                    JSONObject jsonObject = selectList.getJSONObject(""+ MediaConfig.curGroupNum);

                    // Example with group 3: {"selectList":{"2":{A},"3":{B}}} becomes
                    // {"selectList":[{B}]}. It is then sent with callFeAction rather than
                    // touchFeAction.
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    teacherObject.put("selectList",jsonArray);
                    String commandStr = teacherObject.toString();

                    plugin.dispatchToFe(setPlayer, commandStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 30:
                LiveLogger.logInfo("PPT notify fe start dispatch");
                FeAction notifyFeDispatchBeanAction = FeAction.notifyFeDispatchBean;
                plugin.dispatchToFe(notifyFeDispatchBeanAction, modelData);
                break;
            case 300012:
                LiveLogger.logInfo("PPT notify fe start race");
                FeAction notifyFeRaceAction = FeAction.notifyFeRace;
                plugin.dispatchToFe(notifyFeRaceAction, modelData);
                break;
            case 36:
            case 300027:
                LiveLogger.logInfo("PPT clear fe data");
                FeAction jsTeachingCmdAction = FeAction.jsTeachingCmd;
                // Only cmdType is copied into a fresh object, so no other payload field reaches
                // the page. getInt throws when cmdType is missing or not a number, and then
                // nothing is sent.
                JSONObject object = new JSONObject();
                try {
                    JSONObject jsonObject = new JSONObject(modelData);
                    int cmdType = jsonObject.getInt("cmdType");
                    object.put("cmdType", cmdType);
                    plugin.dispatchToFe(jsTeachingCmdAction, object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 37:
            case 300028:
                LiveLogger.logInfo("PPT notify fe start video control");
                try {
                    JSONObject jsonObject = new JSONObject(modelData);
                    int control = jsonObject.getInt("control");
                    // Control 1 builds a player-page URL by URI-encoding videourl into its query,
                    // so "a b" becomes ...playvideo?url=a%20b&inApp=1. Control 2 destroys the
                    // video web view. Every other value, or a missing videourl for control 1, does
                    // nothing.
                    switch (control) {
                        case 1:
                            String videourl = jsonObject.getString("videourl");
                            String videoUrl = LiveCommon.getAppName() + "/flipped-classin/view/common/playvideo?url=" + Uri.encode(videourl) + "&inApp=1";
                            plugin.playVideo(videoUrl);
                            break;
                        case 2:
                            plugin.stopVideo();
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 33:
            case 300025:
                LiveLogger.logInfo("PPT notify fe start next page");
                try {
                    JSONObject jsonObject = new JSONObject(modelData);
                    int pageTurn = jsonObject.optInt("pageTurn");
                    // pageTurn 1 turns to the previous page and 2 to the next, each forwarding the
                    // full payload. A missing pageTurn reads as 0 and, like any other value, is
                    // ignored.
                    if (pageTurn == 1) {
                        plugin.dispatchToFe(FeAction.jsH5PrevPageHX, modelData);
                    } else if (pageTurn == 2) {
                        plugin.dispatchToFe(FeAction.jsH5NextPageHX, modelData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 35:
            case 300026:
                LiveLogger.logInfo("PPT notify fe start open interact");
                try {
                    // The play state is set first, so the loader's problem state is 1 and the page
                    // has the new pet state before the question opens. Any exception from these
                    // calls is only logged.
                    plugin.setPlayState(true, true);
                    plugin.openInteractiveQuestion(modelData);
                    LiveLogger.logInfo("打开互动题！");
                } catch (Exception e) {
                    LiveLogger.logInfo("打开互动题失败:" + e.toString());
                }
                break;
            case 300037:

                LiveLogger.logInfo("PPT 弹幕发送透传"+modelData);
                try {
                    JSONObject jsonObject = new JSONObject(modelData);
                    // A missing content key gives an empty string, which is still added. Every
                    // exception here is swallowed without a log.
                    String content = jsonObject.optString("content");
                    BarrageManager.Companion.getInstance().addMessage(plugin,content);
                } catch (Exception e) {
                }
                break;
            case 399999:
                LiveLogger.logInfo("PPT 弹幕开关透传"+modelData);

                try {
                    // The raw text is wrapped under "data", and the object goes through
                    // dispatchObject, which sends it via callWeb under the action's JS name.
                    JSONObject teacherObject = new JSONObject();
                    teacherObject.put("data", modelData);
                    plugin.dispatchObject(FeAction.jsNativeSynchMessage, teacherObject);
                } catch (Exception e) {
                }

                break;
            default:
                //no op
                break;
        }

    }
}
