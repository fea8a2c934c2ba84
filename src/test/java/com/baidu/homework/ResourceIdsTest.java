package com.baidu.homework;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Numbers written in the code keep the resources that the first commit's R tables give them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void numericIdsResolveToTheirTableNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // RegisterUserSetPasswordActivity writes getString(2131231119); com/dradenor R tables name it.
        assertEquals(2131231119, R.string.set_password_password_error_hint);
        assertEquals("set_password_password_error_hint", res.getResourceEntryName(2131231119));
        // IntroActivity writes findViewById(2131689718): R$id avatar.
        assertEquals("avatar", res.getResourceEntryName(2131689718));
        // UserMenuPresenter's setting icon, a number no table holds.
        assertEquals("homework_user_item_setting_icon", res.getResourceEntryName(2130838071));
    }
}
