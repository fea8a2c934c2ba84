/*
 * Single-method callback contract with no arguments and no return value.
 */
package com.baidu.homework.common.ui.list.core;

public interface ResetListener {
    void onReset();
}
