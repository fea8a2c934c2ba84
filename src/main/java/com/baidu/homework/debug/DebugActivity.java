/*
 * A developer settings screen, inflated from an XML preference resource, lets a tester switch the
 * backend environment, toggle HTTPS and tip flags, open web pages, live classes or a QR scanner,
 * copy identifiers, send a local test notification and apply or roll back a hot-fix patch.
 * onCreate inflates the tree, and visitPreference walks it depth-first, handing each leaf to
 * setupPreference. setupPreference seeds the leaf's summary or checked state from current app
 * settings and attaches one of the static nested listeners. While the activity is resumed,
 * stored-value changes reach onSharedPreferenceChanged, which copies them into Config,
 * PreferenceStore or HttpNetwork.
 */
package com.baidu.homework.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.Config$Env;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.core.HttpNetwork;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.StringUtils;
import com.google.zxing.activity.CaptureActivity;
import com.telvonia.flip.common.push.PushNotifyHelper;
import com.telvonia.flip.lib.LiveEntryHelper;
import com.telvonia.flip.tinker.PatchSignature;
import com.telvonia.flip.tinker.TinkerConfig;
import com.telvonia.flip.tinker.TinkerManager;
import com.dradenor.lib.LibPreference;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;
import org.json.JSONObject;

/**
 * 用于开发环境的测试、配置。
 */

