/*
 * Another name for OnScrollChangedListener with the same single callback; it adds nothing.
 */
package com.baidu.homework.common.ui.widget;

public interface ScrollChangeListener extends OnScrollChangedListener {
}
