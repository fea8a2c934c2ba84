package com.baidu.homework.livecommon.message;

/**
 * A message handed to the live room's dispatchers: its sign number and its text.
 */
public class LiveMessage {
    public int type;
    public String content;
}
