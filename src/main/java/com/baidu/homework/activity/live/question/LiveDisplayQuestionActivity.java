/*
 * Hosts a two-page question screen for one course: a ViewPager filled by QuestionPagerAdapter,
 * with a two-button RadioGroup title bar that mirrors the current page and a red dot on the second
 * tab. onCreate reads the launch extras that createIntent writes, and myRedIcon decides both
 * whether the dot shows and which page and tab start selected. A page change checks the matching
 * radio, and a tab check moves the pager, so tab and page stay in step either way. Results of
 * screens started by the fragments arrive here and reload the fragments kept in questionFragments.
 */
package com.baidu.homework.activity.live.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.homework.lib_lessondetail.R;

@Route(path = "/basework/live/displayquestion")
public class LiveDisplayQuestionActivity extends LiveBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Extra keys shared by createIntent and onCreate; the course key also names the field for
     * router injection, so both launch paths read the same extra.
     */
    private static final String INPUT_KEY_COURSE_ID = "INPUT_KEY_COURSE_ID";
    private static final String INPUT_KEY_PN = "INPUT_KEY_PN";
    private static final String INPUT_KEY_RN = "INPUT_KEY_RN";
    private static final String INPUT_KEY_MY_RED_ICON = "INPUT_KEY_MY_RED_ICON";

    /**
     * Filled first by router injection, then overwritten in onCreate from the same extra, where a
     * missing extra gives 0.
     */
    @Autowired(name = INPUT_KEY_COURSE_ID)
    public long courseId;
    int pageNum;
    int pageSize;
    public boolean myRedIcon;

    ViewPager viewPager;
    /**
     * Fragments by page position; onActivityResult and refreshFirstFragment look them up with
     * get(i) for i from 0 to size()-1, so they expect every key from 0 to size()-1 to be present.
     */
    SparseArray<LiveQuestionFragment> questionFragments = new SparseArray<>();
    RadioGroup titleRadioGroup;
    private ImageView myRedDot;

    public static Intent createIntent(Context context, long courseId) {
        // Without the red dot the first tab starts selected.
        return createIntent(context, courseId, false);
    }

    public static Intent createIntent(Context context, long courseId, boolean myRedIcon) {
        // Defaults to offset 0 and ten questions per page.
        return createIntent(context, courseId, 0, 10, myRedIcon);
    }

    public static Intent createIntent(Context context, long courseId, int pageNum, int pageSize, boolean myRedIcon) {
        Intent intent = new Intent(context, LiveDisplayQuestionActivity.class);
        intent.putExtra(INPUT_KEY_COURSE_ID, courseId);
        intent.putExtra(INPUT_KEY_PN, pageNum);
        intent.putExtra(INPUT_KEY_RN, pageSize);
        intent.putExtra(INPUT_KEY_MY_RED_ICON, myRedIcon);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayoutWithTitle(R.layout.activity_live_question_display, false);
        getTitleBar().setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to course 0, offset 0, page size 10 or no red dot, the
            // same defaults createIntent uses.
            courseId = intent.getLongExtra(INPUT_KEY_COURSE_ID, 0);
            pageNum = intent.getIntExtra(INPUT_KEY_PN, 0);
            pageSize = intent.getIntExtra(INPUT_KEY_RN, 10);
            myRedIcon = intent.getBooleanExtra(INPUT_KEY_MY_RED_ICON, false);
        }

        setTitleBarVisible(false);
        initViews();
    }

    private void initViews() {
        titleRadioGroup = (RadioGroup) findViewById(R.id.question_display_title_rg);
        myRedDot = (ImageView) findViewById(R.id.question_display_title_my_red);
        viewPager = (ViewPager) findViewById(R.id.question_display_vp);
        myRedDot.setVisibility(myRedIcon ? View.VISIBLE : View.GONE);
        viewPager.setAdapter(new QuestionPagerAdapter(this, this.getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // With the red dot shown the screen opens on page 1, the tab that carries the dot.
        viewPager.setCurrentItem(myRedIcon ? 1 : 0);

        this.findViewById(R.id.question_display_title_left_btn).setOnClickListener(new BackClickListener(this));

        initRadioGroup();
    }

    private void initRadioGroup() {
        // The radio is checked before the listener is attached, so this first check never reaches
        // TitleTabCheckedListener.
        RadioButton radioButton = (RadioButton) titleRadioGroup.getChildAt(myRedIcon ? 1 : 0);
        radioButton.setChecked(true);
        titleRadioGroup.setOnCheckedChangeListener(new TitleTabCheckedListener(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes the radio buttons are the group's children in page order, so child index equals
        // page position.
        RadioButton radioButton = (RadioButton) titleRadioGroup.getChildAt(position);
        radioButton.setChecked(true);

        // Page 1 is the red-dot tab; each time it becomes selected an event is logged with the
        // course id.
        if (position == 1) {
            StatManager.sendEventParams("LIVE_ASK_QUESTION_MY_SHOWED", "course_id", "" + courseId);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fragments start their screens through getActivity().startActivityForResult, so the
        // results land here: 4098 comes from opening a question's details and 4097 from the ask
        // button.
        super.onActivityResult(requestCode, resultCode, data);
        // returned from the question details page
        if (requestCode == 4098) {
            // 屏蔽红点
            myRedIcon = false;
            // The dot is cleared and the first fragment reloads from offset 0 for any result code
            // from the details screen.
            myRedDot.setVisibility(View.GONE);
            refreshFirstFragment();
        } else if (requestCode == 4097
                && resultCode == 4099
                && data != null && questionFragments != null && questionFragments.size() != 0) {
            // Only result code 4099 with this boolean extra set to true counts as a submitted
            // question; then each fragment reloads from offset 0 through loadData(false).
            boolean submitQuestion = data.getBooleanExtra("quest_code_submit_question_param", false);
            if (submitQuestion) {
                for (int i = 0; i < questionFragments.size(); i++) {
                    questionFragments.get(i).loadData(false);
                }
            }
        }
    }

    private void refreshFirstFragment() {
        // Returning before any fragment is registered does nothing.
        if (questionFragments == null || questionFragments.size() == 0) {
            return;
        }
        questionFragments.get(0).loadData(false);
    }

    /**
     * 标题栏返回
     */
    static class BackClickListener implements View.OnClickListener {
        final LiveDisplayQuestionActivity activity;

        BackClickListener(LiveDisplayQuestionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }

    static class TitleTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        final LiveDisplayQuestionActivity activity;

        TitleTabCheckedListener(LiveDisplayQuestionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any checked id other than the all-questions radio maps to page 1, so the mapping
            // covers just two pages.
            activity.viewPager.setCurrentItem(checkedId == R.id.question_display_title_radio_all ? 0 : 1);
        }
    }
}
