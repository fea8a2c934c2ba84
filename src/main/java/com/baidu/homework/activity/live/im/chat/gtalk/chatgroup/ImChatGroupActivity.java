/*
 * Shows and sends the messages of one session over the long connection. onCreate reads session_id
 * and registers this activity as ImHelper's chat listener. It gives an unnamed cached session the
 * id and a default name, then renders the stored messages. When onMessagesUpdated reports this
 * session in its status map, the list is rebuilt on the UI thread; onDestroy removes the listener.
 * send wraps the message's JSON data in a sig_no 50005 command and clears the input only when
 * sendText reports success.
 */
package com.baidu.homework.activity.live.im.chat.gtalk.chatgroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.homework.im.ImHelper;
import com.baidu.homework.imsdk.IMDataCache;
import com.baidu.homework.imsdk.ImListener;
import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;
import com.baidu.homework.imsdk.common.message.IMMessageText;
import com.baidu.homework.imsdk.common.net.ConnectionHelper;
import com.baidu.homework.imsdk.common.net.ConnectionQuality;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.homework.lib_lessondetail.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 班级群聊(session_id): 显示本群存下的消息, 长连接收到新消息时刷新; 发送走长连接(sig_no 50005)
 */
public class ImChatGroupActivity extends LiveBaseActivity implements ImListener {

    /**
     * Caps how many stored messages each render queries.
     */
    private static final int PAGE = 50;

    long sessionId;
    ListView listView;
    EditText inputEdit;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is 0 when the extra is missing. SessionFansActivity fills this extra from
        // course_id before this line runs.
        sessionId = getIntent().getLongExtra("session_id", 0);
        setContentView(R.layout.live_im_chat_group_activity);
        listView = (ListView) findViewById(R.id.live_im_chat_list);
        inputEdit = (EditText) findViewById(R.id.live_im_chat_input);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        findViewById(R.id.live_im_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(inputEdit.getText().toString().trim());
            }
        });
        ImHelper.getInstance().startInit();
        ImHelper.getInstance().setChatListener(this);
        // session.name is read without a null check, so this relies on getSession returning a
        // model for any id. An empty name marks a session not yet cached; it is then given the id
        // and the default name "群聊" plus the id, and added to the cache.
        IMSessionModel session = IMDataCache.getInstance().getSession(sessionId);
        if (TextUtils.isEmpty(session.name)) {
            session.sid = sessionId;
            session.name = "群聊" + sessionId;
            IMDataCache.getInstance().addSession(session);
        }
        setTitleBarText(session.name);
        showMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity so it is no longer the chat listener once destroyed.
        ImHelper.getInstance().setChatListener(null);
    }

    void showMessages() {
        List<IMMessageModel> messages = IMDataCache.getInstance().queryMessages(PAGE, sessionId);
        // Reversed so the display order is the opposite of the query order. Selecting the last row
        // afterwards scrolls the list to its end.
        Collections.reverse(messages);
        adapter.clear();
        for (IMMessageModel message : messages) {
            // Teacher messages are labelled "老师"; all other messages show the numeric sender id.
            adapter.add((message.isTeacherSender == 1 ? "老师" : String.valueOf(message.sender)) + ": " + message.content);
        }
        listView.setSelection(adapter.getCount() - 1);
    }

    void send(String content) {
        // Trimmed input that is empty sends nothing and leaves the field as it is.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        IMMessageText message = new IMMessageText(content);
        message.session = sessionId;
        // Both session and receiver are the group id, because the target is the group rather than
        // a person.
        message.receiver = sessionId;
        message.sender = IMDataCache.getInstance().getCurrentUserId();
        String text = null;
        try {
            JSONObject command = new JSONObject();
            command.put("sig_no", 50005);
            command.put("product", "im");
            command.put("data", new JSONObject(message.getJsonData()));
            text = command.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure the typed text stays in the field, so the user can retry after the toast asks
        // them to check the network.
        if (ConnectionHelper.getInstance().sendText(text, null)) {
            inputEdit.setText("");
        } else {
            ToastUtil.show("发送失败，请检查网络");
        }
    }

    @Override
    public void onMessagesUpdated(HashMap<Long, Integer> status, ArrayList<IMMessageModel> messages) {
        // Updates whose status map is null or lacks this session id are ignored. showMessages is
        // posted to the UI thread because it changes the adapter and the list view.
        if (status != null && status.containsKey(sessionId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMessages();
                }
            });
        }
    }

    /**
     * The remaining listener callbacks are empty; only message updates drive this screen.
     */
    @Override
    public void onReady() {
    }

    @Override
    public void onError(String scene, int code, String errorId, int courseId) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onQualityChanged(ConnectionQuality quality, long latency) {
    }

    @Override
    public void onMessageList(List list) {
    }
}
