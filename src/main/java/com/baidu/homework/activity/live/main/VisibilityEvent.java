/*
 * Event-bus message carrying a visibility flag; TabClickListener posts it with visible set to
 * true.
 */
package com.baidu.homework.activity.live.main;

public class VisibilityEvent {
    public boolean visible;
}
