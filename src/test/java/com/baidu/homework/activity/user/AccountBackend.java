package com.baidu.homework.activity.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test helper of the account tests: the backend stand-in on a data folder of
 * src/test/resources/account, the app's host setting pointed at it, and waiting for replies.
 */
public class AccountBackend {
    public final BackendServer server;

    public final int port;

    public AccountBackend(String folder) throws Exception {
        this(new File("src/test/resources/account/" + folder));
    }

    public AccountBackend(File data) throws Exception {
        server = new BackendServer(data);
        port = server.start();
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE)
                .edit().putString("HTTP_HOST", "http://127.0.0.1:" + port).commit();
        PassportManager.getInstance().setToken("");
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

    /** Lets pending replies arrive, for checks that nothing more happens. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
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
