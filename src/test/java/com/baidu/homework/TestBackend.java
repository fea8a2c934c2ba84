package com.baidu.homework;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.utils.PreferenceStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test helper: the backend stand-in on a data folder, the app's host setting pointed at it, and
 * waiting for replies. Robolectric makes a new Application for each test in the same class loader,
 * so it first drops what the previous test's app left in static fields (the preference files that
 * PreferenceStore keeps open, the login manager, the image loader) and loads the token again, as a new process would.
 */
public class TestBackend {
    public final BackendServer server;

    public final int port;

    /** The stand-in on the folder src/test/resources/{folder}. */
    public TestBackend(String folder) throws Exception {
        this(new File("src/test/resources/" + folder));
    }

    public TestBackend(File data) throws Exception {
        ReflectionHelpers.setStaticField(PreferenceStore.class, "cache", new ArrayMap<String, SharedPreferences>());
        ReflectionHelpers.setStaticField(LoginManager.class, "instance", null);
        LoginManager.getInstance().clearPassportSession(RuntimeEnvironment.getApplication());
        if (NetRequestHelper.requestQueue != null) {
            // Volley's image loader waits for its own batch delivery, which the last test's looper dropped
            ReflectionHelpers.callStaticMethod(Class.forName("com.baidu.homework.common.net.NetQueueManager"), "init");
        }
        server = new BackendServer(data);
        port = server.start();
        PreferenceStore.putString(CommonPreference.HTTP_HOST, "http://127.0.0.1:" + port);
    }

    /** A copy of src/test/resources/{folder} in dir, with the file at path answering json instead. */
    public static File dataWith(File dir, String folder, String path, String json) throws Exception {
        Path from = new File("src/test/resources/" + folder).toPath();
        for (Path p : (Iterable<Path>) Files.walk(from).filter(Files::isRegularFile)::iterator) {
            Path to = dir.toPath().resolve(from.relativize(p).toString());
            Files.createDirectories(to.getParent());
            Files.copy(p, to);
        }
        if (path != null) {
            Files.write(new File(dir, path).toPath(), json.getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    public void stop() {
        server.stop();
    }

    /** A logged-in user, as a finished login leaves it. */
    public static void logIn(String token) {
        PassportManager.getInstance().setToken(token);
        UserInfo info = new UserInfo();
        info.uname = "小明";
        info.phone = "13800000000";
        LoginManager.getInstance().saveUserInfo(info);
    }

    /** The first logged request ("METHOD /path params") to the given path, or null. */
    public String request(String path) {
        for (String line : server.requests()) {
            String[] parts = line.split(" ", 3);
            if (parts.length > 1 && parts[1].equals(path)) {
                return line;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies come back on it), or fails. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /**
     * Runs the main looper's tasks one at a time until the condition holds, or fails: a reply that
     * comes back after that task stays queued (for a screen left before a reply arrives).
     */
    public static void stepUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (condition.call()) {
                return;
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        fail("timed out waiting");
    }

    /** Lets pending replies arrive, for checks that nothing more happens. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The text of the latest toast; the app's toasts carry it in their own view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        View text = toast == null || toast.getView() == null ? null
                : toast.getView().findViewById(com.dradenor.lib.R.id.common_toast_message);
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view showing the text in the latest dialog (or its nearest clickable parent). */
    public static void clickInDialog(String text) {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the view under root showing the text (or its nearest clickable parent). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no \"" + text + "\" on the screen");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
