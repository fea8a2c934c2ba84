/*
 * Checks BaseListAdapter's row lifecycle with a small subclass. The constructor maps view types to
 * layouts as {type, layoutId} pairs. When no row is passed in, getView inflates the layout for the
 * position's type, asks the subclass for a holder once for that new row, keeps the holder as the
 * row's tag, and then has the subclass bind the item. A row that is passed in is reused and
 * rebound without a new holder.
 */
package com.baidu.homework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List rows: one layout per view type, the holder kept with the row, bound by the subclass. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListAdapterTest {

    static class Holder implements BaseMarker {
        TextView text;
        int type;
    }

    /** Names its steps like the papers' adapters do (onCreateHolder / onBindView). */
    static class Adapter extends BaseListAdapter {
        final List<String> items = Arrays.asList("a", "b", "c");
        /**
         * Records each onCreateHolder call by type, so the test can count how many rows were
         * inflated.
         */
        final List<String> created = new ArrayList<String>();

        Adapter() {
            // Each int[] pairs a view type with its layout, and these two pairs make
            // getViewTypeCount return 2.
            super(RuntimeEnvironment.getApplication(),
                    new int[]{0, R.layout.view_list_popu_item},
                    new int[]{1, R.layout.live_base_work_collection_tip_bg});
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 and 1 are type 0 and position 2 is type 1, so a and b share one layout
            // and c gets the other.
            return position == 2 ? 1 : 0;
        }

        @Override
        protected BaseMarker onCreateHolder(View view, int type) {
            Holder holder = new Holder();
            // The cast needs both layouts to have a TextView as their root.
            holder.text = (TextView) view;
            holder.type = type;
            created.add("type" + type);
            return holder;
        }

        @Override
        protected void onBindView(int position, BaseMarker marker, Object item) {
            ((Holder) marker).text.setText((String) item);
        }
    }

    @Test
    public void rowsAreBuiltPerTypeAndReused() {
        Adapter adapter = new Adapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(2, adapter.getViewTypeCount());

        View first = adapter.getView(0, null, parent);
        assertEquals("a", ((TextView) first).getText().toString());
        // Passing first back as convertView returns that same view and only rebinds its text, so
        // created gets no second type0 entry.
        View reused = adapter.getView(1, first, parent);
        assertSame(first, reused);
        assertEquals("b", ((TextView) reused).getText().toString());
        View other = adapter.getView(2, null, parent);
        assertEquals(1, ((Holder) other.getTag()).type);
        assertEquals("c", ((TextView) other).getText().toString());
        // Two holders were made: one for the row shared by positions 0 and 1, and one for position
        // 2.
        assertEquals("[type0, type1]", adapter.created.toString());
    }
}
