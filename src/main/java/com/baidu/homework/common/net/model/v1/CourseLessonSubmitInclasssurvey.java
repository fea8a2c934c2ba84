/*
 * Has no fields, so the class paired with the submit request carries no values.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CourseLessonSubmitInclasssurvey implements Serializable{

}
