/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.baidu.homework.livecommon.model;

public class LiveLessonVideoSign {
}
