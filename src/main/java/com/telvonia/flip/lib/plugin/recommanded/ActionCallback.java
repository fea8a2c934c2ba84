package com.telvonia.flip.lib.plugin.recommanded;

/**
 * 课中购课.回调
 */
public interface ActionCallback {
    /**
     * 可见度变化
     */
    void onVisibilityChanged(boolean visible);

    /**
     * 拉起浏览器
     */
    void onJump(String url);

    /**
     * 关闭
     */
    void onClose();
}
