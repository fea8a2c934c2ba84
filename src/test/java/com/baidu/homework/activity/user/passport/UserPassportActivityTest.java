/*
 * Exercises the passport screen against a local test backend. It covers phone entry with the
 * agreement check, code login that registers a new user, and password login with a visibility
 * toggle and an encoded password. It also covers skip, error paths, the sixty-second resend
 * countdown, a back press during login, and login from a session handed over by a content
 * provider. open resets static state kept on the fragment classes, grants storage permissions and
 * starts the screen through its skip intent. typePhone, tip and nextStarted are small helpers over
 * its views. Each test builds its own backend, which tearDown stops if one was set.
 */
package com.baidu.homework.activity.user.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.android.common.security.RC4;
import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.init.IntroActivity;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.passport.edittext.VerificationCodeView;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The passport screen (C1 code login with registration, C2 password login, C4 skip) and the checks
 * they rest on, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPassportActivityTest {
    /**
     * Assigned by open or directly by a test. tearDown checks for null so a test that never
     * assigned it still tears down.
     */
    private TestBackend backend;
    private UserPassportActivity activity;

    /**
     * JUnit creates this folder before each test and deletes it after. One test writes a changed
     * data set into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void open(String data) throws Exception {
        backend = new TestBackend(data);
        // These statics live on the fragment classes and outlast a single activity. A phone number
        // or a used-up resend left over from an earlier test would otherwise change what this test
        // sees.
        UserVerifyCodeFragment.lastPhoneNumber = "";
        UserVerifyCodeFragment.canResend = true;
        UserLoginFragment.cachedPhone = "";
        // storage already granted, so the phone step asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(UserPassportActivity.class,
                UserPassportActivity.createSkipIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Sets the agreement toggle before the phone, then presses the verify button, so the press
     * sees both values.
     */
    private void typePhone(String phone, boolean agree) {
        ((ToggleButton) activity.findViewById(R.id.passport_agreemant_check)).setChecked(agree);
        ((EditText) activity.findViewById(R.id.passport_phone_input)).setText(phone);
        activity.findViewById(R.id.passport_to_verify_button).performClick();
    }

    /**
     * Finds the container by id, then the inner tip TextView inside it. This lets one helper read
     * the phone step's tip and the password step's tip.
     */
    private String tip(int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.verify_error_tip_tv)).getText().toString();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, or gives null when
     * nothing was started. A second call therefore sees the following start.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void codeLoginRegistersNewUserAndLandsOnIndex() throws Exception {
        open("account");
        typePhone("13800000000", true);
        // The verify fragment is present under TAG_VERIFY only once the phone step has passed, so
        // its presence marks the move to the code step.
        TestBackend.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_VERIFY") != null);
        assertNotNull(backend.request("/session/submit/checkphonestatus"));
        VerificationCodeView codeView = (VerificationCodeView) activity.findViewById(R.id.vcv);
        // No button is pressed: filling the four digits is what sends the login, as the
        // three-digit test below shows.
        codeView.getEditText().setText("1234");
        TestBackend.waitUntil(() -> activity.isFinishing());

        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        String login = backend.request("/session/submit/tokenlogin");
        assertTrue(login, login.contains("1234") && login.contains("13800000000"));
        // A first login by code also reports registration success to the backend.
        assertNotNull("a new user is registered", backend.request("/course/api/registersuccesssend"));
        assertEquals("sms-token", PassportManager.getInstance().getToken());
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("小明", LoginManager.getInstance().getUserInfo().uname);
    }

    @Test
    public void passwordLoginSendsEncryptedPasswordAndLandsOnIndex() throws Exception {
        open("account");
        activity.findViewById(R.id.text_view_password_byphone_login).performClick();
        TestBackend.waitUntil(() -> activity.findViewById(R.id.password_edittext) != null);
        ((EditText) activity.findViewById(R.id.phone_edittext)).setText("138 0000 0000");
        ((EditText) activity.findViewById(R.id.password_edittext)).setText("secret1");
        // the visibility toggle (显示) shows the password as text; a second tap (隐藏) hides it again
        EditText password = (EditText) activity.findViewById(R.id.password_edittext);
        ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.password_toggle_btn);
        // The asserted values are input type bits: the text class combined with the
        // visible-password or password variation. The first click sets visible, the second sets it
        // back.
        toggle.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        toggle.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        activity.findViewById(R.id.login_button).performClick();
        TestBackend.waitUntil(() -> activity.isFinishing());

        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        String login = backend.request("/session/submit/login");
        assertTrue(login, login.contains("13800000000"));
        assertFalse("the password never goes out in plain text", login.contains("secret1"));
        assertEquals("pwd-token", PassportManager.getInstance().getToken());
    }

    @Test
    public void skipOpensIndexWithoutLoggingIn() throws Exception {
        // loginSource is static, so it is set before the screen is built.
        UserPassportActivity.loginSource = "1";
        open("account");
        activity.findViewById(R.id.btn_skip).performClick();

        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Skipping records a preference flag and leaves the user logged out.
        assertTrue(PreferenceStore.getBoolean(CommonPreference.IS_CLICK_SKIP_IN_LOGIN_PAGE));
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void phoneStepRefusesWithoutAgreementOrWithBadPhone() throws Exception {
        open("account");
        // With the toggle off, the tip asks the user to tick the user agreement first. With it on,
        // a number starting with 2 is refused as an invalid phone.
        typePhone("13800000000", false);
        assertEquals("请先勾选同意《用户服务协议》", tip(R.id.passport_error_tip));
        typePhone("23800000000", true);
        assertEquals("请输入正确的手机号", tip(R.id.passport_error_tip));
        TestBackend.settle();
        // After settling, neither refused attempt has produced a phone check or the code step.
        assertNull(backend.request("/session/submit/checkphonestatus"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_VERIFY"));
    }

    @Test
    public void codeIsSentOnlyWhenAllBoxesAreFilledAndAWrongCodeLogsNobodyIn() throws Exception {
        // The account/error data makes the login fail, so even a complete code logs nobody in.
        open("account/error");
        typePhone("13800000000", true);
        TestBackend.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_VERIFY") != null);
        VerificationCodeView codeView = (VerificationCodeView) activity.findViewById(R.id.vcv);
        // Three digits stay in the view but send no login. A single 4 entered next brings the view
        // to four digits, and the login request follows.
        codeView.getEditText().setText("123");
        TestBackend.settle();
        assertNull(backend.request("/session/submit/tokenlogin"));
        assertEquals("123", codeView.getCode());

        codeView.getEditText().setText("4");
        TestBackend.waitUntil(() -> backend.request("/session/submit/tokenlogin") != null);
        TestBackend.settle();
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
        // A failed code login leaves the token empty, starts nothing and keeps the screen open.
        assertEquals("", PassportManager.getInstance().getToken());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServerErrorAndStoresNoToken() throws Exception {
        open("account/error");
        // Opens the password step directly instead of through the link used in the success test.
        activity.showPasswordFragment("138 0000 0000");
        TestBackend.waitUntil(() -> activity.findViewById(R.id.password_edittext) != null);
        ((EditText) activity.findViewById(R.id.phone_edittext)).setText("138 0000 0000");
        ((EditText) activity.findViewById(R.id.password_edittext)).setText("wrong12");
        activity.findViewById(R.id.login_button).performClick();
        // The tip in the password step shows the wrong-password message from the error data.
        TestBackend.waitUntil(() -> "密码错误".equals(tip(R.id.error_tip)));

        assertEquals("", PassportManager.getInstance().getToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void goingBackBeforeTheUserInfoArrivesOpensNothing() throws Exception {
        // a new user: the user info names the welcome page to open
        backend = new TestBackend(TestBackend.dataWith(tmp.newFolder(), "account", "flipped/app/appuserinfo.json",
                "{\"errNo\": 0, \"errstr\": \"success\", \"data\": {\"isNew\": \"{host}/welcome\","
                        + " \"info\": {\"studentName\": \"小明\", \"phone\": \"13800000000\"}}}"));
        // This test builds its screen by hand instead of using open. It therefore resets only
        // cachedPhone and grants the same permissions itself. Its data is the account set with one
        // response replaced, in which isNew carries a page address.
        UserLoginFragment.cachedPhone = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(UserPassportActivity.class,
                UserPassportActivity.createSkipIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        activity.showPasswordFragment("138 0000 0000");
        TestBackend.waitUntil(() -> activity.findViewById(R.id.password_edittext) != null);
        ((EditText) activity.findViewById(R.id.phone_edittext)).setText("138 0000 0000");
        ((EditText) activity.findViewById(R.id.password_edittext)).setText("secret1");
        activity.findViewById(R.id.login_button).performClick();
        // logged in: the user info is asked for now, and the user goes back to the phone step first
        TestBackend.stepUntil(() -> "pwd-token".equals(PassportManager.getInstance().getToken()));
        activity.onBackPressed();
        TestBackend.settle();

        // After the back press, no welcome page or index opens, the screen stays, and the password
        // step is gone.
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_PASSWORD"));
    }

    /**
     * Counts every recorded request whose text contains the code-sending path. A count is needed
     * because the test checks for a second send.
     */
    private long codeRequests() {
        return backend.server.requests().stream().filter(r -> r.contains("/session/submit/tokenlogingettoken")).count();
    }

    @Test
    public void aNewCodeCanBeAskedOnlyAfterTheSixtySecondCountdown() throws Exception {
        open("account");
        typePhone("13800000000", true);
        TestBackend.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_VERIFY") != null);
        final TextView resend = (TextView) activity.findViewById(R.id.resend_button);
        // The label reads 59 seconds after the first tick following the send. Exactly one code
        // request has been made at that point.
        TestBackend.waitUntil(() -> resend.getText().toString().equals("59秒后重新发送"));
        assertEquals(1, codeRequests());

        // Moving main-looper time on by 58 seconds leaves 59 − 58 = 1 second, so the tap below
        // must not send a code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("1秒后重新发送", resend.getText().toString());
        resend.performClick();
        TestBackend.settle();
        assertEquals("no new code before the countdown ends", 1, codeRequests());

        // One more second reaches zero: the label becomes plain resend, and the tap sends the
        // second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", resend.getText().toString());
        resend.performClick();
        TestBackend.waitUntil(() -> codeRequests() == 2);
    }

    /** The companion app's provider: its session sealed with RC4 under today's key, in Base64. */
    public static class CompanionProvider extends ContentProvider {
        /**
         * Base64 text written into the file on each openFile. It is static so the test can set it
         * before the provider is registered, without an instance.
         */
        static String sealed = "";

        /**
         * Writes the current sealed text as UTF-8 into a new temp file on every call and returns
         * that file read-only. An IOException is rethrown as FileNotFoundException, the only
         * checked exception the signature allows.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                File file = File.createTempFile("zybduss", ".txt");
                FileOutputStream out = new FileOutputStream(file);
                out.write(sealed.getBytes("UTF-8"));
                out.close();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
        }

        /**
         * Reports a successful start. The other overrides below do no work and return null or 0.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void companionAppSessionLogsInAndWelcomesBack() throws Exception {
        // The key depends on today's formatted date. seed is the date hash twice, and key appends
        // seed characters 17 to 31 (15 characters), then 0 to 15 (16 characters). seed therefore
        // needs at least 32 characters or substring throws.
        String date = TimeUtils.formatDate(System.currentTimeMillis());
        String seed = StringUtils.hash(date) + StringUtils.hash(date);
        String key = seed + seed.substring(17, 32) + seed.substring(0, 16);
        // The plaintext is three lines: 1, the session value and the date. It is RC4-sealed with
        // the key above, then Base64-encoded for the provider.
        byte[] sealed = new RC4(key).crypt(("1\nzyb-duss\n" + date).getBytes("UTF-8"));
        CompanionProvider.sealed = Base64.encodeToString(sealed, Base64.DEFAULT);
        // The provider is registered under this authority before open, so the screen can read the
        // session as it starts, without any input.
        Robolectric.setupContentProvider(CompanionProvider.class, "com.baidu.homework.provider");

        open("account");
        // The screen finishes with no user action, which shows the login came from the provider
        // session.
        TestBackend.waitUntil(() -> activity.isFinishing());
        assertNotNull(backend.request("/session/submit/zyblogin"));
        assertEquals("zyb-token", PassportManager.getInstance().getToken());
        // A login through the provider session opens the intro screen rather than the index, and
        // sets the manual-login preference.
        assertEquals(IntroActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(PreferenceStore.getBoolean(IndexPreference.KEY_IS_MANUAL_LOGIN));
    }
}
