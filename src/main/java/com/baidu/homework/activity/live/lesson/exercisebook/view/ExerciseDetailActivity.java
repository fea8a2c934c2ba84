/*
 * Pager of wrong-question detail pages, started with a url, course and lesson ids, and a
 * serialized list of detail beans. After the login check it reads the extras and builds the
 * adapter over the received list. It jumps to the page whose url matches the one passed in, then
 * lets the presenter rewrite every bean url with paging parameters. The delete button sends the
 * current page's note id through the presenter, which calls back removeItem. Removing the last
 * item finishes with result 16, which the exercise book screen uses to refresh. Page changes reset
 * the page being left.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.baidu.homework.activity.live.lesson.exercisebook.adapter.DetailPagerAdapter;
import com.baidu.homework.activity.live.lesson.exercisebook.presenter.ExerciseDetailPresenter;
import com.baidu.homework.common.net.model.v1.SubjectDetailBean;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;

public class ExerciseDetailActivity extends LiveBaseActivity implements ExerciseDetailView {

    DetailPagerAdapter adapter;
    ExerciseDetailPresenter presenter;
    SecureViewPager viewPager;

    /**
     * -1 until initViewPager reads the pager's starting page; afterwards it is always the page
     * last selected.
     */
    int currentPosition = -1;
    private String currentUrl = "";
    int courseId;
    int lessonId;
    /**
     * Replaced by the list from the intent whenever an intent exists. The adapter and the
     * presenter both work on this same list.
     */
    ArrayList<SubjectDetailBean> details = new ArrayList<SubjectDetailBean>();

    public static Intent createIntent(Context context, String url, int courseId, int lessonId, ArrayList<SubjectDetailBean> details){
        Intent intent = new Intent(context, ExerciseDetailActivity.class);
        intent.putExtra("currentUrl", url);
        intent.putExtra("course_id", courseId);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("detailBeans", details);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!LiveCommon.getInstance().isLogin()){
            ToastUtil.show(getString(R.string.live_unlogin_text));
            finish();
            return;
        }
        Intent startIntent = getIntent();
        if (startIntent != null) {
            this.currentUrl = startIntent.getStringExtra("currentUrl");
            // Missing extras leave both ids at -1; they are only sent with events and into the url
            // parameters.
            this.courseId = startIntent.getIntExtra("course_id", -1);
            this.lessonId = startIntent.getIntExtra("lesson_id", -1);
            this.details = (ArrayList)startIntent.getSerializableExtra("detailBeans");
        }
        setContentView(R.layout.live_base_activity_exercise_detail);
        setTitleBarText("错题");
        setRightImageWithListener(R.drawable.live_base_exercise_detail_delete, new View.OnClickListener() {
            public void onClick(View v) {
                if (adapter == null || viewPager == null) {
                    return;
                }
                int pos = viewPager.getCurrentItem();
                // Delete is allowed only once the current page is loaded and the list is
                // non-empty; the page index doubles as the index into details.
                if (adapter.isPageLoaded(pos) && details.size() > 0) {
                    int noteId = details.get(pos).noteId;
                    StatManager.trackEventWithParams("LIVE_DELETEBUTTON_CLICKD",
                            "noteId", noteId + "",
                            "course_id", courseId + "",
                            "lesson_id", lessonId + "");
                    presenter.deleteNote(noteId, pos);
                }
            }
        });
        initViewPager();
        initPresenter();
    }

    private void initViewPager(){
        adapter = new DetailPagerAdapter(details, ExerciseDetailActivity.this);
        viewPager = (SecureViewPager) findViewById(R.id.viewpager_live_base_exercisebook_detail_vp);
        viewPager.setOffscreenPageLimit(2);
        // Looked up before initPresenter rewrites the urls, so the match is made against the urls
        // as received. Running the presenter first would append paging parameters and the lookup
        // would change.
        int position = findPositionByUrl(currentUrl);
        viewPager.setAdapter(adapter);
        // With no match the pager stays on its first page.
        if(position != -1) {
            viewPager.setCurrentItem(position);
        }
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            public void onPageSelected(int position) {
                // The page being left is reset before currentPosition moves to the newly selected
                // one.
                adapter.resetPage(currentPosition);
                currentPosition = position;
            }
            public void onPageScrollStateChanged(int state) { }
        });
        currentPosition = viewPager.getCurrentItem();
    }

    private void initPresenter(){
        presenter = new ExerciseDetailPresenter(this, this);
        presenter.buildDetailUrls(details, courseId);
    }

    /**
     * Returns the first bean whose url equals the given one exactly, skipping beans with empty
     * urls; -1 for no list or no match.
     */
    public int findPositionByUrl(String currentUrl) {
        if (details == null || details.size() == 0) {
            return -1;
        }
        for (int i = 0; i < details.size(); ++i) {
            SubjectDetailBean bean = details.get(i);
            if (StringUtils.isEmpty(bean.url)) {
                continue;
            }
            if(bean.url.equals(currentUrl)){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void removeItem(int position) {
        // remove(int) returns the removed bean; an index outside the list throws rather than
        // returning null.
        Object object = details.remove(position);
        if (object != null){
            if (details.size() > 0) {
                // Urls are rebuilt before notifying so total and position match the shorter list.
                // Deleting the second of three pages leaves two beans with total=2 and positions 1
                // and 2.
                presenter.buildDetailUrls(details, courseId);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
                // Result 16 tells ExerciseBookActivity that every item was deleted.
                setResult(16);
                finish();
            }
        }
    }

    @Override
    public void onLeftButtonClicked(View v) {
        super.onLeftButtonClicked(v);
        StatManager.trackEventWithParams("LIVE_XIANGQING_RETURN_BUTTON_CLICKD",
                "course_id", courseId + "", "lesson_id", lessonId + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The adapter is null when the logged-out path finished before initViewPager.
            adapter.releaseAll();
        }
    }

}
