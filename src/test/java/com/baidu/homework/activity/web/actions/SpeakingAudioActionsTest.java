/*
 * Checks two speaking-page actions on the web screen. TimeSynchronization answers the whole
 * seconds elapsed since startTime by the server clock, less five, and answers an error message
 * when startTime is missing. ZybPlayAudio answers code "4" when no audio file is named and when
 * the named file cannot be opened, each with its own message.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K12: a page learns how long ago its start time was by the server's clock, and has audio played. */
@RunWith(RobolectricTestRunner.class)
public class SpeakingAudioActionsTest {
    private HybridWebView page;

    @Before
    public void setUp() {
        WebActivity host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @Test
    public void timeSinceTheStartLessFiveSecondsIsAnsweredAndAMissingStartIsAnError() {
        // A start 65,500 ms before server time is answered 60: 65.5 s less five leaves 60.5, and
        // only the whole seconds are kept. The half second of slack also keeps the answer at 60 if
        // a few milliseconds pass before the action reads the clock.
        page.callNativeAction("TimeSynchronization", "{\"startTime\":\"" + (TimeUtils.getServerTime() - 65500) + "\"}");
        assertEquals("javascript:TimeSynchronizationCallback({\"timeDifference\":60});void(0);", shadowOf(page).getLastLoadedUrl());
        page.callNativeAction("TimeSynchronization", "{}");
        // Without startTime the answer carries only an error message and no timeDifference.
        assertEquals("javascript:TimeSynchronizationCallback({\"errMsg\":\"开始时间错误\"});void(0);", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void audioWithoutAFileOrWithAFileThatIsNotThereIsAnsweredCode4() {
        page.callNativeAction("ZybPlayAudio", "{\"remote\":1}");
        // With no audio named, the answer is code "4", as a string, with the file-not-found
        // message.
        assertEquals("javascript:ZybPlayAudioCallback({\"code\":\"4\",\"errMsg\":\"找不到文件\"});void(0);", shadowOf(page).getLastLoadedUrl());
        page.callNativeAction("ZybPlayAudio", "{\"audio\":\"no_such_sound.mp3\"}");
        // A named file that cannot be opened gets the same code "4" but the player-failed message
        // instead.
        assertEquals("javascript:ZybPlayAudioCallback({\"code\":\"4\",\"errMsg\":\"打开播放器失败\"});void(0);", shadowOf(page).getLastLoadedUrl());
    }
}
