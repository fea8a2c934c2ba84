/*
 * Serializable user record whose strings default to empty and whose numbers default to zero, so a
 * new instance has no null fields; the nested MessageSwitch holds per-category switch values, and
 * both classes print every field in toString.
 */
package com.baidu.homework.livecommon.base;

import java.io.Serializable;

public class LiveUser implements Serializable {
    /**
     * 用户 id
     */
    public long uid = 0;
    /**
     * 用户名
     */
    public String uname = "";
    /**
     * 头像
     */
    public String avatar = "";
    /**
     * 作业币数量
     */
    public int coin = 0;
    /**
     * 学生年级id
     */
    public int gradeId = 0;
    /**
     * qq号码
     */
    public String qq = "";
    /**
     * 是否绑定手机号码
     */
    public boolean bindPhone = false;
    /**
     * 绑定手机号码
     */
    public String phone = "";
    /**
     * 课程 id
     */
    public String classId = "";

    /**
     * Separate from messageSwitch.liveIMChatMsgClose; the two fields are stored and printed
     * independently.
     */
    public int liveIMChatMsgClose = 0;
    /**
     * Created eagerly, so a new user can have its switches read without a null check.
     */
    public MessageSwitch messageSwitch = new MessageSwitch();

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while numbers and booleans are not, and the nested
        // switch prints through its own toString.
        return "LiveUser{" +
                "uid=" + uid +
                ", uname='" + uname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", coin=" + coin +
                ", gradeId=" + gradeId +
                ", qq='" + qq + '\'' +
                ", bindPhone=" + bindPhone +
                ", phone='" + phone + '\'' +
                ", classId='" + classId + '\'' +
                ", liveIMChatMsgClose=" + liveIMChatMsgClose +
                ", messageSwitch=" + messageSwitch +
                '}';
    }

    /**
     * Serializable in its own right, so it is written along with the enclosing user; every value
     * starts at 0.
     */
    public static class MessageSwitch implements Serializable {
        public int questionClose = 0;
        public int askClose = 0;
        public int answerClose = 0;
        public int chatClose = 0;
        public int hotpushClose = 0;
        public int articleClose = 0;
        public int allSoundClose = 0;
        public int liveIMChatMsgClose = 0;

        @Override
        public String toString() {
            return "MessageSwitch{" +
                    "questionClose=" + questionClose +
                    ", askClose=" + askClose +
                    ", answerClose=" + answerClose +
                    ", chatClose=" + chatClose +
                    ", hotpushClose=" + hotpushClose +
                    ", articleClose=" + articleClose +
                    ", allSoundClose=" + allSoundClose +
                    ", liveIMChatMsgClose=" + liveIMChatMsgClose +
                    '}';
        }
    }
}
