/*
 * Empty result type that CancelApplyMic$Input names as its __aClass.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CancelApplyMic implements Serializable {
}
