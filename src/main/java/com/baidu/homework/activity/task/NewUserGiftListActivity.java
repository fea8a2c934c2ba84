/*
 * Shows a screen built from the activity_new_user_gift_list layout under the title bar supplied by
 * TitleActivity, and gives callers a static factory for the intent that opens it.
 */
package com.baidu.homework.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.toolbox.ImageTransformation;
import com.android.volley.toolbox.CircleTransformation;
import com.baidu.homework.activity.base.TitleActivity;
import com.telvonia.flip.R;

/**
 * 新人活动
 *
 */
public class NewUserGiftListActivity extends TitleActivity {

    private ImageTransformation circleTransformation;

    /**
     * The intent carries no extras, so the screen needs nothing from its caller.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NewUserGiftListActivity.class);
    }

    public NewUserGiftListActivity() {
        circleTransformation = new CircleTransformation();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_user_gift_list);
    }

}
