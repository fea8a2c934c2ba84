/*
 * A single no-argument callback fired when some action happens.
 */
package com.baidu.homework.livecommon.widget;

public interface ActionListener {
    void onAction();
}
