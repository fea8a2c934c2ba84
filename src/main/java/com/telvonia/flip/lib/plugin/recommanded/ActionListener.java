package com.telvonia.flip.lib.plugin.recommanded;

/**
 * 行为监听
 */
public interface ActionListener {
    /**
     * 推荐栏被点击
     */
    public void onActionClick();
}
