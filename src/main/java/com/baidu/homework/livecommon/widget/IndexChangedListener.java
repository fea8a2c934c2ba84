/*
 * Callback that receives the new index whenever one is reported.
 */
package com.baidu.homework.livecommon.widget;

public interface IndexChangedListener {
    public void onIndexChanged(int index);
}
