/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

public class PlaceholderWidget {

}
