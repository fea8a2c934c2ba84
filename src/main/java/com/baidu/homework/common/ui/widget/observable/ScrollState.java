/*
 * The three scroll states passed to ScrollObserver.onScrollStateChanged.
 */
package com.baidu.homework.common.ui.widget.observable;

/**
 * 滚动状态
 */
public enum ScrollState {
    STOP, UP, DOWN;
}
