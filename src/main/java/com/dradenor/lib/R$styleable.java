/*
 * Pairs int arrays of attribute ids with index constants, each giving where one attribute sits in
 * its array; for example, MagicTextView_strokeColor is 12 because R$attr.strokeColor is the
 * thirteenth element of MagicTextView. Constants and their array share a name prefix. The two must
 * change together, since moving an element without its index makes that index name a different
 * attribute.
 */
package com.dradenor.lib;

public final class R$styleable {
    /**
     * These fourteen indexes run 0 to 13 in the same order as the MagicTextView array further down
     * this class.
     */
    public static final int MagicTextView_innerShadowColor = 0;
    public static final int MagicTextView_innerShadowRadius = 1;
    public static final int MagicTextView_innerShadowDx = 2;
    public static final int MagicTextView_innerShadowDy = 3;
    public static final int MagicTextView_outerShadowColor = 4;
    public static final int MagicTextView_outerShadowRadius = 5;
    public static final int MagicTextView_outerShadowDx = 6;
    public static final int MagicTextView_outerShadowDy = 7;
    public static final int MagicTextView_typeface = 8;
    public static final int MagicTextView_foreground = 9;
    public static final int MagicTextView_strokeWidth = 10;
    public static final int MagicTextView_strokeMiter = 11;
    public static final int MagicTextView_strokeColor = 12;
    public static final int MagicTextView_strokeJoinStyle = 13;
    /**
     * A single-element array has only index 0, which is why RecyclingImageView_resize_bitmap and
     * NoScrollViewPager_canScroll are both 0.
     */
    public static final int RecyclingImageView_resize_bitmap = 0;
    public static final int NoScrollViewPager_canScroll = 0;
    /**
     * These are 0 and 1, the positions of R$attr.mhv_HeightRatio and R$attr.mhv_HeightDimen in
     * MaxHeightView.
     */
    public static final int MaxHeightView_mhv_HeightRatio = 0;
    public static final int MaxHeightView_mhv_HeightDimen = 1;
    /**
     * These arrays read R$attr fields, which are compile-time constants, so each element holds the
     * R$attr value as of the last compile of this class.
     */
    public static final int[] RecyclingImageView = {R$attr.resize_bitmap};
    public static final int[] MagicTextView = {R$attr.innerShadowColor, R$attr.innerShadowRadius, R$attr.innerShadowDx,
                                               R$attr.innerShadowDy, R$attr.outerShadowColor, R$attr.outerShadowRadius,
                                               R$attr.outerShadowDx, R$attr.outerShadowDy, R$attr.typeface,
                                               R$attr.foreground, R$attr.strokeWidth, R$attr.strokeMiter,
                                               R$attr.strokeColor, R$attr.strokeJoinStyle};
    public static final int[] MaxHeightView = {R$attr.mhv_HeightRatio, R$attr.mhv_HeightDimen};
    public static final int[] NoScrollViewPager = {R$attr.canScroll};

    /**
     * Each element of skin is a literal equal to an R$attr value, in this order: 0x7f010062 is
     * divider, 0x7f010063 is background, and 0x7f0102a3 to 0x7f0102c4 run from heavyDrawable to
     * magicStrokeColor. These literals do not follow a change in R$attr.
     */
    public static final int[] skin                        = { 0x7f010062, 0x7f010063, 0x7f0102a3, 0x7f0102a4,
                                                              0x7f0102a5, 0x7f0102a6, 0x7f0102a7, 0x7f0102a8,
                                                              0x7f0102a9, 0x7f0102aa, 0x7f0102ab, 0x7f0102ac,
                                                              0x7f0102ad, 0x7f0102ae, 0x7f0102af, 0x7f0102b0,
                                                              0x7f0102b1, 0x7f0102b2, 0x7f0102b3, 0x7f0102b4,
                                                              0x7f0102b5, 0x7f0102b6, 0x7f0102b7, 0x7f0102b8,
                                                              0x7f0102b9, 0x7f0102ba, 0x7f0102bb, 0x7f0102bc,
                                                              0x7f0102bd, 0x7f0102be, 0x7f0102bf, 0x7f0102c0,
                                                              0x7f0102c1, 0x7f0102c2, 0x7f0102c3, 0x7f0102c4 };
    /**
     * The skin_ index constants are listed out of order but cover each index 0 to 35 of skin once.
     * For example, skin_backgroundNormalFilter is 29 because 0x7f0102be, the value of
     * R$attr.backgroundNormalFilter, is the thirtieth element.
     */
    public static final int skin_backgroundNormalFilter   = 29;
    public static final int skin_backgroundPressFilter    = 30;
    public static final int skin_thumb                    = 34;
    public static final int skin_childDivider             = 28;
    public static final int skin_magicStrokeColor         = 35;
    public static final int skin_indeterminateDrawable    = 32;
    public static final int skin_progressDrawable         = 33;
    public static final int skin_srcPressFilter           = 5;
    public static final int skin_srcDisableFilter         = 6;
    public static final int skin_textColor                = 7;
    public static final int skin_textColorNormalFilter    = 8;
    public static final int skin_textColorPressFilter     = 9;
    public static final int skin_textColorDisableFilter   = 10;
    public static final int skin_textColorHint            = 27;
    public static final int skin_backgroundDisableFilter  = 31;
    public static final int skin_background               = 1;
    public static final int skin_drawableRightDisableFilter = 26;
    public static final int skin_drawableRightNormalFilter = 24;
    public static final int skin_drawableRight            = 14;
    public static final int skin_drawableLeft             = 13;
    public static final int skin_drawableLeftDisableFilter = 23;
    public static final int skin_drawableLeftNormalFilter = 21;
    public static final int skin_drawableBottom           = 12;
    public static final int skin_drawableBottomDisableFilter = 20;
    public static final int skin_drawableBottomNormalFilter = 18;
    public static final int skin_divider                  = 0;
    public static final int skin_drawableTop              = 11;
    public static final int skin_drawableTopDisableFilter = 17;
    public static final int skin_drawableTopNormalFilter  = 15;
    public static final int skin_heavyDrawable            = 2;
    public static final int skin_drawableTopPressFilter   = 16;
    public static final int skin_drawableBottomPressFilter = 19;
    public static final int skin_drawableLeftPressFilter  = 22;
    public static final int skin_src                      = 3;
    public static final int skin_srcNormalFilter          = 4;
    public static final int skin_drawableRightPressFilter = 25;
}
