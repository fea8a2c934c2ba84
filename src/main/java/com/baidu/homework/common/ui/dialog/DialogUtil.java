package com.baidu.homework.common.ui.dialog;

/**
 * DialogHelper under the name some screens use.
 */
public class DialogUtil extends DialogHelper {
}
