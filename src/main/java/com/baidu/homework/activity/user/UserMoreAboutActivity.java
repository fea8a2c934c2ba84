/*
 * About screen: shows the app name and version, plus a table of option rows for rating the app and
 * opening the user and privacy agreements. initViews builds the rows from optionLabels, adding a
 * divider between consecutive rows. Each row's tag is its label's string resource id. One shared
 * click listener switches on that tag to choose between opening the app market and opening the
 * matching agreement page.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.MarketUtils;
import com.baidu.homework.base.BaseApplication;
import com.telvonia.flip.common.FlipUrls;

/**
 * 关于页面
 *
 */
public class UserMoreAboutActivity extends TitleActivity {

    /**
     * Reads back the string resource id stored as the row's tag. A tag that matches none of the
     * three cases does nothing.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag();
            switch (pos) {
            case R.string.user_about_agreement:
                startActivity(new LiveCacheWebIntentBuilder(UserMoreAboutActivity.this).setUrl(FlipUrls.getUserProtocolUrl()).getIntent());
                break;
            case R.string.user_about_privacy_agreement:
                startActivity(new LiveCacheWebIntentBuilder(UserMoreAboutActivity.this).setUrl(FlipUrls.getPrivacyProtocolUrl()).getIntent());
                break;
            case R.string.user_about_rate:
                //应用商店
                MarketUtils.openMarket(UserMoreAboutActivity.this, getPackageName());
                break;
            default:
                break;
            }
        }
    };
    /**
     * The array order is the display order, and each id serves as both the row text and the click
     * key.
     */
    private int[] optionLabels = {R.string.user_about_rate, R.string.user_about_agreement, R.string.user_about_privacy_agreement};

    public static Intent createIntent(Context context) {
        return new Intent(context, UserMoreAboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_more_about);
        setTitleText(R.string.mine_about);
        initViews();
    }

    public void initViews() {

        TableLayout optionsTable = (TableLayout) findViewById(R.id.option_items);
        TextView versionCode = (TextView) findViewById(R.id.version_code);
        // This shows the app name followed by the version name.
        versionCode.setText(getResources().getString(R.string.app_name) + " " + BaseApplication.getVersionName());

        // With three labels this adds row, divider, row, divider, row, giving five children, with
        // no divider after the last row.
        for (int i = 0; i < optionLabels.length; i++) {
            View optionView = LayoutInflater.from(this).inflate(R.layout.item_user_more_option, null);
            TextView label = (TextView) optionView.findViewById(R.id.mine_about_label);
            label.setText(optionLabels[i]);
            // The tag is the same id as the label text, which is what the click listener switches
            // on.
            optionView.setTag(optionLabels[i]);
            optionView.setOnClickListener(itemClickListener);
            optionsTable.addView(optionView);

            // add divider
            if (i != optionLabels.length - 1) {
                View divider = new View(this);
                // MATCH_PARENT width, and the height is 1 px, inset 15 dp from the left.
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = ScreenUtils.dpToPx(15);
                divider.setBackgroundColor(getResources().getColor(R.color.app_common_bg_gray_dark));
                divider.setLayoutParams(params);
                optionsTable.addView(divider);
            }
        }

    }
}
