/*
 * Opens the group chat of a course: before the parent's onCreate reads session_id, the course_id
 * extra (0 if absent) is copied into it, so the course id serves as the session id.
 */
package com.baidu.homework.activity.live.im.sessionfans;

import android.os.Bundle;

import com.baidu.homework.activity.live.im.chat.gtalk.chatgroup.ImChatGroupActivity;

/**
 * 课程的粉丝群(course_id): 以课程id为会话的群聊
 */
public class SessionFansActivity extends ImChatGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("session_id", getIntent().getLongExtra("course_id", 0));
        super.onCreate(savedInstanceState);
    }
}
