/*
 * Response class for the add-notice request. It declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class FlippedClassInAddNotice implements Serializable
{
}
