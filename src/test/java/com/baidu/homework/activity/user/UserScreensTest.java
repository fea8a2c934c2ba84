package com.baidu.homework.activity.user;

import com.baidu.homework.TestBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user screens behind the Me tab: appeal status (C10), profile and QQ (D6, D7). */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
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
        TestBackend.waitUntil(() -> "申诉已通过，更换手机号".equals(
                ((TextView) activity.findViewById(R.id.modify_phone)).getText().toString()));
        assertTrue(((TextView) activity.findViewById(R.id.old_phone)).getText().toString().contains("138 0000 0000"));

        activity.findViewById(R.id.modify_phone).performClick();
        assertEquals(ModifyPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PreferenceStore.putString(CommonPreference.KEY_APPEAL_ID, "a-1");
        activity.findViewById(R.id.appeal).performClick();
        TestBackend.clickInDialog("重新提交");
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
        qq.findViewById(R.id.qq_submit_button).performClick();
        TestBackend.settle();
        assertEquals(View.VISIBLE, qq.findViewById(R.id.qq_error_text).getVisibility());
        assertNull(backend.request("/napi/user/qqupdate"));

        ((EditText) qq.findViewById(R.id.user_set_qq)).setText("123456");
        qq.findViewById(R.id.qq_submit_button).performClick();
        TestBackend.waitUntil(() -> "123456".equals(LoginManager.getInstance().getUserInfo().qq));
        assertTrue(((TextView) qq.findViewById(R.id.qq_value)).getText().toString().contains("123456"));
        assertFalse(qq.findViewById(R.id.user_set_qq).isShown());
    }
}
