/*
 * Declares an empty interface with no methods to implement.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.contract;

public interface ReadAfterTarget {
}
