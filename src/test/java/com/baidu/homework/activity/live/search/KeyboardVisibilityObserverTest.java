/*
 * Tests the keyboard watcher on a view whose visible display frame is set by the test; each
 * onGlobalLayout call sees the current frame, and the listener records its calls in order.
 */
package com.baidu.homework.activity.live.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The keyboard watcher of the search screen. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardVisibilityObserverTest {

    @Test
    public void systemBarsOfADenseScreenAreNoKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Rect visible = new Rect();
        // a 1440 x 3040 screen at density 4: status bar 24dp (96px) and navigation bar 48dp (192px)
        View root = new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(visible);
            }
        };
        // Laid out at full screen size, so the root is 3040px tall.
        root.layout(0, 0, 1440, 3040);
        final List<String> calls = new ArrayList<String>();
        KeyboardVisibilityObserver observer = new KeyboardVisibilityObserver(root);
        observer.addListener(new KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                calls.add("shown");
            }

            @Override
            public void onKeyboardHidden() {
                calls.add("hidden");
            }
        });

        // keyboard closed, then open (1100px), then closed again
        visible.set(0, 96, 1440, 3040 - 192);
        // Visible height is 3040 − 96 − 192 = 2752; the 288px hidden by the bars alone gives no
        // call.
        observer.onGlobalLayout();
        visible.set(0, 96, 1440, 3040 - 192 - 1100);
        // Bottom 1748 hides 1388px, which counts as the keyboard showing.
        observer.onGlobalLayout();
        visible.set(0, 96, 1440, 3040 - 192);
        // Back to only the bars hidden, which counts as the keyboard hiding.
        observer.onGlobalLayout();

        // Exactly two calls, in this order.
        assertEquals("[shown, hidden]", calls.toString());
    }
}
