/*
 * Sends requests through NetRequestHelper to a local backend serving the net resource folder. Each
 * test checks both what went out, read from the server's request log, and what came back.
 * Listeners built here store each result in the response or error field. waitFor keeps stepping
 * the main looper until one of them is set, because replies are delivered there. Tests cover GET
 * and POST parameters, parsing into the model class, errNo replies and transport failures as
 * NetError, common URL params, download with its cache, and a network image.
 */
package com.baidu.homework.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.model.v1.Attentionlist;
import com.baidu.homework.common.net.model.v1.Attentionlist$Input;
import com.baidu.homework.common.net.model.v1.ChargeTokenCoinList;
import com.baidu.homework.common.net.model.v1.ChargeTokenCoinList$Input;
import com.baidu.homework.common.net.model.v1.common.Sessionpasswordcheck;
import com.baidu.homework.common.net.model.v1.common.Sessionpasswordcheck$Input;
import com.baidu.homework.common.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import com.baidu.homework.TestBackend;

/**
 * Requests through NetRequestHelper to the backend stand-in: params as the Input gives them, the
 * reply's data parsed into the Input's class, errNo replies and transport failures reaching the
 * error listener as NetError, and a network image shown by RecyclingImageView.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRequestHelperTest {
    private BackendServer server;
    private Activity activity;

    /**
     * Set by whichever listener fires. A test that sends a second request must clear error first,
     * because waitForResult stops as soon as either field is non-null.
     */
    private Object response;
    private NetError error;

    @Before
    public void setUp() throws Exception {
        server = new TestBackend("net").server;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Generic so each call site names the model class the reply is parsed into. The result is
     * still kept as Object and cast in the test.
     */
    private <T> NetResponseListener<T> onResponse() {
        return new NetResponseListener<T>() {
            @Override
            public void onResponse(T r) {
                response = r;
            }
        };
    }

    private NetErrorListener onError() {
        return new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError e) {
                error = e;
            }
        };
    }

    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Gives up after ten seconds of wall time, so a lost reply makes the following assertions
        // fail instead of hanging the run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // replies are posted to the main looper; images after Volley's short batching delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives background network threads time to work between looper steps.
            Thread.sleep(10);
        }
        // A final idle runs anything posted by a reply that arrived during the last pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForResult() throws Exception {
        waitFor(() -> response != null || error != null);
    }

    @Test
    public void getRequestCarriesParamsInQueryAndParsesData() throws Exception {
        // buildInput(2, 20) supplies pn=2 and rn=20. This request goes out as a GET, so both
        // values travel in the query string.
        NetRequestHelper.request(activity, Attentionlist$Input.buildInput(2, 20), this.<Attentionlist>onResponse(), onError());
        waitForResult();

        assertNull(error);
        Attentionlist list = (Attentionlist) response;
        assertEquals(1, list.hasMore);
        assertEquals("王老师", list.teacherList.get(0).teacherName);
        assertEquals(1001L, list.teacherList.get(0).teacherUid);
        List<String> log = server.requests();
        assertEquals(1, log.size());
        assertTrue(log.get(0), log.get(0).startsWith("GET /course/student/attentionlist "));
        // Joining the Input's params with the common params must leave no empty pair, which would
        // show up as &&.
        assertTrue(log.get(0), !log.get(0).contains("&&"));
        assertTrue(log.get(0), log.get(0).contains("pn=2") && log.get(0).contains("rn=20"));
    }

    @Test
    public void errNoReplyReachesErrorListenerWithItsCode() throws Exception {
        // a known errNo maps to its constant, sent as a POST form
        NetRequestHelper.request(activity, ChargeTokenCoinList$Input.buildInput(3, 15), this.<ChargeTokenCoinList>onResponse(), onError());
        waitForResult();
        assertNull(response);
        // The reply's errNo is mapped to the shared NetErrorCodes constant, so an identity
        // comparison holds.
        assertSame(NetErrorCodes.LOGIN_REQUIRED, error.getErrorCode());
        String line = server.requests().get(0);
        assertTrue(line, line.startsWith("POST /napi/user/chargetokencoinlist "));
        assertTrue(line, line.contains("pn=3") && line.contains("rn=15"));

        // an unknown errNo keeps its number and the server's text
        error = null;
        NetRequestHelper.request(activity, Sessionpasswordcheck$Input.buildInput("13800000000", "x y"), this.<Sessionpasswordcheck>onResponse(), onError());
        waitForResult();
        assertNull(response);
        // An errNo of 21050 maps to no constant, so the code keeps the raw number and the server's
        // errorInfo text.
        assertEquals(21050, error.getErrorCode().getErrorNo());
        assertEquals("验证次数过多", error.getErrorCode().getErrorInfo());
        // The password param is form-encoded, so its space arrives as a plus sign.
        assertTrue(server.requests().get(1), server.requests().get(1).contains("oldpassword=x+y"));
    }

    @Test
    public void transportFailureReachesErrorListenerAsNetworkError() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the connect fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Requests take their host from this preference, so this sends the next request to the
        // closed port.
        PreferenceStore.putString(CommonPreference.HTTP_HOST, "http://127.0.0.1:" + closedPort);

        NetRequestHelper.request(activity, Attentionlist$Input.buildInput(1, 10), this.<Attentionlist>onResponse(), onError());
        waitForResult();

        assertNull(response);
        assertSame(NetErrorCodes.NETWORK_ERROR, error.getErrorCode());
    }

    @Test
    public void aUrlWithoutQueryTakesTheCommonParamsAfterAQuestionMark() {
        TestBackend.logIn("t-1");
        // Without a query, ? is added and the common params follow after &, giving ?&ZYBUSS=t-1.
        // With a query such as a=1, they are appended after it as &ZYBUSS=t-1.
        assertEquals("http://127.0.0.1/x?&ZYBUSS=t-1", NetRequestHelper.buildUrl("http://127.0.0.1/x"));
        assertEquals("http://127.0.0.1/x?a=1&ZYBUSS=t-1", NetRequestHelper.buildUrl("http://127.0.0.1/x?a=1"));
    }

    @Test
    public void downloadWritesFileAndKeepsItForGetCachedFile() throws Exception {
        String url = PreferenceStore.getString(CommonPreference.HTTP_HOST) + "/img/avatar.png";
        // Before any download, the cache has no file for this URL and returns null.
        assertNull(NetRequestHelper.getCachedFile(url, "copy.png"));

        NetRequestHelper.download(activity, url, this.<File>onResponse(), onError());
        waitForResult();

        assertNull(error);
        byte[] expected = java.nio.file.Files.readAllBytes(new File("src/test/resources/net/img/avatar.png").toPath());
        assertTrue(java.util.Arrays.equals(expected, java.nio.file.Files.readAllBytes(((File) response).toPath())));
        // After the download, the same URL gives a copy under the requested name with identical
        // bytes.
        File copy = NetRequestHelper.getCachedFile(url, "copy.png");
        assertEquals("copy.png", copy.getName());
        assertTrue(java.util.Arrays.equals(expected, java.nio.file.Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void recyclingImageViewShowsImageFromServer() throws Exception {
        FrameLayout root = new FrameLayout(activity);
        final RecyclingImageView imageView = new RecyclingImageView(activity);
        root.addView(imageView, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        // Idling attaches and lays out the 100x100 view before bind is called.
        shadowOf(Looper.getMainLooper()).idle();

        imageView.bind(PreferenceStore.getString(CommonPreference.HTTP_HOST) + "/img/avatar.png", 0, 0);
        waitFor(() -> imageView.getDrawable() instanceof BitmapDrawable);

        assertTrue(imageView.getDrawable() instanceof BitmapDrawable);
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        assertNotNull(drawable.getBitmap());
        // The bitmap keeps the file's own 24 by 16 size rather than the 100 by 100 view size.
        assertEquals(24, drawable.getBitmap().getWidth());
        assertEquals(16, drawable.getBitmap().getHeight());
        assertTrue(server.requests().contains("GET /img/avatar.png"));
    }
}
