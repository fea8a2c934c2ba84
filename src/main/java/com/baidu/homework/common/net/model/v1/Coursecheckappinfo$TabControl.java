/*
 * Holds a single switch for hiding the course-selection tab, defaulting to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecheckappinfo$TabControl implements Serializable {
    /** 隐藏选课tab开关 */
    public int xkHideSwitch = 0;
}
