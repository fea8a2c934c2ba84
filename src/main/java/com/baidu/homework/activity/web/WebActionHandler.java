package com.baidu.homework.activity.web;

import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.dradenor.annotation.WebActionContainer;

/**
 * The registry of H5 bridge actions: a JS action name gives a new instance of its action. The
 * names are those of the generated finders (WebActionContainer), else the action's class in
 * com.baidu.homework.activity.web.actions named after it: "exit" is ExitWebAction or ExitAction,
 * "questionCollectState" the class of that very name, "openBirthDayDatePicker" OpenBirthDayDatePicker.
 * A name that names no action gets DefaultAction, which answers callResult false.
 */
public class WebActionHandler {
    private static final String PACKAGE = "com.baidu.homework.activity.web.actions.";

    public static WebAction getAction(String action) {
        WebAction webAction = null;
        if (!TextUtils.isEmpty(action)) {
            String className = WebActionContainer.findAction(action);
            if (className != null) {
                webAction = newAction(className);
            } else {
                String name = Character.toUpperCase(action.charAt(0)) + action.substring(1);
                String[] candidates = new String[]{name + "WebAction", name + "Action", action + "WebAction", action + "Action", action, name};
                for (int i = 0; i < candidates.length && webAction == null; i++) {
                    webAction = newAction(PACKAGE + candidates[i]);
                }
            }
        }
        return webAction != null ? webAction : new DefaultAction();
    }

    public static WebAction getWebAction(String action) {
        return getAction(action);
    }

    public static WebAction findAction(String action) {
        return getAction(action);
    }

    private static WebAction newAction(String className) {
        try {
            Object object = Class.forName(className).newInstance();
            if (object instanceof WebAction) {
                return (WebAction) object;
            }
        } catch (Exception e) {
            // no such action
        } catch (LinkageError e) {
            // no such action
        }
        return null;
    }
}
