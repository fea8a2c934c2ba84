/*
 * Pager with two question-list pages for the activity's course. Page 0 builds a
 * LiveQuestionFragment with type argument 1 and page 1 with type 2, passing the activity's
 * courseId, pageNum and pageSize. FragmentPagerAdapter calls getItem only when the fragment
 * manager has no fragment for that page yet. Every fragment, new or reused, is recorded in the
 * activity's questionFragments under its position.
 */
package com.baidu.homework.activity.live.question;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class QuestionPagerAdapter extends FragmentPagerAdapter {

    final LiveDisplayQuestionActivity outerActivity;

    public QuestionPagerAdapter(LiveDisplayQuestionActivity outerActivity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.outerActivity = outerActivity;
    }

    @Override
    public Fragment getItem(int position) {
        return LiveQuestionFragment.newInstance(outerActivity.courseId, position == 0 ? 1 : 2, outerActivity.pageNum, outerActivity.pageSize);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each fragment from the superclass is stored in questionFragments under its position, so the
        // activity can reach it.
        LiveQuestionFragment fragment = (LiveQuestionFragment) super.instantiateItem(container, position);
        outerActivity.questionFragments.put(position, fragment);
        return fragment;
    }


}
