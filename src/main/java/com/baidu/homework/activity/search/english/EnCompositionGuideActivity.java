/*
 * Shows the guide as swipeable pages with a page indicator and no title bar; the close button
 * finishes the activity.
 */
package com.baidu.homework.activity.search.english;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.IndicatorView;

/**
 * The activity for guide page of English composition module
 **/
public class EnCompositionGuideActivity extends TitleActivity implements View.OnClickListener {
    /**
     * @param context the activity
     * @return a new intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EnCompositionGuideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enzuowen_view_en_composition_guide);
        // Hides the title bar, so the close view is the only exit on screen besides the back
        // button.
        setTitleBarShown(false);

        initViews();
    }

    /** Initialize all view components here. */
    private void initViews() {
        findViewById(R.id.enzuowen_guide_close).setOnClickListener(this);
        // ViewPager and indicator are set here, so they are null until onCreate has run.
        viewPager = (ViewPager) findViewById(R.id.enzuowen_guide_pages);
        indicator = (IndicatorView) findViewById(R.id.enzuowen_guide_indicator);

        //初始化Viewpager
        viewPager.setAdapter(new EnCompositionGuideAdapter(this));

        //初始化Indicator
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enzuowen_guide_close: // hide this page and back to previous
                finish();
                break;

            default:
                break;
        }
    }
    ViewPager viewPager;

    IndicatorView indicator;
}
