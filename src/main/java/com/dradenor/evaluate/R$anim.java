/*
 * Holds seven fixed int identifiers for animation entries, with values rising in the order the
 * names sort as text, from common_cycle_interpolator to push_bottom_in.
 */
package com.dradenor.evaluate;

public final class R$anim {
    public static final int common_cycle_interpolator=2131034134;
    public static final int common_dialog_cycle_interpolator=2131034135;
    public static final int common_listview_rotate_down=2131034138;
    public static final int common_listview_rotate_up=2131034139;
    public static final int dialog_bottom_enter = 2131034141;
    public static final int dialog_bottom_exit=2131034142;
    public static final int push_bottom_in=2131034171;

}
