/*
 * Covers the web screen's media actions. A picture opens in the photo viewer, and a link goes out
 * as an ACTION_VIEW intent. Without the camera permission a camera upload is answered with status
 * -1, and an ad download without storage is answered with result 1. A separate test starts the
 * photo viewer on a list whose first entry is a URL and checks that the viewer fetches it from a
 * local backend. Only that test runs a backend, served from stubs/backend/data.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.photo.PhotoShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** K8: a page shows a picture large, opens a link in the phone's browser, and asks for a download. */
@RunWith(RobolectricTestRunner.class)
public class MediaActionsTest {
    private WebActivity host;
    private HybridWebView page;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @Test
    public void pictureOpensLargeAndALinkOpensInTheBrowser() {
        // Opening the viewer only starts an intent, so no backend is running for this call.
        page.callNativeAction("showWebLargePicture", "{\"imageUrl\":\"http://127.0.0.1:9/a.png\"}");
        assertEquals(PhotoShowActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        page.callNativeAction("openPhoneWebPager", "{\"url\":\"http://127.0.0.1:9/help.html\"}");
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URL is passed on unchanged as the intent's data.
        assertEquals("http://127.0.0.1:9/help.html", view.getDataString());
    }

    @Test
    public void aPictureListWhoseFirstIsALinkDownloadsThePicture() throws Exception {
        // This backend serves stubs/backend/data rather than actions/data; try/finally stops it
        // even when the wait times out.
        TestBackend backend = new TestBackend(new File("stubs/backend/data"));
        try {
            ArrayList<String> paths = new ArrayList<>();
            paths.add("http://127.0.0.1:" + backend.port + "/push/photo.png");
            Robolectric.buildActivity(PhotoShowActivity.class, PhotoShowActivity.createIntent(host, paths, "", false, false)).setup();
            // The viewer is proven to download the picture by the backend recording a request for
            // its path.
            TestBackend.waitUntil(() -> backend.request("/push/photo.png") != null);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aPhotoWithoutTheCameraPermissionIsAnsweredFailed() {
        // No test here grants the camera permission, so the action fails at once with status -1.
        page.callNativeAction("cameraUpload", "{\"type\":1}");
        assertEquals("javascript:cameraUploadCallback({\"status\":-1});void(0);", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aDownloadWithoutStorageIsAnsweredFailed() {
        // No test here mounts external storage, so the download is refused and answered at once
        // with result 1.
        page.callNativeAction("adStat", "{\"url\":\"http://127.0.0.1:9/app.apk\"}");
        assertEquals("javascript:adStatCallback({\"result\":1});void(0);", shadowOf(page).getLastLoadedUrl());
    }
}
