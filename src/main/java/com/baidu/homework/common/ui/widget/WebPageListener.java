/*
 * Another name for PageStatusListener; it adds no methods of its own.
 */
package com.baidu.homework.common.ui.widget;

public interface WebPageListener extends PageStatusListener {
}
