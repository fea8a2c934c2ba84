package com.baidu.homework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** External links are rewritten to the page path of RoutePageList that contains their path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouteUriHelperTest {

    @Test
    public void knownPathsAreRewrittenUnknownOnesDropped() {
        Uri full = RouteUriHelper.resolveUri(Uri.parse("airclass://www.app.example/basework/live/coursedetail?courseId=7"));
        assertEquals("airclass://www.app.example/basework/live/coursedetail?courseId=7", full.toString());

        // A part of a listed path stands for the whole of it.
        Uri part = RouteUriHelper.resolveUri(Uri.parse("airclass://www.app.example/live/rank?lessonId=3"));
        assertEquals("airclass://www.app.example/basework/live/rank?lessonId=3", part.toString());

        assertNull(RouteUriHelper.resolveUri(Uri.parse("airclass://www.app.example/no/such/page")));
        assertNull(RouteUriHelper.resolveUri(null));
    }
}
