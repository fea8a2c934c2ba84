/*
 * Holds three int constants for dialog style entries; common_alert_dialog_theme has the lowest
 * value, 0x7f0b0187.
 */
package com.dradenor.lib;

public final class R$style {
    public static final int common_alert_dialog_theme_transparent = 0x7f0b0189;//透明Dialog
    public static final int common_alert_dialog_theme_bottom_anim = 0x7f0b0188;//有bottom动画的Dialog
    public static final int common_alert_dialog_theme = 0x7f0b0187;//普通的Dialog
}
