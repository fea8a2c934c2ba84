/*
 * Drives English composition correction end to end under Robolectric, against a TestBackend that
 * serves replies from the folder each test names. photographAComposition opens the entry through
 * FunctionRouter and clicks the camera button. It then hands a real JPEG back as the camera's
 * result and builds the loading activity from the intent the home screen starts next. Each test
 * must create its backend before calling that helper, because tearDown stops it unconditionally.
 * One test follows the success reply to the detail screen and its edit action; the other follows
 * the error reply to the error screen.
 */
package com.baidu.homework.activity.search.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** English composition correction (G20): a photographed composition is uploaded and its correction shown. */
@RunWith(RobolectricTestRunner.class)
public class EnCompositionHomeActivityTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the router's entry, the camera's photo goes to the loading screen, which uploads it. */
    private EnCompositionSearchLoadingActivity photographAComposition() throws Exception {
        TestBackend.logIn("t-1");
        // the lesson screen that opens the entry
        Robolectric.buildActivity(WebActivity.class, WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup();
        Intent entry = FunctionRouter.createIntent(Function.EN_COMPOSITION_HOME_ACTIVITY, null);
        EnCompositionHomeActivity home = Robolectric.buildActivity(EnCompositionHomeActivity.class, entry).setup().get();
        home.findViewById(R.id.btn_camera).performClick();
        // The camera is started for a result, so its reply must be delivered later through
        // receiveResult with this same intent.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // A real 200 by 100 JPEG at quality 80 is written to the cache directory so the screen is
        // given a file that exists; its pixels are left blank.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "composition.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        // The photo's path travels back under CameraActivity.RESULT_DATA_FILE_PATH, and RESULT_OK
        // marks the shot as taken; with any other code the loading intent read next would not be
        // expected.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(CameraActivity.RESULT_DATA_FILE_PATH, photo.getPath()));
        Intent loading = shadowOf(home).getNextStartedActivity();
        assertEquals(EnCompositionSearchLoadingActivity.class.getName(), loading.getComponent().getClassName());
        // The loading screen only runs once it is built through setup, and the tests wait for it
        // to finish on its own.
        return Robolectric.buildActivity(EnCompositionSearchLoadingActivity.class, loading).setup().get();
    }

    @Test
    public void aPhotographedCompositionIsUploadedAndItsCorrectionShown() throws Exception {
        backend = new TestBackend("exercises");
        final EnCompositionSearchLoadingActivity loading = photographAComposition();
        // The loading screen finishes itself once the reply is handled, so the checks below read
        // the request log and the started intent only after that point.
        TestBackend.waitUntil(() -> loading.isFinishing());
        // Proves the photo actually reached the composition endpoint, not just that some screen
        // opened.
        assertTrue(backend.request("/search/submit/enzuoweneval") != null);

        Intent result = shadowOf(loading).getNextStartedActivity();
        assertEquals(EnCompositionDetailActivity.class.getName(), result.getComponent().getClassName());
        // The session id comes from the reply in the exercises folder and is passed on to the
        // detail screen as INPUT_SID.
        assertEquals("s9001", result.getStringExtra("INPUT_SID"));
        EnCompositionDetailActivity detail = Robolectric.buildActivity(EnCompositionDetailActivity.class, result).setup().get();
        // The detail page hands its HTML to loadDataWithBaseURL, so the score text is searched in
        // the last data given to the web view.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("得分：85"));

        // the text can be corrected again after editing
        detail.onRightButtonClicked(null);
        // Editing is opened for a result and carries the recognized text as INPUT_CONTENT, the
        // same sentence the reply returned.
        Intent modify = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("My best friend is Tom. He is tall and kind.", modify.getStringExtra("INPUT_CONTENT"));
    }

    @Test
    public void aCompositionTheServerCannotCorrectShowsItsMessage() throws Exception {
        // The error folder's reply makes the loading screen route to the error screen instead of
        // the detail screen.
        backend = new TestBackend("exercises/error");
        final EnCompositionSearchLoadingActivity loading = photographAComposition();
        TestBackend.waitUntil(() -> loading.isFinishing());
        Intent error = shadowOf(loading).getNextStartedActivity();
        assertEquals(EnCompositionErrorActivity.class.getName(), error.getComponent().getClassName());
        EnCompositionErrorActivity screen = Robolectric.buildActivity(EnCompositionErrorActivity.class, error).setup().get();
        // The message text is compared exactly, so any change to how the server's message is shown
        // breaks this check.
        assertEquals("没有识别到英文作文，请重新拍照", ((TextView) screen.findViewById(R.id.error_message)).getText().toString());
    }
}
