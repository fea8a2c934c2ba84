/*
 * Fluent helper that writes web-page extras onto an Intent the caller passes in. Each setter
 * writes its extras into that same Intent and returns the builder so calls can be chained.
 * getIntent returns the changed Intent. Nothing is copied, so the caller's Intent object already
 * holds every extra that was set.
 */
package com.baidu.homework.activity.live.base;

import android.content.Intent;

public class WebIntentBuilder {
    Intent intent;

    public WebIntentBuilder(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public WebIntentBuilder setUrl(String url) {
        intent.putExtra("INPUT_URL", url);
        return this;
    }

    public WebIntentBuilder setTitle(String title) {
        intent.putExtra("INPUT_TITLE", title);

        return this;
    }

    /**
     * All five dialog extras are written on every call, including null strings, so the receiver
     * always finds these keys.
     */
    public WebIntentBuilder setDialog(String dialogTitle, String dialogSubTitle,
                                      String dialogLeftText, String dialogRightText,
                                      int dialogCloseBtn) {

        intent.putExtra("dialogTitle", dialogTitle);
        intent.putExtra("dialogSubTitle", dialogSubTitle);
        intent.putExtra("dialogLeftText", dialogLeftText);
        intent.putExtra("dialogRightText", dialogRightText);
        intent.putExtra("dialogCloseBtn", dialogCloseBtn);
        return this;
    }
}
