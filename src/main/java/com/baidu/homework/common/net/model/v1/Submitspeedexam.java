/*
 * Response model for the speed-exam submission; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Submitspeedexam implements Serializable {

	public Submitspeedexam() {

	}

}
