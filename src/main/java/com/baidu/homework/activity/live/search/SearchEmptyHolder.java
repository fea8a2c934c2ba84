/*
 * Declares a final class with no fields or methods.
 */
package com.baidu.homework.activity.live.search;

public final class SearchEmptyHolder {
}
