/*
 * Empty marker interface with no members that types can implement.
 */
package com.baidu.homework.base;

public interface BaseMarker {
}
