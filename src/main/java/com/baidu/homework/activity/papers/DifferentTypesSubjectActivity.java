/*
 * Hosts a subject's two paper fragments in a view pager that the two tab buttons switch between,
 * with the selected tab's button disabled. Each page is fetched through
 * pagerAdapter.getCachedFragment and driven through PaperActionListener. A tap on the area title
 * goes to the current page's onSecondAction. onFirstAction reloads a page after an area change on
 * the other page, or after a login, search or paper screen returns. Grade and semester come from
 * PaperBaseActivity.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.FixedViewPager;

/**
 * 某一科目的真题和模拟题
 *
 */
public class DifferentTypesSubjectActivity extends PaperBaseActivity implements View.OnClickListener {

    private FixedViewPager viewPager;
    private SubjectPagerAdapter pagerAdapter;

    private Button tabOneButton;
    private Button tabTwoButton;
    private TextView titleText2;

    int subjectId;
    String subjectName;

     /**
     * 创建Intent
     *
     * @param context 调用上下文
     * @param subjectId 学科id
     * @param subjectName 学科显示名字
     */
    public static Intent createIntent(Context context, int subjectId, String subjectName) {
        // Stores the subject id and name under the keys readIntentExtras reads.
        Intent intent = new Intent(context, DifferentTypesSubjectActivity.class);
        intent.putExtra("INPUT_SUBJECT_ID", subjectId);
        intent.putExtra("INPUT_SUBJECT_NAME", subjectName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_different_types_subject_activity);
        setTitleBarShown(false);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // A missing id reads as 0.
            subjectId = getIntent().getIntExtra("INPUT_SUBJECT_ID", 0);
            subjectName = getIntent().getStringExtra("INPUT_SUBJECT_NAME");
        }
    }

    private void initViews() {
        tabOneButton = (Button) findViewById(R.id.tab_one_button);
        tabTwoButton = (Button) findViewById(R.id.tab_two_button);
        viewPager = (FixedViewPager) findViewById(R.id.view_pager);
        ImageButton backButton = (ImageButton) findViewById(R.id.back_button);
        titleText2 = (TextView) findViewById(R.id.title_text_two);
        backButton.setOnClickListener(this);
        titleText2.setOnClickListener(this);
        tabOneButton.setOnClickListener(this);
        tabTwoButton.setOnClickListener(this);

        // Tab one starts selected, matching the pager's first page.
        tabTwoButton.setEnabled(true);
        tabOneButton.setEnabled(false);

        viewPager.setScrollLocked(true);
        // A limit of 2 keeps both pages alive, so getCachedFragment can return the page not on
        // screen when it has to reload.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new SubjectPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    public void setAreaTitle(String area) {
        titleText2.setText(area);
    }


    /**
     * With reload true, asks the page not shown to reload: page 1 when page 0 is current, and the
     * reverse; a page not yet created is skipped.
     */
    public void reloadOtherPage(boolean reload) {
        if (reload) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (pagerAdapter != null && pagerAdapter.getCachedFragment(1) != null) {
                        ((PaperActionListener) pagerAdapter.getCachedFragment(1)).onFirstAction();
                    }
                    break;
                case 1:
                    if (pagerAdapter != null && pagerAdapter.getCachedFragment(0) != null) {
                        ((PaperActionListener) pagerAdapter.getCachedFragment(0)).onFirstAction();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.tab_one_button:
                tabOneButton.setEnabled(false);
                tabTwoButton.setEnabled(true);
                // The pager moves only when the adapter has both pages.
                if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() == 2) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.tab_two_button:
                tabTwoButton.setEnabled(false);
                tabOneButton.setEnabled(true);
                if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() == 2) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.title_text_two:
                // Passes the title tap to the current page, which opens its area dialog.
                if (pagerAdapter != null && pagerAdapter.getCachedFragment(viewPager.getCurrentItem()) != null) {
                    ((PaperActionListener) pagerAdapter.getCachedFragment(viewPager.getCurrentItem())).onSecondAction();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 25 and 26 are the request codes the fragments use for paper, search and login screens;
        // if the user is logged in on return, each cached page reloads.
        if (LoginManager.getInstance().isLoggedIn() && (requestCode == 26 || requestCode == 25)) {
            if (pagerAdapter != null && pagerAdapter.getCount() == 2) {
                if (pagerAdapter.getCachedFragment(0) != null) {
                    ((PaperActionListener) pagerAdapter.getCachedFragment(0)).onFirstAction();
                }
                if (pagerAdapter.getCachedFragment(1) != null) {
                    ((PaperActionListener) pagerAdapter.getCachedFragment(1)).onFirstAction();
                }
            }
        }
    }
}