public class DebugActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Read only by onSharedPreferenceChanged, which enables it while the test-push flag is on and
     * disables it otherwise; that step is skipped whenever the field is null.
     */
    private EditTextPreference editTextPreference;
    /**
     * The default SharedPreferences file the preference tree writes to, assigned in onCreate and
     * used for listener registration and boolean reads.
     */
    private SharedPreferences sharedPreferences;

    public static Intent createIntent(Context context) {
        return new Intent(context, DebugActivity.class);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tree must be inflated before getPreferenceScreen can be walked below, since
        // visitPreference starts from the screen this resource builds.
        addPreferencesFromResource(R.xml.debug_preferences);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        visitPreference(getPreferenceScreen());
        // The title is the label followed by version name, version code and channel, e.g. a name
        // of 1.2.0, code 45 and channel abc gives "label(1.2.0:45@abc)".
        setTitle(getString(R.string.debug_text1) + "("+ BaseApplication.getVersionName() + ":" + BaseApplication.getVersionCode() + "@" + BaseApplication.getChannel() + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means only changes made while the screen
        // is in front trigger onSharedPreferenceChanged; setup writes made in onCreate happen
        // before registration and are not echoed back.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shared counter on BaseApplication; every increment here is paired with the decrement in
        // onStop so the count stays balanced across start/stop cycles.
        BaseApplication.startedActivityCount++;
    }
    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.startedActivityCount--;
    }

    /**
     * Sharepreferences key change后的处理,当preference value change后，sharepreferences也同时发生修改
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // The lookup result is only used by the environment branch, where the key is known to
        // belong to a ListPreference.
        Preference preference = findPreference(key);
        if (key.equals("list_preference")) {  //环境配置
            ListPreference listPreference = (ListPreference) preference;
           try {
                // valueOf parses the stored constant name back into the enum; an unknown name
                // throws IllegalArgumentException, so the toast is shown and neither the
                // environment nor the summary changes.
                Config.setEnv(Config$Env.valueOf(listPreference.getValue()));
                listPreference.setSummary(listPreference.getValue());
           } catch (IllegalArgumentException e) {
                Toast.makeText(this, "没有对应的环境配置", Toast.LENGTH_LONG).show();
            }
        } else if (key.equals(getString(R.string.debug_https))) { //https开关同步
            // The HTTPS checkbox value is mirrored into PreferenceStore, defaulting to true if the
            // key has no stored value.
            PreferenceStore.putBoolean(LibPreference.HTTPS, sharedPreferences.getBoolean(key, true));
        } else if (key.equals(getString(R.string.debug_wns))) { // wns
        } else if (key.equals(getString(R.string.debug_use_test_push))) {
            // One flag drives both the network tip switch and whether the edit field can be used,
            // both defaulting to false when absent.
            HttpNetwork.setTipsEnabled(sharedPreferences.getBoolean(key, false));
            if (editTextPreference != null) {
                if (sharedPreferences.getBoolean(key, false)) {
                    editTextPreference.setEnabled(true);
                } else {
                    editTextPreference.setEnabled(false);
                }
            }
        }
    }

    /**
     * 树状preference初始化，遍历
     */
    private void visitPreference(Preference preference) {
        // Groups include nested screens and categories, so recursion reaches every leaf at any
        // depth; only leaves are set up, in the order they appear.
        if (preference instanceof PreferenceGroup) { //分组
            PreferenceGroup preferenceGroup = (PreferenceGroup)preference;

            for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
                visitPreference(preferenceGroup.getPreference(i));  //遍历
            }
        } else {
            setupPreference(preference);
        }

    }

    private static final Map<String, Constructor<? extends View>> constructorCache = new ArrayMap<String, Constructor<? extends View>>();

    private static final Class<?>[] constructorSignature = new Class[] {
        Context.class, AttributeSet.class};

    private final Object[] constructorArgs = new Object[2];

    /**
     * 响应preference项的点击事件，用于跳转功能
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // The QR item is consumed here by returning true, which skips the default handling; every
        // other click falls through to super, which for example opens nested screens.
        if (preference.getKey().equals(getString(R.string.debug_qrcore))) { //二维码
            startActivity(new Intent(DebugActivity.this, CaptureActivity.class));
            return true;
        }

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * 按类型和key初始化单个preference的摘要、取值和监听
     */
    private void setupPreference(Preference preference) {
        if (preference instanceof ListPreference) { //可编辑列表项，主要是调试后台环境的配置
            ListPreference listPreference = (ListPreference) preference;
            // Entry labels and values are both the enum constant names in declaration order, so
            // the value later stored is exactly what Config$Env.valueOf expects.
            final String[] envs = new String[Config$Env.values().length];
            for (int i = 0; i < Config$Env.values().length; i++) {
                envs[i] = Config$Env.values()[i].name();
            }

            listPreference.setEntries(envs);
            listPreference.setEntryValues(envs);

            // The item is recognised by its placeholder summary text; only then is the summary
            // replaced with the name of the environment currently in effect.
            if (listPreference.getSummary().equals(getString(R.string.setting_initial_env))) {
                preference.setSummary(Config.getEnv().name());
            }
        } else if (preference instanceof CheckBoxPreference) { //选择框
            CheckBoxPreference checkboxPreference = (CheckBoxPreference) preference;
            // Checkboxes are told apart by their initial summary text, not by key, and their
            // checked state is copied from the live setting so the screen shows what the app is
            // really using.
            if (checkboxPreference.getSummary().equals(getString(R.string.setting_initial_https))) {
                checkboxPreference.setChecked(PreferenceStore.getBoolean(LibPreference.HTTPS)); //是否调试https
            } else if (checkboxPreference.getSummary().equals(getString(R.string.setting_initial_test_push))) {
                checkboxPreference.setChecked(HttpNetwork.isTipsEnabled());
            } else if (checkboxPreference.getSummary().equals(getString(R.string.setting_initial_dev_voice))) {
                // The ternary yields the same boolean that PreferenceStore returns.
                checkboxPreference.setChecked(PreferenceStore.getBoolean(LibPreference.VOICE) ? true : false);
            }

        } else if (preference instanceof EditTextPreference) { //编辑框
            // Each edit field is matched by key to a listener that acts on the submitted text; a
            // field whose key matches none of these gets no listener.
            EditTextPreference editTextPreference = (EditTextPreference) preference;
            if (preference.getKey().equals(getString(R.string.debug_open_url))) {
                editTextPreference.setOnPreferenceChangeListener(new OpenUrlListener(this));
            } else if (preference.getKey().equals(getString(R.string.debug_zego_classid))) {
                editTextPreference.setOnPreferenceChangeListener(new ZegoClassIdListener(this));
            } else if (preference.getKey().equals(getString(R.string.debug_bjy_class))) {
                editTextPreference.setOnPreferenceChangeListener(new BjyClassListener(this));
            } else if (preference.getKey().equals(getString(R.string.debug_senior_course_id))) {
                editTextPreference.setOnPreferenceChangeListener(new SeniorCourseListener(this));
            } else if (preference.getKey().equals(getString(R.string.debug_open_webcache))) {
                editTextPreference.setOnPreferenceChangeListener(new WebCacheUrlListener(this));
            }
        } else if (preference.getKey().equals(getString(R.string.debug_cuid))) { //拷贝cuid
            preference.setSummary(BaseApplication.getCuid());
            preference.setOnPreferenceClickListener(new CopyCuidListener(this));
        } else if (preference.getKey().equals(getString(R.string.debug_uid))) { //拷贝uid
            preference.setSummary(String.valueOf(LoginManager.getInstance().getUid()));
            preference.setOnPreferenceClickListener(new CopyUidListener(this));
        } else if (preference.getKey().equals(getString(R.string.debug_cache_clear))) { //测试推送
            // Tapping this item opens the dialog built by TestPushClickListener.
            preference.setOnPreferenceClickListener(new TestPushClickListener(this));
        } else if (preference.getKey().equals(getString(R.string.debug_openaction))) {
            preference.setSummary("action测试页");
            preference.setOnPreferenceClickListener(new ActionPageListener(this));
        } else if (preference.getKey().equals(getString(R.string.debug_hotfix))) {
            // The loaded state is sampled once, and both the summary and the click behaviour
            // follow that snapshot rather than any later patch change.
            boolean isTinkerLoaded = TinkerManager.isTinkerLoaded();
            if (isTinkerLoaded) {
                preference.setSummary("patch is Loaded：BASE_TINKER_ID = " + PatchSignature.signature + "     TINKER_ID = " + TinkerConfig.buildSignature);
            } else {
                preference.setSummary("please load patch");
            }

            preference.setOnPreferenceClickListener(new HotfixClickListener(this, isTinkerLoaded));
        }
    }

    static class OpenUrlListener implements Preference.OnPreferenceChangeListener {
        final DebugActivity activity;

        OpenUrlListener(DebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The text is passed to WebActivity unchanged, with no scheme added; returning true
            // lets the value be stored.
            activity.startActivity(WebActivity.createIntent(activity, newValue.toString()));
            return true;
        }
    }

    static class HotfixClickListener implements Preference.OnPreferenceClickListener {
        final DebugActivity activity;
        final boolean patchLoaded;

        HotfixClickListener(DebugActivity activity, boolean patchLoaded) {
            this.activity = activity;
            this.patchLoaded = patchLoaded;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            DialogHelper dialogHelper;
            // With a patch loaded, the rollback dialog appears only when
            // TinkerConfig.enableLogging is set; otherwise the click does nothing but is still
            // reported as handled.
            if (patchLoaded) {
                if (TinkerConfig.enableLogging) {
                    dialogHelper = new DialogHelper();
                    dialogHelper.showMessageDialogNoTitle(activity, "取消", "确定", new RollbackDialogListener(this), "Patch已经加载，确定要回滚Patch吗？");
                }
            } else {
                // The patch is looked for at a fixed file name in the external storage root and
                // applied only if that file exists.
                String patchPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk";
                if (new File(patchPath).exists()) {
                    TinkerManager.applyPatchWithMode(patchPath, true);
                } else {
                    DialogHelper.showToast("patch文件不存在！");
                }
            }
            return true;
        }
    }

    /**
     * Left button cancels with no action; right button confirms and asks TinkerManager to roll
     * back the loaded patch.
     */
    static class RollbackDialogListener implements DialogButtonListener {
        final HotfixClickListener parent;

        RollbackDialogListener(HotfixClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void OnLeftButtonClick() {
        }

        @Override
        public void OnRightButtonClick() {
            TinkerManager.checkAndRollback();
        }
    }

    static class ZegoClassIdListener implements Preference.OnPreferenceChangeListener {
        final DebugActivity activity;

        ZegoClassIdListener(DebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The entered value must parse as an int. Otherwise the change is rejected.
            int classId;
            try {
                classId = Integer.parseInt(newValue.toString());
            } catch (NumberFormatException e) {
                return false;
            }
            // The remaining arguments are fixed and passed as they stand.
            LiveEntryHelper.getInstance().enterClass(activity, classId, 2, "UserFragment", "agro");
            return true;
        }
    }

    static class BjyClassListener implements Preference.OnPreferenceChangeListener {
        final DebugActivity activity;

        BjyClassListener(DebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Null or empty input skips entering the class but is still accepted. Any other text must
            // parse as an int, otherwise the change is rejected.
            if (newValue != null && !StringUtils.isEmpty(newValue.toString())) {
                int classId;
                try {
                    classId = Integer.parseInt(newValue.toString());
                } catch (NumberFormatException e) {
                    return false;
                }
                // Same call as ZegoClassIdListener except for the last string argument.
                LiveEntryHelper.getInstance().enterClass(activity, classId, 2, "UserFragment", "zego");
            }
            return true;
        }
    }

    static class SeniorCourseListener implements Preference.OnPreferenceChangeListener {
        final DebugActivity activity;

        SeniorCourseListener(DebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            try {
                // Non-numeric input such as "abc" only prints a stack trace, yet true is still
                // returned, so the text is stored while no navigation happens.
                ARouter.getInstance().build("/teachsenior/live/seniorlessonmain").withInt("course_id", Integer.parseInt(newValue.toString())).navigation();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    static class WebCacheUrlListener implements Preference.OnPreferenceChangeListener {
        final DebugActivity activity;

        WebCacheUrlListener(DebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            String url = newValue.toString();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url = newValue.toString();
            } else {
                url = "http://" + url;
            }
            // The builder opens the normalised address in the cached live web page.
            activity.startActivity(new LiveCacheWebIntentBuilder(activity).setUrl(url).getIntent());
            return true;
        }
    }

    static class CopyCuidListener implements Preference.OnPreferenceClickListener {
        final DebugActivity activity;

        CopyCuidListener(DebugActivity activity) {
            this.activity = activity;
        }

        /**
         * Copies the current cuid to the clipboard as plain text labelled "cuid". It then shows a
         * toast.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("cuid", BaseApplication.getCuid()));
            Toast.makeText(activity, "cuid已经复制到粘贴板了！", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    static class CopyUidListener implements Preference.OnPreferenceClickListener {
        final DebugActivity activity;

        CopyUidListener(DebugActivity activity) {
            this.activity = activity;
        }

        /**
         * Copies the current uid, turned into text with String.valueOf, to the clipboard under the
         * label "uid".
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("uid", String.valueOf(LoginManager.getInstance().getUid())));
            Toast.makeText(activity, "uid已经复制到粘贴板了！", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    static class TestPushClickListener implements Preference.OnPreferenceClickListener {
        final DebugActivity activity;

        TestPushClickListener(DebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // The input field is created in code rather than inflated, and the dialog listener
            // keeps a reference to it so the text can be read when the push button is pressed.
            DialogHelper dialogHelper = new DialogHelper();
            EditText editText = new EditText(activity);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            editText.setHint("请输入跳转URL");
            // Left button is cancel, right button sends the notification through
            // TestPushDialogListener.
            dialogHelper.showViewDialogNoTitle(activity, "取消", "推送", new TestPushDialogListener(this, editText), editText);
            return true;
        }
    }

    static class TestPushDialogListener implements DialogButtonListener {
        final TestPushClickListener parent;
        final EditText editText;

        TestPushDialogListener(TestPushClickListener parent, EditText editText) {
            this.parent = parent;
            this.editText = editText;
        }

        @Override
        public void OnLeftButtonClick() {
        }

        @Override
        public void OnRightButtonClick() {
            // The text is read at confirm time, so an empty field still produces a notification
            // whose url is an empty string.
            String url = editText.getText().toString();
            try {
                // The payload is a JSON object with a single "url" entry; JSONObject.put can throw
                // JSONException, which the broad catch handles together with any failure from
                // showUrlNotification.
                PushNotifyHelper.showUrlNotification(parent.activity, "测试", "Just a test!", new JSONObject().put("url", url), "", "test_url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class ActionPageListener implements Preference.OnPreferenceClickListener {
        final DebugActivity activity;

        ActionPageListener(DebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // A fixed page is opened each time; its summary text is set in setupPreference.
            activity.startActivity(WebActivity.createIntent(activity, "https://www.site.example/action.html"));
            return true;
        }
    }
}
