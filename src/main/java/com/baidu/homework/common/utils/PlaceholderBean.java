package com.baidu.homework.common.utils;

/**
 * Declares no members, so instances carry no state.
 */
public class PlaceholderBean {
}
