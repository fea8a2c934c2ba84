package com.baidu.homework.debug;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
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
import android.view.View;
import android.widget.Toast;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.Config$Env;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.core.HttpNetwork;
import com.baidu.homework.common.utils.PreferenceStore;
import com.google.zxing.activity.CaptureActivity;
import com.telvonia.flip.tinker.PatchSignature;
import com.telvonia.flip.tinker.TinkerConfig;
import com.telvonia.flip.tinker.TinkerManager;
import com.dradenor.lib.LibPreference;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * 用于开发环境的测试、配置。
 */

public class DebugActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private EditTextPreference editTextPreference;
    private SharedPreferences sharedPreferences;

    /**
     * Carries no extras. The screen builds its state in onCreate from resources, preferences and
     * runtime values.
     */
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
        // The XML must be inflated before the tree walk below, because the walk starts from
        // getPreferenceScreen().
        addPreferencesFromResource(R.xml.debug_preferences);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        visitPreference(getPreferenceScreen());
        // Title is the debug text plus "(name:code@channel)". For example, version 3.1.0, code 310
        // and channel c1 give "(3.1.0:310@c1)".
        setTitle(getString(R.string.debug_text1) + "("+ BaseApplication.getVersionName() + ":" + BaseApplication.getVersionCode() + "@" + BaseApplication.getChannel() + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so changes made while paused never
        // reach onSharedPreferenceChanged.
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
        // Shared counter of started activities. It must stay balanced with the decrement in
        // onStop.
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
        // Only the environment branch uses this lookup. It relies on "list_preference" being a
        // ListPreference on this screen.
        Preference preference = findPreference(key);
        if (key.equals("list_preference")) {  //环境配置
            ListPreference listPreference = (ListPreference) preference;
           try {
                // The stored value must be a Config$Env name. On a mismatch valueOf throws, env
                // and summary stay unchanged, and a toast is shown instead.
                Config.setEnv(Config$Env.valueOf(listPreference.getValue()));
                listPreference.setSummary(listPreference.getValue());
           } catch (IllegalArgumentException e) {
                Toast.makeText(this, "没有对应的环境配置", Toast.LENGTH_LONG).show();
            }
        } else if (key.equals(getString(R.string.debug_https))) { //https开关同步
            // Mirrors the checkbox into PreferenceStore under LibPreference.HTTPS. An absent key
            // counts as true.
            PreferenceStore.putBoolean(LibPreference.HTTPS, sharedPreferences.getBoolean(key, true));
        } else if (key.equals(getString(R.string.debug_wns))) { // wns
        } else if (key.equals(getString(R.string.debug_use_test_push))) {
            // The test-push switch drives HttpNetwork tips directly.
            HttpNetwork.setTipsEnabled(sharedPreferences.getBoolean(key, false));
            // When the field is set, its enabled state follows the switch.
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
        // Depth-first walk. The root screen and categories are descended into, and only leaf items
        // reach setupPreference.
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
        // The QR item opens the scanner and returns true so default handling is skipped. All other
        // clicks fall through to super.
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
            // Entries and entry values are both the Config$Env names. This lets a selected value
            // go straight to Config$Env.valueOf when it changes.
            final String[] envs = new String[Config$Env.values().length];
            for (int i = 0; i < Config$Env.values().length; i++) {
                envs[i] = Config$Env.values()[i].name();
            }

            listPreference.setEntries(envs);
            listPreference.setEntryValues(envs);

            // The summary is replaced only while it still equals the placeholder resource string.
            // Editing that string in XML or resources changes which item gets initialised.
            if (listPreference.getSummary().equals(getString(R.string.setting_initial_env))) {
                preference.setSummary(Config.getEnv().name());
            }
        } else if (preference instanceof CheckBoxPreference) { //选择框
            CheckBoxPreference checkboxPreference = (CheckBoxPreference) preference;
            // Checkboxes are told apart by their summary text, not their key. That text decides
            // which stored flag each one shows.
            if (checkboxPreference.getSummary().equals(getString(R.string.setting_initial_https))) {
                checkboxPreference.setChecked(PreferenceStore.getBoolean(LibPreference.HTTPS)); //是否调试https
            } else if (checkboxPreference.getSummary().equals(getString(R.string.setting_initial_test_push))) {
                checkboxPreference.setChecked(HttpNetwork.isTipsEnabled());
            } else if (checkboxPreference.getSummary().equals(getString(R.string.setting_initial_dev_voice))) {
                checkboxPreference.setChecked(PreferenceStore.getBoolean(LibPreference.VOICE) ? true : false);
            }

        } else if (preference instanceof EditTextPreference) { //编辑框
            EditTextPreference editTextPreference = (EditTextPreference) preference;
            // Edit-text items react to the entered value. Their listeners return true, so the text
            // is also saved as the preference value.
            if (preference.getKey().equals(getString(R.string.debug_open_url))) {
                editTextPreference.setOnPreferenceChangeListener(new DebugActivity$1(this));
            } else if (preference.getKey().equals(getString(R.string.debug_zego_classid))) {
                editTextPreference.setOnPreferenceChangeListener(new DebugActivity$3(this));
            } else if (preference.getKey().equals(getString(R.string.debug_bjy_class))) {
                editTextPreference.setOnPreferenceChangeListener(new DebugActivity$4(this));
            } else if (preference.getKey().equals(getString(R.string.debug_senior_course_id))) {
                editTextPreference.setOnPreferenceChangeListener(new DebugActivity$5(this));
            } else if (preference.getKey().equals(getString(R.string.debug_open_webcache))) {
                editTextPreference.setOnPreferenceChangeListener(new DebugActivity$6(this));
            }
        } else if (preference.getKey().equals(getString(R.string.debug_cuid))) { //拷贝cuid
            preference.setSummary(BaseApplication.getCuid());
            preference.setOnPreferenceClickListener(new DebugActivity$7(this));
        } else if (preference.getKey().equals(getString(R.string.debug_uid))) { //拷贝uid
            preference.setSummary(String.valueOf(LoginManager.getInstance().getUid()));
            preference.setOnPreferenceClickListener(new DebugActivity$8(this));
        } else if (preference.getKey().equals(getString(R.string.debug_cache_clear))) { //测试推送
            preference.setOnPreferenceClickListener(new DebugActivity$9(this));
        } else if (preference.getKey().equals(getString(R.string.debug_openaction))) {
            preference.setSummary("action测试页");
            preference.setOnPreferenceClickListener(new DebugActivity$10(this));
        } else if (preference.getKey().equals(getString(R.string.debug_hotfix))) {
            // The loaded state is read once here and passed to the click handler. It reflects the
            // state when the screen was built.
            boolean isTinkerLoaded = TinkerManager.isTinkerLoaded2();
            if (isTinkerLoaded) {
                // Shows the patch signature next to the build signature.
                preference.setSummary("patch is Loaded：BASE_TINKER_ID = " + PatchSignature.signature + "     TINKER_ID = " + TinkerConfig.buildSignature);
            } else {
                preference.setSummary("please load patch");
            }

            preference.setOnPreferenceClickListener(new DebugActivity$2(this, isTinkerLoaded));
        }
    }
}
