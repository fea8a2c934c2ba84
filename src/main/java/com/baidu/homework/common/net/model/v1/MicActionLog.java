/*
 * Empty serializable type that MicActionLog$Input names as its response class.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class MicActionLog implements Serializable {

}
