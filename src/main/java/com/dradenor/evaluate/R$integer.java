/*
 * Holds two fixed int identifiers for integer values, dpi and a loading animation duration.
 */
package com.dradenor.evaluate;

public final class R$integer {
    public static final int dpi = 2131361792;
    public static final int search_loading_anim_duration = 2131361801;
}
