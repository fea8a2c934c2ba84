/*
 * Tags a photo request; its name() feeds capture file names and intents.
 */
package com.baidu.homework.livecommon.photo;

import java.io.Serializable;

public enum PhotoUtils$PhotoId implements Serializable {
    CHAT,
    SUMMER,
    ASKTEACHER,
    HOMEWORK,
    FORUM_POST,
    FORUM_REPLY,
    SUBMIT_QUESTION,
    WEBVIEW
}
