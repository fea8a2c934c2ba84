/*
 * Fluent wrapper around one Intent. Each with* call stores a single extra under a fixed key and
 * returns the builder, and build hands back that same Intent. The keys match the ones
 * LiveMenuMallWebActivity.parseIntent reads.
 */
package com.baidu.homework.activity.live.usercenter;

import android.content.Context;
import android.content.Intent;

public class LiveIntentBuilder {
    Intent intent;

    public LiveIntentBuilder(Context context, Class cls) {
        intent = new Intent(context, cls);
    }

    public Intent build() {
        return intent;
    }

    public LiveIntentBuilder withExtra(String extra) {
        intent.putExtra("extra", extra);
        return this;
    }

    public LiveIntentBuilder withUrl(String url) {
        intent.putExtra("INPUT_URL", url);
        return this;
    }

    public LiveIntentBuilder withTitle(String title) {
        intent.putExtra("INPUT_TITLE", title);
        return this;
    }

    public LiveIntentBuilder withRightResource(int resource) {
        intent.putExtra("INPUT_RIGHT_RESOURCE", resource);
        return this;
    }
}
