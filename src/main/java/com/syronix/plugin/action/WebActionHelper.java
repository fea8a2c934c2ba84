/*
 * Routes actions sent from plugin web pages to handlers. An action name is matched exactly against
 * the ActionDistributeFlag names; a matched action runs every handler registered for its flag, in
 * registration order, and an unmatched one is looked up through FunctionRouter and run as a
 * WebAction. The constructor registers one default handler for each named flag, giving the storage
 * and read handlers the same in-memory map.
 */
package com.syronix.plugin.action;

import android.os.Bundle;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.router.Function;
import com.syronix.common.AppConfig;
import com.baidu.homework.router.FunctionRouter;
import com.syronix.plugin.PluginController;
import com.syronix.plugin.listener2.PluginListener;
import com.syronix.widget.CacheHybridWebView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActionHelper {

    /**
     * Each flag maps to its handlers in insertion order; NONE has no entry.
     */
    private Map<ActionDistributeFlag, LinkedList<WebActionHandler>> handlers = new HashMap<>();

    public WebActionHelper(PluginListener lis, PluginController controller) {
        registerDefaults(lis, controller);
    }

    private void registerDefaults(PluginListener lis, PluginController controller) {
        // One map shared by StorageAction and GetStorageValueAction, so values saved with saveType
        // 1 can be read back while this helper lives.
        Map<String, String> storageMap = new HashMap<>();
        register(ActionDistributeFlag.CANCLICKABLEWHOLEH5PAGE, new WebClickableAction());
        register(ActionDistributeFlag.STORAGE, new StorageAction(storageMap));
        register(ActionDistributeFlag.GETSTORAGEVALUE, new GetStorageValueAction(storageMap));
        register(ActionDistributeFlag.DISABLEWEBSCROLL, new WebScrollDisableAction());
        register(ActionDistributeFlag.WEBEXIT, new WebExitAction(lis));
        register(ActionDistributeFlag.PAGELOADINGCOMPLETE, new PageLoadingCompleteAction(controller));
        register(ActionDistributeFlag.REQUESTDATAFROMNATIVE, new RequestDataFromNativeAction());
    }


    public void dispatch(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback) {
        if (webView == null) {
            return;
        }
        // A null or unknown action gives NONE, and so does the literal name none, which is
        // therefore routed too.
        ActionDistributeFlag flag = ActionDistributeFlag.getFlag(action);

        if (flag != ActionDistributeFlag.NONE) {
            // Every flag except NONE is registered in registerDefaults, so list is not null here.
            LinkedList<WebActionHandler> list = handlers.get(flag);
            for (WebActionHandler handler : list) {
                handler.handle(webView, action, data, callback);
            }
        } else {
            // Actions without a local handler are resolved through the router
            WebAction webAction = null;
            Bundle b = new Bundle();
            b.putString("INPUT_ACTION", action);
            try {
                // A router failure leaves webAction null and the action is dropped. JSON errors in
                // onAction are logged.
                webAction = (WebAction) FunctionRouter.getFunctionValue(Function.WEBACTIONMANAGER, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (webAction != null) {
                try {
                    webAction.onAction(AppConfig.getActivity(), data, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends rather than replaces, so a second handler for a flag runs alongside the first on
     * dispatch.
     */
    public void register(ActionDistributeFlag flag, WebActionHandler handler) {
        LinkedList<WebActionHandler> list = handlers.get(flag);
        if (list == null) {
            list = new LinkedList<>();
            handlers.put(flag, list);
        }
        list.add(handler);
    }

    public enum ActionDistributeFlag {

        NONE("none"),
        CANCLICKABLEWHOLEH5PAGE("canClickableWholeH5Page"),
        STORAGE("storage"),
        GETSTORAGEVALUE("getStorageValue"),
        DISABLEWEBSCROLL("disableWebScroll"),
        WEBEXIT("webExit"),
        PAGELOADINGCOMPLETE("pageLoadingComplete"),
        REQUESTDATAFROMNATIVE("requestDataFromNative");

        private String flag;

        ActionDistributeFlag(String flag){
            this.flag = flag;
        }

        /**
         * Linear scan with case-sensitive equals; e.g. storage matches STORAGE, but Storage gives
         * NONE.
         */
        public static ActionDistributeFlag getFlag(String action){
            for(ActionDistributeFlag f : ActionDistributeFlag.values())
            {
                if(f.flag.equals(action))
                    return f;
            }
            return NONE;
        }
    }

}
