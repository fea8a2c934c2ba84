/*
 * Response type for the apply-mic request; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Applymic implements Serializable {
}
