/*
 * Pack list entry holding only a long courseId, 0 by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursetradepaydetail$PackListItem implements Serializable {

	public long courseId = 0;

}
