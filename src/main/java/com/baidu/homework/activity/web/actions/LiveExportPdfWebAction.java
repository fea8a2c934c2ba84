/*
 * Copies the note id and course id strings from a web request into a Bundle under fixed keys. A
 * null request, or a field that is absent, gives an empty string for that entry. Any exception is
 * caught and printed, so the call never throws.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class LiveExportPdfWebAction extends WebAction {
    
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback jsCallback) {
        try {
            String noteIds = "";
            String courseIds = "";
            if (jsonObject != null) {
                noteIds = jsonObject.has("noteIds") ? jsonObject.optString("noteIds") : "";
                courseIds = jsonObject.has("courseIds") ? jsonObject.optString("courseIds") : "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("LIVE_PDF_COURSE_IDS", courseIds);
            bundle.putString("LIVE_PDF_NOTE_IDS", noteIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
