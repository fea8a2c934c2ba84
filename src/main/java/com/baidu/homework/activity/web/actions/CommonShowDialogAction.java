/*
 * Shows a native dialog described by a web page's JSON input and reports back through the JS
 * callback how the user closed it. onAction reads the title, description, button texts and
 * cancelOutside flag, configures an MDialogBuilder, and attaches listeners that each write a code
 * under "res" into one shared result object before calling back. A non-empty neutral text replaces
 * the negative/positive pair; otherwise both of those texts are passed to the builder as read,
 * even when empty.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonShowDialogAction extends WebAction {

    private static final String INPUT_TITLE = "title";
    private static final String INPUT_DESCRIPTION = "description";
    private static final String INPUT_NEGATIVE = "negativeText";
    private static final String INPUT_POSITIVE = "positiveText";

    /**
     * 中立按钮，中立按钮和负面按钮、正向按钮互斥，只会出现其中一种
     */
    private static final String INPUT_NEUTRAL = "neutralText";
    /**
     * 设置是否点击空白区域就取消
     */
    private static final String INPUT_CANCEL_OUTSIDE = "cancelOutside";

    private static final String RES = "res"; // 1:负面按钮；2:正面按钮；3:中立按钮；4:点击空白区域
    private static final String RES_NEGA = "1";
    private static final String RES_POSI = "2";
    private static final String RES_NEU = "3";
    private static final String RES_CANCEL = "4";

    @Override
    public void onAction(Activity activity, final JSONObject input,
            final JsCallback callback) {
        String title = input.optString(INPUT_TITLE);
        String description = input.optString(INPUT_DESCRIPTION);
        String negativeText = input.optString(INPUT_NEGATIVE);
        String positiveText = input.optString(INPUT_POSITIVE);
        String neutralText = input.optString(INPUT_NEUTRAL);
        // optInt falls back to 1 when the key is absent or not numeric, so an outside tap cancels
        // unless the page sends some other value.
        int isCancelOutside = input.optInt(INPUT_CANCEL_OUTSIDE, 1);
        // Shared and final so every anonymous listener can capture it; each handler overwrites
        // "res" before passing this same object to the callback.
        final JSONObject result = new JSONObject();
        MDialogBuilder dialogBuilder = new MDialogBuilder(activity);
        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.title(title);
        }
        if (!TextUtils.isEmpty(description)) {
            dialogBuilder.content(description);
        }
        // The neutral branch sets no negative or positive button, so a page sending all three
        // texts gets only the neutral one.
        if (!TextUtils.isEmpty(neutralText)) {
            // 处理中立按钮
            dialogBuilder.neutralText(neutralText).onNeutral(new DialogClickListener() {
                @Override
                public void onClick(MDialog dialog, DialogAction which) {
                    // If put throws, the exception is only printed and the callback is never
                    // called for this click.
                    try {
                        result.put(RES, RES_NEU);
                        callback.call(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // 处理负面按钮
            dialogBuilder.negativeText(negativeText).positiveText(positiveText)
                    .onNegative(new DialogClickListener() {
                        @Override
                        public void onClick(MDialog dialog, DialogAction which) {
                            try {
                                result.put(RES, RES_NEGA);
                                callback.call(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    // 处理正面按钮
                    .onPositive(new DialogClickListener() {
                        @Override
                        public void onClick(MDialog dialog, DialogAction which) {
                            try {
                                result.put(RES, RES_POSI);
                                callback.call(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // Only the exact value 1 enables cancel-on-outside; 0, 2 or -1 all disable it.
        dialogBuilder.canceledOnTouchOutside(isCancelOutside == 1);
        // Reports code "4" whenever the dialog is cancelled rather than closed through one of its
        // buttons.
        dialogBuilder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    result.put(RES, RES_CANCEL);
                    callback.call(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Must run after all builder calls above, since listeners and flags have to be set before
        // the dialog is shown.
        dialogBuilder.show();
    }

}
