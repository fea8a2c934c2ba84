/*
 * Empty serializable type that NapiClassUpdate$Input names as its response class.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class NapiClassUpdate implements Serializable {

}
