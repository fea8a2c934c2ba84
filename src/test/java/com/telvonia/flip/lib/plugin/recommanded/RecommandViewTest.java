/*
 * Tests RecommandView, a RecyclerView list of recommended courses, with entries that Gson parses
 * from JSON strings. setUp hosts the view in a bare Activity and sets a listener that records each
 * callback as a string in events. Each test can then compare the whole callback sequence with one
 * string. holderAt measures and lays the view out at 1000 by 1000 and idles the main looper, so
 * rows are bound before a holder is looked up by adapter position.
 */
package com.telvonia.flip.lib.plugin.recommanded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.homework.common.net.model.v1.FlippedClassInRecomend$RecommendList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * I4: the in-class course recommendation list. The view needs nothing of the app's start, so a
 * plain Application hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecommandViewTest {
    private Activity activity;
    private RecommandView view;
    /**
     * Entries keep callback order: "visible:<flag>", "jump:<url>" or "close"; the list is new for
     * each test instance.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RecommandView(activity);
        activity.setContentView(view);
        // The listener is set straight on the field after the view is built, so callbacks fired
        // during construction are not recorded.
        view.listener = new ActionCallback() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                events.add("visible:" + visible);
            }

            @Override
            public void onJump(String url) {
                events.add("jump:" + url);
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        };
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * RecommendList objects rather than generic maps.
     */
    private static List<FlippedClassInRecomend$RecommendList> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<List<FlippedClassInRecomend$RecommendList>>() {
        }.getType());
    }

    private RecommandViewHolder holderAt(int position) {
        // Without an exact measure and a layout the RecyclerView has no size and binds no rows,
        // and findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        // Idling runs work the adapter update posted to the main looper, so the laid-out rows
        // reflect the latest list.
        ShadowLooper.idleMainLooper();
        return (RecommandViewHolder) view.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void buyButtonJumpsToItsOwnPayUrlAndRowTapCloses() {
        view.setRecommendList(parse("[{\"courseName\":\"数学\",\"onlineTime\":\"周一\",\"payUrl\":\"https://pay.example/1\"},"
                + "{\"courseName\":\"语文\",\"onlineTime\":\"周二\",\"payUrl\":\"https://pay.example/2\"}]"));
        // Position 1 is the second course, so the test can tell its own pay URL apart from the
        // first row's.
        RecommandViewHolder second = holderAt(1);

        assertEquals("语文", second.titleView.getText().toString());
        // Tapping the button is expected to pass on only this row's payUrl; the row tap that
        // follows is expected to close the list.
        second.goButton.performClick();
        second.itemView.performClick();

        // The exact string also shows that no visibility callback was recorded during setting the
        // list or the two taps.
        assertEquals("[jump:https://pay.example/2, close]", events.toString());
    }

    @Test
    public void emptyListKeepsTheShownCourses() {
        view.setRecommendList(parse("[{\"courseName\":\"数学\",\"payUrl\":\"https://pay.example/1\"}]"));
        // An empty list after a non-empty one must leave the earlier courses in the adapter.
        view.setRecommendList(new ArrayList<FlippedClassInRecomend$RecommendList>());

        RecyclerView.Adapter adapter = view.recyclerView.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("数学", holderAt(0).titleView.getText().toString());
        // The adapter still holds one course, so there is no holder at position 1.
        assertNull(holderAt(1));
    }
}
