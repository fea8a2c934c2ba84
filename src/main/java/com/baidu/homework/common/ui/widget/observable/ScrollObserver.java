package com.baidu.homework.common.ui.widget.observable;

/**
 * 滚动观察者，可用来监听滚动的各种状态，如
 * 滚动、上滚、下滚、停止等
 */
public interface ScrollObserver {
    /**
     * 监听滚动
     */
    void onScrolled(int scrollX, boolean dragging, boolean firstScroll);

    /**
     * 监听滚动状态的变化
     * @param state 状态
     */
    void onScrollStateChanged(ScrollState state);

    /**
     * 当滚动停止时触发
     */
    void onScrollIdle();
}
