package com.baidu.homework.imsdk.common.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.homework.imsdk.common.db.model.IMMessageModel;

import java.util.Arrays;
import java.util.List;

/**
 * 消息表的读写转换, 表名由IMDataCache按会话拼出
 */
public class IMMessageTable {

    /**
     * 把参数中的Model对象转换成ContentValues，用于更新数据库; id由数据库自增生成, 不写入
     */
    public static ContentValues getContentValues(IMMessageModel model, String[] content) {
        ContentValues values = new ContentValues();
        List<String> contentList = null;
        if (content != null) {
            contentList = Arrays.asList(content);
        }
        if (contentList == null || contentList.contains("type")) {
            values.put("type", model.type);
        }
        if (contentList == null || contentList.contains("msgid")) {
            values.put("msgid", model.msgid);
        }
        if (contentList == null || contentList.contains("session")) {
            values.put("session", model.session);
        }
        if (contentList == null || contentList.contains("content")) {
            values.put("content", model.content);
        }
        if (contentList == null || contentList.contains("sender")) {
            values.put("sender", model.sender);
        }
        if (contentList == null || contentList.contains("receiver")) {
            values.put("receiver", model.receiver);
        }
        if (contentList == null || contentList.contains("createTime")) {
            values.put("createTime", model.createTime);
        }
        if (contentList == null || contentList.contains("receiverTime")) {
            values.put("receiverTime", model.receiverTime);
        }
        if (contentList == null || contentList.contains("issend")) {
            values.put("issend", model.issend);
        }
        if (contentList == null || contentList.contains("isread")) {
            values.put("isread", model.isread);
        }
        if (contentList == null || contentList.contains("isTeacherSender")) {
            values.put("isTeacherSender", model.isTeacherSender);
        }
        if (contentList == null || contentList.contains("audioLenght")) {
            values.put("audioLenght", model.audioLenght);
        }
        if (contentList == null || contentList.contains("audioSize")) {
            values.put("audioSize", model.audioSize);
        }
        if (contentList == null || contentList.contains("audioState")) {
            values.put("audioState", model.audioState);
        }
        if (contentList == null || contentList.contains("width")) {
            values.put("width", model.width);
        }
        if (contentList == null || contentList.contains("height")) {
            values.put("height", model.height);
        }
        if (contentList == null || contentList.contains("backUp1")) {
            values.put("backUp1", model.backUp1);
        }
        if (contentList == null || contentList.contains("backUp2")) {
            values.put("backUp2", model.backUp2);
        }

        return values;
    }

    /**
     * 把cursor指向的数据转换为Model对象
     */
    public static IMMessageModel getModelByCursor(Cursor cursor) {
        IMMessageModel model = null;

        try {
            model = new IMMessageModel();
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex != -1 && !cursor.isNull(idIndex)) {
                model.id = cursor.getLong(idIndex);
            }
            int typeIndex = cursor.getColumnIndex("type");
            if (typeIndex != -1 && !cursor.isNull(typeIndex)) {
                model.type = cursor.getInt(typeIndex);
            }
            int msgidIndex = cursor.getColumnIndex("msgid");
            if (msgidIndex != -1 && !cursor.isNull(msgidIndex)) {
                model.msgid = cursor.getLong(msgidIndex);
            }
            int sessionIndex = cursor.getColumnIndex("session");
            if (sessionIndex != -1 && !cursor.isNull(sessionIndex)) {
                model.session = cursor.getLong(sessionIndex);
            }
            int contentIndex = cursor.getColumnIndex("content");
            if (contentIndex != -1 && !cursor.isNull(contentIndex)) {
                model.content = cursor.getString(contentIndex);
            }
            int senderIndex = cursor.getColumnIndex("sender");
            if (senderIndex != -1 && !cursor.isNull(senderIndex)) {
                model.sender = cursor.getLong(senderIndex);
            }
            int receiverIndex = cursor.getColumnIndex("receiver");
            if (receiverIndex != -1 && !cursor.isNull(receiverIndex)) {
                model.receiver = cursor.getLong(receiverIndex);
            }
            int createTimeIndex = cursor.getColumnIndex("createTime");
            if (createTimeIndex != -1 && !cursor.isNull(createTimeIndex)) {
                model.createTime = cursor.getLong(createTimeIndex);
            }
            int receiverTimeIndex = cursor.getColumnIndex("receiverTime");
            if (receiverTimeIndex != -1 && !cursor.isNull(receiverTimeIndex)) {
                model.receiverTime = cursor.getLong(receiverTimeIndex);
            }
            int issendIndex = cursor.getColumnIndex("issend");
            if (issendIndex != -1 && !cursor.isNull(issendIndex)) {
                model.issend = cursor.getInt(issendIndex);
            }
            int isreadIndex = cursor.getColumnIndex("isread");
            if (isreadIndex != -1 && !cursor.isNull(isreadIndex)) {
                model.isread = cursor.getInt(isreadIndex);
            }
            int isTeacherSenderIndex = cursor.getColumnIndex("isTeacherSender");
            if (isTeacherSenderIndex != -1 && !cursor.isNull(isTeacherSenderIndex)) {
                model.isTeacherSender = cursor.getInt(isTeacherSenderIndex);
            }
            int audioLenghtIndex = cursor.getColumnIndex("audioLenght");
            if (audioLenghtIndex != -1 && !cursor.isNull(audioLenghtIndex)) {
                model.audioLenght = cursor.getInt(audioLenghtIndex);
            }
            int audioSizeIndex = cursor.getColumnIndex("audioSize");
            if (audioSizeIndex != -1 && !cursor.isNull(audioSizeIndex)) {
                model.audioSize = cursor.getInt(audioSizeIndex);
            }
            int audioStateIndex = cursor.getColumnIndex("audioState");
            if (audioStateIndex != -1 && !cursor.isNull(audioStateIndex)) {
                model.audioState = cursor.getInt(audioStateIndex);
            }
            int widthIndex = cursor.getColumnIndex("width");
            if (widthIndex != -1 && !cursor.isNull(widthIndex)) {
                model.width = cursor.getInt(widthIndex);
            }
            int heightIndex = cursor.getColumnIndex("height");
            if (heightIndex != -1 && !cursor.isNull(heightIndex)) {
                model.height = cursor.getInt(heightIndex);
            }
            int backUp1Index = cursor.getColumnIndex("backUp1");
            if (backUp1Index != -1 && !cursor.isNull(backUp1Index)) {
                model.backUp1 = cursor.getString(backUp1Index);
            }
            int backUp2Index = cursor.getColumnIndex("backUp2");
            if (backUp2Index != -1 && !cursor.isNull(backUp2Index)) {
                model.backUp2 = cursor.getString(backUp2Index);
            }
        } catch (Exception e) {
            model = null;
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Turns bind arguments into strings: a Boolean becomes "1" or "0" and anything else goes
     * through String.valueOf. A null element becomes the text "null", not SQL NULL. For example
     * (true, 42L) gives {"1", "42"}. A null or empty array yields null, meaning no bindings.
     */
    public static String[] getConvertedArgs(Object... args) {
        String[] convertedArgs = null;
        if (args != null && args.length > 0) {
            convertedArgs = new String[args.length];
            int index = 0;
            for (Object object : args) {
                if (object instanceof Boolean) {
                    convertedArgs[index] = (Boolean) object ? "1" : "0";
                } else {
                    convertedArgs[index] = String.valueOf(object);
                }
                index++;
            }
        }
        return convertedArgs;
    }
}
