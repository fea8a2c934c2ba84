/*
 * Holds final int constants for seven animation entries and nothing else; values follow name
 * order, so common_cycle_interpolator 0x7f050016 precedes common_dialog_cycle_interpolator
 * 0x7f050017.
 */
package com.dradenor.lib;

public final class R$anim {
    public static final int common_cycle_interpolator = 0x7f050016;
    public static final int common_dialog_cycle_interpolator = 0x7f050017;
    public static final int common_listview_rotate_down = 0x7f05001a;
    public static final int common_listview_rotate_up = 0x7f05001b;
    public static final int dialog_bottom_enter = 0x7f05001d;
    public static final int dialog_bottom_exit = 0x7f05001e;
    public static final int push_bottom_in = 0x7f05003b;
}
