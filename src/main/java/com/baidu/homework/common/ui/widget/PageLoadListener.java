/*
 * The same page events as PageStatusListener under another name; it adds no methods.
 */
package com.baidu.homework.common.ui.widget;

public interface PageLoadListener extends PageStatusListener {
}
