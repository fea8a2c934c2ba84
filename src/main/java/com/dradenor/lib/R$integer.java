/*
 * Holds two int constants; dpi has the lower value.
 */
package com.dradenor.lib;

public final class R$integer {
    public static final int search_loading_anim_duration = 0x7f0a0009;
    public static final int dpi = 0x7f0a0000;
}
