package com.baidu.homework.activity.papers;

import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PaperDetailAdapter$2 implements JsActionListener {
    final PaperDetailAdapter outer;

   PaperDetailAdapter$2(PaperDetailAdapter outer) {
      this.outer = outer;
   }

   @Override
   public void onAction(String action, JSONObject param, JsCallback jsCallback) {
      // Unknown action names are ignored. A JSONException thrown by the action is dropped without
      // further handling.
      WebAction act = WebActionHandler.getAction(action);
      if (act != null) {
         try {
            act.onAction(outer.activity, param, jsCallback);
         } catch (JSONException e) {
            //not handle exception
            return;
         }
      }
   }
}
