/*
 * Response type for the share-success request; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ActivityShareSuccess implements Serializable {
}
