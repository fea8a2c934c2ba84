/*
 * Holds three dialog theme identifiers; the plain theme has the lowest value and the bottom_anim
 * and transparent variants follow.
 */
package com.dradenor.evaluate;

public final class R$style {
    public static final int common_alert_dialog_theme_bottom_anim=2131427720;
    public static final int common_alert_dialog_theme=2131427719;
    public static final int common_alert_dialog_theme_transparent=2131427721;
}
