/*
 * Callback contract with four hooks: start, stop, pause and resume.
 */
package com.baidu.homework.common.ui.list.core;

public interface ListStateListener {

    void onStart();
    void onStop();
    void onPause();
    void onResume();

}
