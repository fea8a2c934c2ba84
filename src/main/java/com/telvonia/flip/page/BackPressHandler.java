package com.telvonia.flip.page;

/**
 * 定义页面返回键拦截接口
 */
public interface BackPressHandler {
    /**
     * 返回true表示fragment拦截返回事件,无需执行默认返回事件。
     */
    public boolean handleBackPressed();
}
