/*
 * Response class with no fields, named as the result type by Coursestudentplayvideolog$Input.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentplayvideolog implements Serializable{

}
