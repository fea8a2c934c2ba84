/*
 * Holds ten event codes, numbered 10000 through 10009, one for each named stage of a CDN session,
 * from entering the classroom to buffering. The class itself carries no instance fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Studentcdnsubmit implements Serializable {

    public static final int USER_CDN_IN_CLASSROOM = 10000;
    public static final int USER_CDN_CONNECT_CDN = 10001;
    public static final int USER_CDN_CONNECT_SUC = 10002;
    public static final int USER_CDN_FIRST_FRAME = 10003;
    public static final int USER_CDN_CONNECT_FAILED = 10004;
    public static final int USER_CDN_CHANGE_LINE = 10005;
    public static final int USER_CDN_DISCONNECT = 10006;
    public static final int USER_CDN_OUT_CLASSROOM = 10007;
    public static final int USER_CDN_BUFFING_START = 10008;
    public static final int USER_CDN_BUFFING_STOP = 10009;
}
