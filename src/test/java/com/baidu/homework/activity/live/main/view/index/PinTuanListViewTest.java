/*
 * Binds the same two-team JoinTeamBlock to PinTuanListView twice, as a refresh of the home data
 * would. It checks that the flipper holds only two children and that the second one shows the
 * second team's name.
 */
package com.baidu.homework.activity.live.main.view.index;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4$JoinTeamBlock$TeamListItem;
import com.homework.lib_lessondetail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group-buy list of the course home. */
@RunWith(RobolectricTestRunner.class)
public class PinTuanListViewTest {

    @Test
    public void homeDataRefreshedShowsEachGroupOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PinTuanListView view = new PinTuanListView(activity);
        GoodsCourseindexv4.JoinTeamBlock block = new GoodsCourseindexv4.JoinTeamBlock();
        block.blockTitle = "拼团";
        // The two teams get the sku names ending in 0 and 1; the assert below finds the one ending
        // in 1 at child 1.
        for (int i = 0; i < 2; i++) {
            GoodsCourseindexv4$JoinTeamBlock$TeamListItem item = new GoodsCourseindexv4$JoinTeamBlock$TeamListItem();
            item.skuName = "课程" + i;
            block.teamList.add(item);
        }

        view.bindBlock(block);
        view.bindBlock(block);

        ViewGroup flipper = (ViewGroup) view.findViewById(R.id.viewflipper);
        // Two children, not four: the second bind replaces the first bind's rows instead of adding
        // to them.
        assertEquals(2, flipper.getChildCount());
        assertEquals("课程1", ((TextView) flipper.getChildAt(1).findViewById(R.id.tv_entry_ban_card_title)).getText().toString());
    }
}
