package com.baidu.homework.common.net.core.drawable;

/**
 * A drawable that wants to know whether a view currently shows it.
 */
public interface DisplayAwareDrawable {
    void setDisplayed(boolean displayed);
}
