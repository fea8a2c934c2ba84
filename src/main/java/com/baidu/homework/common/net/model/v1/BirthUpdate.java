/*
 * Empty result type that BirthUpdate$Input names as its __aClass.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class BirthUpdate implements Serializable {

}
