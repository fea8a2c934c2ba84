/*
 * Receives the index chosen by the user from some selection.
 */
package com.baidu.homework.activity.papers;

public interface IndexCallback {
    void onIndexSelected(int i);
}
