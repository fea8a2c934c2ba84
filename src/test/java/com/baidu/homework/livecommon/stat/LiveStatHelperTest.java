/*
 * Pins the strings that LiveStatHelper's URL and parameter builders produce for fixed inputs.
 */
package com.baidu.homework.livecommon.stat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Page URLs of course cards carry their source fields; empty ones are left out. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class LiveStatHelperTest {

    @Test
    public void sourceFieldsBecomeQueryParameters() {
        // The base already has a query, so fields are joined with &; the third and fifth arguments
        // become fr and lastfrom, and empty ones add nothing.
        assertEquals("https://m.example/course?id=1&fr=banner&lastfrom=home",
                LiveStatHelper.buildUrl("https://m.example/course?id=1", "", "banner", "", "home", ""));
        // With no query, the first field starts with ?, and the value is encoded, so a/b becomes
        // a%2Fb.
        assertEquals("https://m.example/teacher?prefrom=card&logpath=a%2Fb",
                LiveStatHelper.buildStatUrl("https://m.example/teacher", "card", "", "", "", "a/b"));
        // A null base gives an empty string even when a field is set.
        assertEquals("", LiveStatHelper.buildUrl(null, "", "x", "", "", ""));
        // Values are percent-encoded as UTF-8.
        assertEquals("a=1&b=%E4%B8%AD", LiveStatHelper.buildParams("a", "1", "b", "中"));
        // Empty parts are dropped and the rest are joined with underscores.
        assertEquals("word_k", LiveStatHelper.buildLogParams("word", "", "k"));
    }
}
