/*
 * Covers several user screens against the account backend, with user t-1 logged in and each test
 * building its own activity. Flows are driven by clicks and typed text, with waits on visible
 * state or on recorded requests. Recorded request bodies are checked to show what was sent.
 * tapSchool clicks a school row found by name. The last three school tests replace the backend
 * with an error folder, use a temporary folder whose school list is empty, or stay on it while
 * logged out, to check which state layout the list shows.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.TestBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.web.LiveCacheWebActivity;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;
import com.baidu.homework.common.ui.list.ListViewLayout;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceStore;
import com.telvonia.flip.common.FlipUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user screens behind the Me tab and the H5 pages: appeal status (C10), profile and QQ (D6, D7),
 * bind a phone by code (C8), about (D2), choose a school (D5).
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * A JUnit temporary folder, removed after each test, holds the reply data for the empty-level
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("account");
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void appealStatusDecidesTheButtonsAndAResubmitAbortsTheOldAppeal() throws Exception {
        final ModifyPhoneIndexActivity activity = Robolectric.buildActivity(ModifyPhoneIndexActivity.class).setup().get();
        // The button text changes only after the appeal status reply arrives, so the wait is on
        // the text rather than on the request.
        TestBackend.waitUntil(() -> "申诉已通过，更换手机号".equals(
                ((TextView) activity.findViewById(R.id.modify_phone)).getText().toString()));
        assertTrue(((TextView) activity.findViewById(R.id.old_phone)).getText().toString().contains("138 0000 0000"));

        activity.findViewById(R.id.modify_phone).performClick();
        assertEquals(ModifyPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An appeal id is stored so that resubmitting has an appeal to abort; afterward the id
        // must be empty.
        PreferenceStore.putString(CommonPreference.KEY_APPEAL_ID, "a-1");
        activity.findViewById(R.id.appeal).performClick();
        TestBackend.clickInDialog("重新提交");
        // The identity screen starts only after the abort request is handled, hence the wait on
        // the intent queue.
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CheckIdentityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.request("/session/user/appealabort") != null);
        assertEquals("", PreferenceStore.getString(CommonPreference.KEY_APPEAL_ID));
    }

    @Test
    public void profileOpensQqWhichChecksTheLengthAndSavesTheNumber() throws Exception {
        UserMyProfileActivity profile = Robolectric.buildActivity(UserMyProfileActivity.class).setup().get();
        assertEquals("小明", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        profile.findViewById(R.id.profile_qq_layout).performClick();
        assertEquals(UserQQActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        final UserQQActivity qq = Robolectric.buildActivity(UserQQActivity.class).setup().get();
        ((EditText) qq.findViewById(R.id.user_set_qq)).setText("1234");
        // 1234 has 4 digits, so the error text shows and no update request is recorded.
        qq.findViewById(R.id.qq_submit_button).performClick();
        TestBackend.settle();
        assertEquals(View.VISIBLE, qq.findViewById(R.id.qq_error_text).getVisibility());
        assertNull(backend.request("/napi/user/qqupdate"));

        ((EditText) qq.findViewById(R.id.user_set_qq)).setText("123456");
        qq.findViewById(R.id.qq_submit_button).performClick();
        // 123456 has 6 digits and passes; the wait is on the saved user info, which changes only
        // once the update is handled.
        TestBackend.waitUntil(() -> "123456".equals(LoginManager.getInstance().getUserInfo().qq));
        assertTrue(((TextView) qq.findViewById(R.id.qq_value)).getText().toString().contains("123456"));
        // After saving, the input is hidden and the saved value is shown in its place.
        assertFalse(qq.findViewById(R.id.user_set_qq).isShown());
    }

    @Test
    public void bindPhoneNumberChecksTheNumberThenTheCodeBindsIt() throws Exception {
        UserBindPhoneNumberActivity number = Robolectric.buildActivity(UserBindPhoneNumberActivity.class).setup().get();
        EditText phone = (EditText) number.findViewById(R.id.et_bind_phone_number);
        phone.setText("23800000000");
        // 23800000000 starts with 2, so the format check rejects it with a toast.
        number.findViewById(R.id.btn_bind_phone_number_next).performClick();
        assertEquals("手机号格式不正确", TestBackend.latestToast());
        phone.setText("13800000000");
        number.findViewById(R.id.btn_bind_phone_number_next).performClick();
        // 13800000000 is the number the account already has, the one shown in the appeal test, so
        // a toast refuses it.
        assertEquals("该手机号已绑定当前账号", TestBackend.latestToast());
        phone.setText("13900000000");
        number.findViewById(R.id.btn_bind_phone_number_next).performClick();
        TestBackend.waitUntil(() -> shadowOf(number).peekNextStartedActivity() != null);
        // Only a new number sends the code request, and the request body carries it.
        assertTrue(backend.request("/napi/user/phonevcode").contains("13900000000"));

        Intent next = shadowOf(number).getNextStartedActivity();
        final UserBindVerificationCodeActivity code = Robolectric.buildActivity(UserBindVerificationCodeActivity.class, next).setup().get();
        ((EditText) code.findViewById(R.id.et_identifying_code)).setText("24");
        // 24 has only 2 digits and is rejected with a toast.
        code.findViewById(R.id.check_verification_code_btn).performClick();
        assertEquals("验证码错误", TestBackend.latestToast());
        ((EditText) code.findViewById(R.id.et_identifying_code)).setText("2468");
        code.findViewById(R.id.check_verification_code_btn).performClick();
        TestBackend.waitUntil(code::isFinishing);
        assertEquals(8738, shadowOf(code).getResultCode());
        assertTrue(backend.request("/napi/user/phonebind").contains("2468"));
        // After binding, the local user info holds the new number.
        assertEquals("13900000000", LoginManager.getInstance().getUserInfo().phone);
    }

    @Test
    public void aboutOpensTheAgreementAndThePrivacyPages() throws Exception {
        UserMoreAboutActivity about = Robolectric.buildActivity(UserMoreAboutActivity.class).setup().get();
        // Both rows are clicked before either intent is checked; the queue returns them in click
        // order.
        TestBackend.clickText(about.getWindow().getDecorView(), "用户协议");
        Intent agreement = shadowOf(about).getNextStartedActivity();
        TestBackend.clickText(about.getWindow().getDecorView(), "隐私政策");
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(LiveCacheWebActivity.class.getName(), agreement.getComponent().getClassName());
        // The URLs are compared with FlipUrls, so the test follows whatever the app builds rather
        // than a fixed string.
        assertEquals(FlipUrls.getUserProtocolUrl(), agreement.getStringExtra("url"));
        assertEquals(FlipUrls.getPrivacyProtocolUrl(), privacy.getStringExtra("url"));
    }

    private static void tapSchool(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only SchoolItem rows can match, and the click goes to the first row whose name
            // matches.
            if (item instanceof SchoolItem && name.equals(((SchoolItem) item).name)) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no school row " + name);
    }

    @Test
    public void schoolIsChosenLevelByLevelAndBound() throws Exception {
        final UserSchoolChooseActivity activity = Robolectric.buildActivity(UserSchoolChooseActivity.class).setup().get();
        final ListView list = ((ListViewLayout) activity.findViewById(R.id.layout_list_view)).getListView();
        // More than one row means the first level has loaded.
        TestBackend.waitUntil(() -> list.getAdapter().getCount() > 1);
        tapSchool(list, "北京市");
        // The wait matches the query in any recorded request, asking for level 1 under the tapped
        // row's id.
        TestBackend.waitUntil(() -> backend.server.requests().stream().anyMatch(r -> r.contains("schoolLevel=1&selectedId=1")));

        tapSchool(list, "北京市第一中学");
        TestBackend.waitUntil(activity::isFinishing);
        // Tapping a row at the next level binds it; schoolId=12 comes from that level's reply.
        assertTrue(backend.request("/napi/user/schoolbind").contains("schoolId=12"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("北京市第一中学", LoginManager.getInstance().getUserInfo().schoolName);
    }

    @Test
    public void aSchoolListThatFailsToLoadOffersARetryNotAnEmptyList() throws Exception {
        // The backend from setUp is stopped before it is replaced, so only one runs.
        backend.stop();
        backend = new TestBackend("account/error");
        final UserSchoolChooseActivity activity = Robolectric.buildActivity(UserSchoolChooseActivity.class).setup().get();
        TestBackend.waitUntil(() -> activity.findViewById(R.id.error_layout).isShown());
        // A failed load shows the error layout and keeps the empty layout hidden.
        assertFalse(activity.findViewById(R.id.empty_layout).isShown());
    }

    @Test
    public void aLevelWithoutSchoolsShowsTheEmptyListNotNoNetwork() throws Exception {
        backend.stop();
        // Reply data is built from the account folder with the school info reply replaced by a
        // successful, empty list.
        backend = new TestBackend(TestBackend.dataWith(tmp.newFolder(), "account", "napi/user/schoolinfo.json",
                "{\"errNo\":0,\"errstr\":\"success\",\"data\":{\"list\":[]}}"));
        final UserSchoolChooseActivity activity = Robolectric.buildActivity(UserSchoolChooseActivity.class).setup().get();
        TestBackend.waitUntil(() -> activity.findViewById(R.id.empty_layout).isShown());
        // An empty but successful reply must not be shown as a network failure.
        assertFalse(activity.findViewById(R.id.no_network_layout).isShown());
    }

    @Test
    public void schoolListOpensWhileLoggedOut() throws Exception {
        // The screen must still load the list while logged out and must not close itself.
        LoginManager.getInstance().logout(false);
        final UserSchoolChooseActivity activity = Robolectric.buildActivity(UserSchoolChooseActivity.class).setup().get();
        final ListView list = ((ListViewLayout) activity.findViewById(R.id.layout_list_view)).getListView();
        TestBackend.waitUntil(() -> list.getAdapter().getCount() > 1);
        assertFalse(activity.isFinishing());
    }
}
