/*
 * A single-method callback that ChooseDialog invokes in place of closing.
 */
package com.baidu.homework.common.choose.core;

public interface DismissCallback {

    void onDismiss();

}
