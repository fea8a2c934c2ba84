/*
 * Which sides of the search field currently hold compound drawables; NONE means neither side does.
 */
package com.baidu.homework.livecommon.widget.searchview;

/**
 * 复合图标所在的位置
 */
enum DrawablePosition {
    NONE,
    LEFT_AND_RIGHT,
    LEFT,
    RIGHT
}
