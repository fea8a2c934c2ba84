package com.baidu.homework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * The start command's runner (README "Start"; run by start.sh, not by the test command: its name
 * does not end in Test). It starts the backend stand-in on a data folder, points the app's host
 * setting at it, starts the app from its manifest (Application, then the launcher activity) and
 * takes the steps of a file, writing NN.png and NN.txt into an output folder after each.
 * System properties: steps (file), data (folder, default stubs/backend/data), out (folder).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = StartRunner.ShadowPageCalls.class)
public class StartRunner {

    /** Keeps the script calls that the app makes on its pages (javascript: loads), listed in NN.txt. */
    @org.robolectric.annotation.Implements(WebView.class)
    public static class ShadowPageCalls extends org.robolectric.shadows.ShadowWebView {
        static final List<String> calls = new ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected void loadUrl(String url) {
            if (url != null && url.startsWith("javascript:") && !url.contains("window.fePage")) {
                calls.add(url);
            }
            super.loadUrl(url);
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Object[]> callers = new HashMap<>();
    private BackendServer server;
    private File out;
    private int shot;
    private int toastsSeen;
    private int requestsSeen;
    private File data; // part push: the data folder (files of `pick` and `sdcard` steps)
    private String host; // part push: the stand-in's address, written where a step says ${host}
    private Object[] pendingPick; // part push: {caller, intent} of the latest request for a result that no activity took
    private ShadowActivity.PermissionsRequest answered; // the permission request a `grant` step answered last
    private List<android.content.ContentProviderOperation> contactsSeen; // the address book's latest batch, shown once

    @Test
    public void run() throws Exception {
        data = new File(System.getProperty("data", "stubs/backend/data"));
        out = new File(System.getProperty("out", "target/start"));
        out.mkdirs();
        File[] old = out.listFiles();
        if (old != null) {
            for (File f : old) {
                if (f.getName().matches("\\d+\\.(png|txt)")) {
                    f.delete();
                }
            }
        }
        server = new BackendServer(data);
        int port = server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The host setting that Config.getHost() reads (PreferenceStore: CommonPreference.HTTP_HOST).
            app.getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE)
                    .edit().putString("HTTP_HOST", "http://127.0.0.1:" + port).commit();
            host = "http://127.0.0.1:" + port;
            // part push: a phone with its storage card mounted (the share and the photos keep files there)
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            // a screen of an app that is not installed (one the package manager lacks): the app's call fails, as on a device
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().addMonitor(new android.app.Instrumentation.ActivityMonitor() {
                @Override
                public android.app.Instrumentation.ActivityResult onStartActivity(Intent intent) {
                    if (intent.getComponent() != null && app.getPackageManager().resolveActivity(intent, 0) == null) {
                        throw new android.content.ActivityNotFoundException("not installed: " + intent.getComponent());
                    }
                    return null;
                }
            });
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            start(launch);
            settle(true);
            snapshot("launch");
            String stepsFile = System.getProperty("steps");
            if (stepsFile != null && !stepsFile.isEmpty()) {
                for (String line : Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8)) {
                    line = line.trim().replace("${host}", host);
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    if (stack.isEmpty()) {
                        System.out.println("the app has no activity left; step not taken: " + line);
                        break;
                    }
                    String note = step(line);
                    settle(line.equals("wait"));
                    snapshot(line + (note == null ? "" : "  (" + note + ")"));
                }
            }
        } finally {
            server.stop();
        }
    }

    private String step(String line) throws Exception {
        String[] p = line.split("\\s+", 3);
        String cmd = p[0];
        String arg = p.length > 1 ? line.substring(line.indexOf(p[1])) : "";
        switch (cmd) {
            case "click": {
                int times = 1; // "click NAME *N": N quick taps in a row
                if (arg.matches(".+ \\*\\d+")) {
                    times = Integer.parseInt(arg.substring(arg.lastIndexOf('*') + 1));
                    arg = arg.substring(0, arg.lastIndexOf(" *"));
                }
                View v = find(arg);
                if (v == null) {
                    return "no view " + arg;
                }
                while (!v.isClickable() && v.getParent() instanceof View) {
                    if (v.getParent() instanceof AdapterView) {
                        // a list row: the list's item click, as a tap on the row gives
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        int position = list.getPositionForView(v);
                        list.performItemClick(v, position, list.getItemIdAtPosition(position));
                        return null;
                    }
                    v = (View) v.getParent();
                }
                if (!v.isEnabled()) {
                    return "disabled: the tap does nothing";
                }
                for (int i = 0; i < times; i++) {
                    v.performClick();
                }
                return null;
            }
            case "type": {
                View v = find(p[1]);
                if (v instanceof android.widget.RatingBar) {
                    // stars, as the user's touch sets them (study)
                    android.widget.RatingBar bar = (android.widget.RatingBar) v;
                    Method set = android.widget.ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
                    set.setAccessible(true);
                    set.invoke(bar, Math.round(Float.parseFloat(p[2]) * bar.getMax() / bar.getNumStars()), true, false);
                    Method done = android.widget.RatingBar.class.getDeclaredMethod("dispatchRatingChange", boolean.class);
                    done.setAccessible(true);
                    done.invoke(bar, true);
                    return null;
                }
                if (!(v instanceof TextView)) {
                    return "no text field " + p[1];
                }
                ((TextView) v).setText(p.length > 2 ? p[2] : "");
                return null;
            }
            case "back": {
                // the top window's key dispatch: the dialog's (its key listener first), else the activity's
                android.view.Window.Callback a = topDialog() != null ? topDialog() : top();
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return null;
            }
            case "wait":
                return null;
            case "grant":
                // the user allows the system's permission dialog
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg.split("\\s+"));
                return answerPermissions();
            case "js":
                return js(p[1], p.length > 2 ? p[2] : "{}");
            case "link": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                if (ri == null) {
                    return "no activity takes " + arg;
                }
                intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                start(intent);
                return null;
            }
            case "push": // part push: a push message (its custom JSON) reaches the app's Umeng handler
                return push(arg);
            case "notification": // part push: click or dismiss the latest notification
                return notification(arg);
            case "broadcast": // part push: broadcast <action> [key=value ...]
                return broadcast(p.length > 1 ? line.substring(line.indexOf(p[1])).split("\\s+") : new String[0]);
            case "scroll": { // part push: scroll <list id name>: the list scrolls to its last row
                View v = find(arg);
                if (!(v instanceof android.widget.AbsListView)) {
                    return "no list " + arg;
                }
                ((android.widget.AbsListView) v).setSelection(((android.widget.AbsListView) v).getCount() - 1);
                return null;
            }
            case "pick": // part push: the gallery answers the pending pick (no app here takes it) with a file of the data folder
                return pick(arg);
            case "sdcard": // part push: sdcard <file of the data folder> <name>: the file is put in the storage card's root
                java.nio.file.Files.copy(new File(data, p[1]).toPath(), new File(android.os.Environment.getExternalStorageDirectory(),
                        p.length > 2 ? p[2] : new File(p[1]).getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                return null;
            case "sms": // part push: a text message arrives (SMS_RECEIVED, ordered, with its PDU)
                RuntimeEnvironment.getApplication().sendOrderedBroadcast(smsIntent(arg), null);
                return null;
            case "lcs": // part live: the long-connection server sends a message of that product (lcs <product> <json>)
                server.lcs(p[1], p.length > 2 ? p[2] : "{}");
                return null;
            default:
                return "unknown step";
        }
    }

    /**
     * The page in the top screen's uppermost web view calls an H5 bridge action: the action goes to the
     * web view's own dispatch, its JavaScript interface method that takes an action name and its
     * JSON.
     */
    private String js(String action, String json) throws Exception {
        WebView web = topWeb(root());
        if (web == null) {
            return "no web view";
        }
        for (Class<?> c = web.getClass(); c != null && c != WebView.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Class<?>[] t = m.getParameterTypes();
                if (m.isAnnotationPresent(JavascriptInterface.class) && t.length == 2 && t[0] == String.class && t[1] == String.class) {
                    m.setAccessible(true);
                    m.invoke(web, action, json);
                    return null;
                }
            }
        }
        return "the web view has no bridge dispatch";
    }

    /** The system's dialog answers the top activity's latest request once it holds all that the request asks. */
    private String answerPermissions() {
        ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
        if (r == null || r == answered) {
            return null;
        }
        int[] results = new int[r.requestedPermissions.length];
        for (String permission : r.requestedPermissions) {
            if (top().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return "still asked: " + permission;
            }
        }
        answered = r;
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results); // all 0: granted
        return null;
    }

    /** The shown web view drawn last under v (later children draw over earlier ones), the one on top. */
    private static WebView topWeb(View v) {
        WebView top = v instanceof WebView && v.isShown() ? (WebView) v : null;
        for (int i = 0; v instanceof ViewGroup && !(v instanceof WebView) && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = topWeb(((ViewGroup) v).getChildAt(i));
            top = w != null ? w : top;
        }
        return top;
    }

    // ---- part push: push messages, notifications, broadcasts ----

    /** Delivers a notification message, as the push channel hands it on, to the handler that UmengPushUtil.registerPush sets. */
    private String push(String custom) throws Exception {
        org.json.JSONObject body = new org.json.JSONObject().put("title", "").put("text", "").put("custom", custom);
        org.json.JSONObject raw = new org.json.JSONObject().put("display_type", "notification")
                .put("msg_id", "run" + shot).put("body", body);
        new com.telvonia.flip.common.push.umeng.UmengPushHandler()
                .handleMessage(RuntimeEnvironment.getApplication(), new com.umeng.message.entity.UMessage(raw));
        return null;
    }

    private String notification(String what) throws Exception {
        List<android.app.Notification> all = shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (all.isEmpty()) {
            return "no notification";
        }
        android.app.Notification n = all.get(0);
        for (android.app.Notification each : all) {
            n = each.when > n.when ? each : n; // the latest posted
        }
        ("dismiss".equals(what) ? n.deleteIntent : n.contentIntent).send();
        return null;
    }

    private String broadcast(String[] words) {
        if (words.length == 0) {
            return "no action";
        }
        Intent intent = new Intent(words[0]);
        for (int i = 1; i < words.length; i++) {
            String[] kv = words[i].split("=", 2);
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        return null;
    }

    private String pick(String file) throws Exception {
        if (pendingPick == null) {
            return "nothing asks for a picture";
        }
        Activity caller = ((ActivityController<?>) pendingPick[0]).get();
        Uri picked = Uri.parse("content://media/external/images/media/" + shot);
        shadowOf(caller.getContentResolver()).registerInputStream(picked,
                new java.io.ByteArrayInputStream(Files.readAllBytes(new File(data, file).toPath())));
        shadowOf(caller).receiveResult((Intent) pendingPick[1], Activity.RESULT_OK, new Intent().setData(picked));
        pendingPick = null;
        return null;
    }

    /** SMS_RECEIVED as the phone sends it: one SMS-DELIVER PDU (3GPP, UCS-2 text) from 10690000. */
    public static Intent smsIntent(String text) {
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        // no service centre; SMS-DELIVER; sender 8 digits, unknown type, in swapped BCD; PID 0; UCS-2
        int[] head = {0x00, 0x04, 0x08, 0x81, 0x01, 0x96, 0x00, 0x00, 0x00, 0x08,
                0x62, 0x21, 0x51, 0x80, 0x00, 0x00, 0x23, ud.length};
        for (int b : head) {
            pdu.write(b);
        }
        pdu.write(ud, 0, ud.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    // ---- the activity stack ----

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Activity start(Intent intent) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = pm.resolveActivity(intent, 0);
            if (ri == null) {
                System.out.println("no activity for " + intent);
                return null;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        ActivityInfo info;
        try {
            info = pm.getActivityInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("not installed (the app's call failed): " + cn.getClassName());
            return null;
        }
        boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.getClass().getName().equals(cn.getClassName()) && (clearTop || (reuse && i == stack.size() - 1))) {
                boolean covered = i < stack.size() - 1;
                while (stack.size() > i + 1) {
                    ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                    c.get().finish();
                    close(c);
                }
                if (reuse) { // as on a device: paused (or brought back from stopped), the new intent, resumed
                    (covered ? stack.get(i).restart() : stack.get(i).pause()).newIntent(intent).resume();
                    return stack.get(i).get();
                }
                close(stack.remove(i));
                break;
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.remove(stack.size() - 1));
            }
        }
        Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        intent = new Intent(intent).setComponent(cn); // a copy: the caller's results are keyed on its intent as sent
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent);
        ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (prev != null && !prev.get().isFinishing()) {
            prev.pause();
        }
        stack.add(next);
        next.setup();
        if (prev != null && !prev.get().isFinishing() && stack.contains(prev)) {
            prev.stop();
        }
        return next.get();
    }

    private void close(ActivityController<? extends Activity> c) {
        // a result goes back to the activity that asked for it
        Object[] caller = callers.remove(c.get());
        if (caller != null && stack.contains(caller[0])) {
            ShadowActivity finished = shadowOf(c.get());
            shadowOf(((ActivityController<?>) caller[0]).get()).receiveResult((Intent) caller[1],
                    finished.getResultCode(), finished.getResultIntent());
        }
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException e) {
            System.out.println("closing " + c.get().getClass().getName() + ": " + e);
        }
    }

    /** Runs the main looper, starts the activities asked for and closes the finished ones, until none is left to do. */
    private void settle(boolean network) throws Exception {
        long quietSince = System.currentTimeMillis();
        int seen = server.requests().size();
        long end = System.currentTimeMillis() + (network ? 20000 : 3000);
        while (System.currentTimeMillis() < end) {
            boolean busy = false;
            // the app's clock goes on as the real one does, so delayed messages and timers run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ActivityController<? extends Activity> caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller.get()).getNextStartedActivityForResult();
                Activity started = start(next);
                if (started != null && forResult != null && forResult.requestCode >= 0) {
                    callers.put(started, new Object[]{caller, forResult.intent});
                } else if (started == null && forResult != null && next.getComponent() == null) {
                    pendingPick = new Object[]{caller, forResult.intent}; // part push: a `pick` step answers it
                }
                busy = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(stack.remove(i));
                    busy = true;
                    if (i == stack.size() && i > 0) {
                        stack.get(i - 1).restart().resume();
                    }
                }
            }
            if (stack.isEmpty()) {
                return;
            }
            int n = server.requests().size();
            if (busy || n != seen) {
                seen = n;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > (network ? 1500 : 300)) {
                return;
            }
            Thread.sleep(50);
        }
    }

    // ---- finding views and writing the screen ----

    private Dialog topDialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                top = d;
            }
        }
        return top;
    }

    private View root() {
        Dialog d = topDialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View find(String name) {
        List<View> views = new ArrayList<>();
        Dialog d = topDialog();
        if (d != null) {
            views.addAll(all(d.getWindow().getDecorView()));
        }
        for (View pv : popups()) { // a shown popup window lies above the screen
            views.addAll(0, all(pv));
        }
        views.addAll(all(top().getWindow().getDecorView()));
        for (View v : views) {
            if (v.isShown() && name.equals(idName(v))) {
                return v;
            }
        }
        for (View v : views) {
            if (v.isShown() && v instanceof TextView && name.equals(((TextView) v).getText().toString().trim())) {
                return v;
            }
        }
        return null;
    }

    /** The root views of the shown popup windows (WindowManagerGlobal's views). */
    @SuppressWarnings("unchecked")
    private static List<View> popups() {
        List<View> list = new ArrayList<>();
        try {
            Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            for (View v : new ArrayList<>((List<View>) f.get(g))) {
                if (v.getClass().getName().startsWith("android.widget.PopupWindow") && v.isShown()) {
                    list.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static List<View> all(View root) {
        List<View> list = new ArrayList<>();
        list.add(root);
        for (int i = 0; i < list.size(); i++) {
            View v = list.get(i);
            if (v instanceof ViewGroup && !(v instanceof WebView)) {
                ViewGroup g = (ViewGroup) v;
                for (int j = 0; j < g.getChildCount(); j++) {
                    list.add(g.getChildAt(j));
                }
            }
        }
        return list;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void snapshot(String label) throws Exception {
        String nn = String.format("%02d", shot++);
        StringBuilder sb = new StringBuilder();
        sb.append("step: ").append(label).append('\n');
        if (stack.isEmpty()) {
            sb.append("activity: none (the app has closed)\n");
        } else {
            Activity a = top();
            sb.append("activity: ").append(a.getClass().getName()).append('\n');
            texts(a.getWindow().getDecorView(), sb);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    sb.append("dialog: ").append(d.getClass().getName()).append('\n');
                    texts(d.getWindow().getDecorView(), sb);
                }
            }
            for (View pv : popups()) {
                sb.append("popup:\n");
                texts(pv, sb);
            }
            writePng(new File(out, nn + ".png"), a);
        }
        for (String call : ShadowPageCalls.calls) {
            sb.append("page call: ").append(call.length() > 200 ? call.substring(0, 200) + "..." : call).append('\n');
        }
        ShadowPageCalls.calls.clear();
        for (android.app.Notification n : shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            sb.append("notification: ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                    .append(" / ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        }
        List<android.content.ContentProviderOperation> contacts = shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentProviderOperations(android.provider.ContactsContract.AUTHORITY);
        for (android.content.ContentProviderOperation op : contacts == contactsSeen ? new ArrayList<android.content.ContentProviderOperation>() : contacts) {
            // the address book's batch (no contacts app here), a photo's bytes left out
            sb.append("contacts written: ").append(op.toString().replaceAll("\\[[-0-9, ]{40,}\\]", "[bytes]")).append('\n');
        }
        contactsSeen = contacts;
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            sb.append("service started: ").append(service.getComponent()).append(' ').append(service.getExtras()).append('\n');
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            View view = ShadowToast.getLatestToast().getView();
            for (View v : view == null ? new ArrayList<View>() : all(view)) {
                if (text == null && v instanceof TextView) {
                    text = ((TextView) v).getText().toString(); // the app's own toast view
                }
            }
            sb.append("toast: ").append(text).append('\n');
        }
        List<String> req = server.requests();
        for (String r : req.subList(requestsSeen, req.size())) {
            sb.append("request: ").append(r).append('\n');
        }
        requestsSeen = req.size();
        Files.write(new File(out, nn + ".txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void texts(View root, StringBuilder sb) {
        for (View v : all(root)) {
            if (!v.isShown()) {
                continue;
            }
            String id = idName(v);
            if (v instanceof WebView) {
                sb.append("  [").append(id).append("] web page: ").append(((WebView) v).getUrl()).append('\n');
            } else if (v instanceof android.widget.VideoView) { // the video a video screen plays
                sb.append("  [").append(id).append("] video: ").append(shadowOf((android.widget.VideoView) v).getVideoURIString()).append('\n');
            } else if (v instanceof TextView) {
                TextView t = (TextView) v;
                String text = t.getText().toString().trim();
                if (text.isEmpty() && v instanceof EditText && t.getHint() != null) {
                    text = "(hint) " + t.getHint();
                }
                if (v instanceof CompoundButton) {
                    text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
                }
                if (!text.isEmpty()) {
                    sb.append("  [").append(id).append("] ").append(text.replace('\n', ' ')).append('\n');
                }
            }
        }
    }

    private static void writePng(File file, Activity a) throws Exception {
        View decor = a.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        if (w == 0 || h == 0) {
            w = a.getResources().getDisplayMetrics().widthPixels;
            h = a.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                View dv = d.getWindow().getDecorView();
                if (dv.getWidth() == 0) {
                    dv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                    dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
                }
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
                dv.draw(canvas);
                canvas.restore();
            }
        }
        for (View pv : popups()) { // each popup at its window's place
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) pv.getLayoutParams();
            canvas.save();
            canvas.translate(lp.x, lp.y);
            pv.draw(canvas);
            canvas.restore();
        }
        OutputStream os = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } finally {
            os.close();
        }
    }
}
