/*
 * Checks two things. NativeSchemeUtil.isNativeScheme accepts the approuter scheme and rejects
 * https for the same host and path. NativeScheme.valueOfPackagePath maps a link to an enum
 * constant by its path, ignoring any query string, and gives NONE, not null or an exception, for a
 * path that names no page.
 */
package com.baidu.homework.routernative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** approuter:// links are matched to their native page by path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeSchemeTest {

    @Test
    public void pathsMatchTheirPage() {
        assertTrue(NativeSchemeUtil.isNativeScheme("approuter://www.app.example/live/native/rank"));
        assertFalse(NativeSchemeUtil.isNativeScheme("https://www.app.example/live/native/rank"));

        assertEquals(NativeScheme.LIVE_NATIVE_COURSE_DETAIL,
                NativeScheme.valueOfPackagePath("approuter://www.app.example/live/native/coursedetail?courseId=1"));
        assertEquals(NativeScheme.LIVE_NATIVE_RANK,
                NativeScheme.valueOfPackagePath("approuter://www.app.example/live/native/rank"));
        assertEquals(NativeScheme.LIVE_NATIVE_PLAY_BACK,
                NativeScheme.valueOfPackagePath("approuter://www.app.example/live/native/playback?lessonId=2"));
        // A deeper path under the same prefix, smallmath/playback, resolves to its own constant
        // and not to LIVE_NATIVE_PLAY_BACK.
        assertEquals(NativeScheme.LIVE_NATIVE_SMALLMATH_PLAY_BACK,
                NativeScheme.valueOfPackagePath("approuter://www.app.example/live/native/smallmath/playback"));
        assertEquals(NativeScheme.NONE,
                NativeScheme.valueOfPackagePath("approuter://www.app.example/live/native/unknown"));
    }
}
