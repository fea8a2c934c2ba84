/*
 * An empty public class with no fields, constructors or methods.
 */
package com.baidu.homework.livecommon.widget;

public class WidgetPlaceholder {
}
