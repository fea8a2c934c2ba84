/*
 * Drives one share through ShareUtilServiceImpl inside a Robolectric activity and records each
 * ShareListener callback as a string in results, so the whole callback sequence can be compared at
 * once. A TestBackend is started before each test and stopped after it; the share picture URL
 * points at its port. The test taps the friend channel of the dialog the share opens, waits for
 * two callbacks, and checks that a start is followed by a failure with code -1 and by the
 * not-installed toast.
 */
package com.baidu.homework.router;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.livecommon.util.ShareListener;
import com.baidu.homework.router.service.ShareUtilService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A share through the app's share service (/app/service/share): its dialog, WeChat picked, and WeChat absent. */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so each test gets its own server port.
     */
    private TestBackend backend;
    /**
     * Callbacks are appended in arrival order; the final assertion compares its toString form,
     * e.g. [start WEIXIN_FRIEND, failed WEIXIN_FRIEND -1].
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("push/share");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void shareToWeChatWithoutWeChatAnswersFailed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the share copies its pictures there
        Activity page = Robolectric.setupActivity(Activity.class);
        // the provider registered at /app/service/share (no ARouter route table is generated in this build)
        ShareUtilService service = new ShareUtilServiceImpl();
        service.share(page, "好课推荐", "一起来上课", "http://www.app.example/course?id=1",
                "http://127.0.0.1:" + backend.port + "/static/share.png", "http://www.app.example/course?id=1",
                0, "course", "detail", false, new ShareListener() {
                    @Override
                    public void onShareStart(Channel channel) {
                        results.add("start " + channel);
                    }

                    @Override
                    public void onShareFailed(Channel channel, int code, String reason) {
                        results.add("failed " + channel + " " + code);
                    }

                    @Override
                    public void onShareSuccess(Channel channel) {
                        results.add("ok " + channel);
                    }

                    @Override
                    public void onShareCancel(Channel channel) {
                        results.add("cancel " + channel);
                    }
                });

        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_friend).performClick();
        // Waiting for exactly two entries, not asserting straight after the click, lets a delayed
        // callback land first; a third entry would still fail the comparison below.
        TestBackend.waitUntil(() -> results.size() == 2);

        assertEquals("[start WEIXIN_FRIEND, failed WEIXIN_FRIEND -1]", results.toString());
        // The same failure is also shown to the user as a toast, compared against the string
        // resource rather than literal text.
        assertEquals(page.getString(R.string.common_weixin_not_installed), TestBackend.latestToast());
    }
}
