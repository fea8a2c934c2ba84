/*
 * Receives the index picked in PhotoUtils' photo source dialog.
 */
package com.baidu.homework.livecommon.photo;

public interface OnSourceSelectedListener {
    public void onSelected(int source);
}
