/*
 * Runs the class group chat screen against a test backend from "study/data" with a logged-in user,
 * covering both the local message store and the long connection. Messages stored through
 * IMDataCache are listed with teacher senders shown as 老师 and others as their numeric sender id.
 * Sends go out over the long connection and are checked once they come back into the list. Pulled
 * batches are fed straight into LcsMessageReceiver, and their pre_ver_id is compared with
 * LcsManager's lastMsgVersionId. Private ConnectionHelper fields are reset by reflection because
 * the helper is a shared singleton whose state outlives each test.
 */
package com.baidu.homework.activity.live.im;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.usercenter.MyCoursesTest;
import com.baidu.homework.activity.live.im.chat.gtalk.chatgroup.ImChatGroupActivity;
import com.baidu.homework.imsdk.IMDataCache;
import com.baidu.homework.imsdk.LcsManager;
import com.baidu.homework.imsdk.LcsMessageReceiver;
import com.baidu.homework.imsdk.common.net.ConnectionHelper;
import com.baidu.homework.imsdk.common.net.core.socketclient.WebSocketClient;
import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;
import com.homework.lib_lessondetail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;

import java.util.Arrays;

/** The class group chat (G19): the group's stored messages, oldest first; a sent message comes back through the long connection's pull (L5); a message sent while the link is down is kept; a pulled batch out of version sequence is dropped; none is sent to a user who is no IM user. */
@RunWith(RobolectricTestRunner.class)
public class ImChatGroupActivityTest {
    /**
     * Reassigned by the no-IM-user test, so tearDown stops whichever backend is current.
     */
    private TestBackend backend;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("study/data");
        TestBackend.logIn("study-token");
        MyCoursesTest.freshToasts();
        // a new process: the first connect attempt takes ws (each later one alternates ws and wss)
        ReflectionHelpers.setField(ConnectionHelper.getInstance(), "reconnectCount", 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theChatShowsTheGroupsStoredMessagesOldestFirst() {
        IMDataCache.getInstance().ensureDatabaseOpen();
        IMSessionModel session = new IMSessionModel();
        session.sid = 7002;
        session.name = "初二数学1班";
        IMDataCache.getInstance().addSession(session);
        // Inserted as msgid 1, a teacher line, then msgid 2, a student line. The list shows them
        // in that order, labelled 老师 and the sender id 20001.
        IMDataCache.getInstance().insertMessages(Arrays.asList(message(1, "同学们好", 1), message(2, "老师好", 0)));

        ImChatGroupActivity chat = open(7002);
        ListView list = chat.findViewById(R.id.live_im_chat_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("老师: 同学们好", list.getAdapter().getItem(0));
        assertEquals("20001: 老师好", list.getAdapter().getItem(1));
    }

    @Test
    public void aSentMessageComesBackThroughThePullOfTheLongConnection() throws Exception {
        ImChatGroupActivity chat = open(7004);
        // The send is tested over a live connection; the link-down case is covered separately.
        TestBackend.waitUntil(() -> LcsManager.getInstance().isConnected());
        EditText input = chat.findViewById(R.id.live_im_chat_input);
        input.setText("老师，第3题怎么做");
        chat.findViewById(R.id.live_im_chat_send).performClick();
        // The input is cleared as soon as the send is issued, before the message has come back.
        assertEquals("", input.getText().toString());
        ListView list = chat.findViewById(R.id.live_im_chat_list);
        // The list only grows when the message returns through the pull, so the count is polled.
        TestBackend.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(IMDataCache.getInstance().getCurrentUserId() + ": 老师，第3题怎么做", list.getAdapter().getItem(0));
    }

    @Test
    public void aMessageSentWhileTheLinkIsDownIsKept() throws Exception {
        ImChatGroupActivity chat = open(7006);
        TestBackend.waitUntil(() -> LcsManager.getInstance().isConnected());
        // Stopping the backend drops the server side of the long connection; the test then waits
        // until the client socket also reports it closed.
        backend.stop();
        TestBackend.waitUntil(() -> !((WebSocketClient) ReflectionHelpers.getField(ConnectionHelper.getInstance(), "socketClient")).isOpen());
        // the last connect attempt was long ago, so the send starts a reconnect
        ReflectionHelpers.setField(ConnectionHelper.getInstance(), "lastConnectTime", 0L);
        EditText input = chat.findViewById(R.id.live_im_chat_input);
        input.setText("老师，第4题怎么做");
        chat.findViewById(R.id.live_im_chat_send).performClick();
        TestBackend.waitUntil(() -> "发送失败，请检查网络".equals(MyCoursesTest.liveToast()));
        // The text is left in the input when the send fails, unlike the successful case, where it
        // was cleared.
        assertEquals("老师，第4题怎么做", input.getText().toString());
    }

    @Test
    public void aPulledBatchOutOfSequenceIsDroppedAndOneInSequenceIsShown() throws Exception {
        ImChatGroupActivity chat = open(7005);
        TestBackend.waitUntil(() -> LcsManager.getInstance().isConnected());
        // Settling first lets any pull from connecting finish, so the version read next is stable.
        TestBackend.settle();
        ListView list = chat.findViewById(R.id.live_im_chat_list);
        // Worked example with lastMsgVersionId 100: the first batch says pre 105, cur 109, so it
        // is dropped and the version stays 100. The second says pre 100, cur 109, so its message
        // is shown and the version becomes 109.
        long version = LcsManager.getInstance().lastMsgVersionId;
        String message = "[{\"type\":1001,\"msgid\":9,\"content\":\"明天交作业\",\"sender\":30001,\"session\":7005,\"isteachersender\":1}]";
        LcsMessageReceiver.getInstance("im", "").onMessage("{\"sig_no\":50003,\"product\":\"im\",\"pre_ver_id\":"
                + (version + 5) + ",\"cur_ver_id\":" + (version + 9) + ",\"msg_list\":" + message + "}");
        TestBackend.settle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(version, LcsManager.getInstance().lastMsgVersionId);

        LcsMessageReceiver.getInstance("im", "").onMessage("{\"sig_no\":50003,\"product\":\"im\",\"pre_ver_id\":"
                + version + ",\"cur_ver_id\":" + (version + 9) + ",\"msg_list\":" + message + "}");
        TestBackend.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("老师: 明天交作业", list.getAdapter().getItem(0));
        assertEquals(version + 9, LcsManager.getInstance().lastMsgVersionId);
    }

    @Test
    public void aMessageIsKeptWhenTheUserIsNoImUser() throws Exception {
        backend.stop();
        // dataWith builds a data folder from study/data with this one reply swapped, so the sign
        // request reports imUserType 0.
        backend = new TestBackend(TestBackend.dataWith(folder.newFolder(), "study/data", "im/basic/longconnsign.json",
                "{\"errNo\":0,\"data\":{\"imUserType\":0,\"product\":\"im\"}}"));
        ImChatGroupActivity chat = open(7003);
        // Waiting for the sign request ensures the screen has received the user type before
        // anything is sent.
        TestBackend.waitUntil(() -> backend.request("/im/basic/longconnsign") != null);
        TestBackend.settle();
        EditText input = chat.findViewById(R.id.live_im_chat_input);
        input.setText("老师好，作业第3题不会");
        chat.findViewById(R.id.live_im_chat_send).performClick();
        TestBackend.waitUntil(() -> "发送失败，请检查网络".equals(MyCoursesTest.liveToast()));
        assertEquals("老师好，作业第3题不会", input.getText().toString());
    }

    private static ImChatGroupActivity open(long sessionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImChatGroupActivity.class);
        intent.putExtra("session_id", sessionId);
        // The session id goes in as a long extra under session_id, which is how the screen picks
        // its group.
        return Robolectric.buildActivity(ImChatGroupActivity.class, intent).setup().get();
    }

    /**
     * Every message from this helper goes to session 7002 with type 1001. A teacher value of 1
     * selects sender 30001 and any other value selects 20001; the same value is stored as
     * isTeacherSender.
     */
    private static IMMessageModel message(long msgid, String content, int teacher) {
        IMMessageModel model = new IMMessageModel();
        model.type = 1001;
        model.msgid = msgid;
        model.session = 7002;
        model.sender = teacher == 1 ? 30001 : 20001;
        model.content = content;
        model.isTeacherSender = teacher;
        return model;
    }
}
