/*
 * On and off integer flags, 1 for ON and 0 for OFF.
 */
package com.telvonia.flip.lib.plugin.video;

/**
 * 开启与关闭
 */
public class ToggleState {
    public static int ON = 1;
    public static int OFF = 0;
}
