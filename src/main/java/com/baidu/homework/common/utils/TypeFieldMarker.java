/*
 * Marker annotation with no members, readable by reflection at run time on types and fields.
 */
package com.baidu.homework.common.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeFieldMarker {

}
