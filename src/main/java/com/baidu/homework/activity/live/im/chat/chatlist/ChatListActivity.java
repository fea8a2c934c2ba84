/*
 * Lists the IM sessions held in IMDataCache by name and opens ImChatGroupActivity for the tapped
 * one, passing that session's sid as "session_id". onCreate wires the list and the empty view and
 * starts ImHelper initialisation. onResume reloads the sessions and rebuilds the adapter from
 * them, so the rows and the sessions field stay in the same order.
 */
package com.baidu.homework.activity.live.im.chat.chatlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.activity.live.im.chat.gtalk.chatgroup.ImChatGroupActivity;
import com.baidu.homework.im.ImHelper;
import com.baidu.homework.imsdk.IMDataCache;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊列表(当前用户存下的会话), 点一个打开群聊
 */
public class ChatListActivity extends LiveBaseActivity {

    ListView listView;
    List<IMSessionModel> sessions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_im_chat_list_activity);
        setTitleBarText("我的群聊");
        listView = (ListView) findViewById(R.id.live_im_session_list);
        listView.setEmptyView(findViewById(R.id.live_im_session_empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChatListActivity.this, ImChatGroupActivity.class);
                // position indexes sessions directly, because onResume builds the rows from the
                // same list in the same order.
                intent.putExtra("session_id", sessions.get(position).sid);
                startActivity(intent);
            }
        });
        ImHelper.getInstance().startInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sessions = IMDataCache.getInstance().getSessions();
        List<String> rows = new ArrayList<>();
        for (IMSessionModel session : sessions) {
            // A row shows the unread count only when it is above zero. For example, unread 3 gives
            // "name (3)", and unread 0 gives just "name".
            rows.add(session.name + (session.unread > 0 ? " (" + session.unread + ")" : ""));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
