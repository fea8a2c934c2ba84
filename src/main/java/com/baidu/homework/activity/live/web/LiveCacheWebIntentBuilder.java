package com.baidu.homework.activity.live.web;

import android.content.Context;
import android.content.Intent;

/**
 * The intent of LiveCacheWebActivity, with the extras that the activity reads.
 */
public class LiveCacheWebIntentBuilder {
    private final Intent intent;

    public LiveCacheWebIntentBuilder(Context context) {
        this.intent = new Intent(context, LiveCacheWebActivity.class);
    }

    public LiveCacheWebIntentBuilder setUrl(String url) {
        this.intent.putExtra("url", url);
        return this;
    }

    public LiveCacheWebIntentBuilder setInputHtml(String inputHtml) {
        this.intent.putExtra("inputHtml", inputHtml);
        return this;
    }

    public LiveCacheWebIntentBuilder setStaticTitle(String staticTitle) {
        this.intent.putExtra("staticTitle", staticTitle);
        return this;
    }

    public LiveCacheWebIntentBuilder setHideNav(int hideNav) {
        this.intent.putExtra("hideNav", hideNav);
        return this;
    }

    public LiveCacheWebIntentBuilder setHideStatus(int hideStatus) {
        this.intent.putExtra("hideStatus", hideStatus);
        return this;
    }

    public LiveCacheWebIntentBuilder setIsLandscape(int isLandscape) {
        this.intent.putExtra("isLandscape", isLandscape);
        return this;
    }

    public LiveCacheWebIntentBuilder setLandscapeType(int landscapeType) {
        this.intent.putExtra("landscapeType", landscapeType);
        return this;
    }

    public LiveCacheWebIntentBuilder setDialog(String title, String subTitle, String positiveText, String negativeText, int closeButton) {
        this.intent.putExtra("dialogTitle", title);
        this.intent.putExtra("dialogSubTitle", subTitle);
        this.intent.putExtra("dialogPositiveText", positiveText);
        this.intent.putExtra("dialogNegativeText", negativeText);
        this.intent.putExtra("dialogCloseBtn", closeButton);
        return this;
    }

    public Intent getIntent() {
        return this.intent;
    }
}
