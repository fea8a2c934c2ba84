/*
 * Serializable flag object holding a single isShow int that starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class UserInfo$ExerciseNote implements Serializable {
    public int isShow = 0; //	进入做笔记界面是否有小男生：0:没有，1:有
}
