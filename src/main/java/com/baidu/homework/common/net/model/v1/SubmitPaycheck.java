/*
 * Payment-check result holding one int trade value, 0 by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class SubmitPaycheck implements Serializable {
    public int trade = 0;
}
