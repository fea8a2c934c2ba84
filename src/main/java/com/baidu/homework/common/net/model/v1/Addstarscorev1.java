/*
 * Response type for the star-score request; it has no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Addstarscorev1 implements Serializable {
}
