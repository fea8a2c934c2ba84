package com.baidu.homework.activity.user.passport.findpassword;

// Event posted on the event bus after signing in with the new password.
public class FindPasswordPlaceholder {
}
