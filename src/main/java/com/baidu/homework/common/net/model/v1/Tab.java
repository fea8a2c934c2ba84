/*
 * Response model for the tab call; selectedPageType starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Tab implements Serializable {

	public int selectedPageType = 0;

	public Tab() {

	}

}
