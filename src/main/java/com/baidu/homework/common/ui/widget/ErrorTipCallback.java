package com.baidu.homework.common.ui.widget;

/**
 * The page events that ErrorTipHybridWebView hands on.
 */
public interface ErrorTipCallback extends PageStatusListener {
}
