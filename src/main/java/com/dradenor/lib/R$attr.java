/*
 * Holds int constants for attribute entries and nothing else. R$styleable reads them in two ways:
 * its MagicTextView, MaxHeightView, NoScrollViewPager and RecyclingImageView arrays name these
 * fields, while its skin array holds equal literals. Each field is a static final int set from a
 * literal, so Java inlines its value into every class that reads it, and a changed value reaches a
 * reader only once that reader is recompiled.
 */
package com.dradenor.lib;

public final class R$attr {
    /**
     * divider and background sit at 0x7f010062 and 0x7f010063, apart from the heavyDrawable block,
     * yet R$styleable.skin lists them first, at indexes 0 and 1.
     */
    public static final int divider = 0x7f010062;
    public static final int background = 0x7f010063;
    /**
     * From heavyDrawable (0x7f0102a3) to magicStrokeColor (0x7f0102c4), the values rise by one per
     * line in declaration order. R$styleable.skin repeats them as literals, in that order, from
     * index 2 to 35, so an edit here has to be made there too.
     */
    public static final int heavyDrawable = 0x7f0102a3;
    public static final int src = 0x7f0102a4;
    public static final int srcNormalFilter = 0x7f0102a5;
    public static final int srcPressFilter = 0x7f0102a6;
    public static final int srcDisableFilter = 0x7f0102a7;
    public static final int textColor = 0x7f0102a8;
    public static final int textColorNormalFilter = 0x7f0102a9;
    public static final int textColorPressFilter = 0x7f0102aa;
    public static final int textColorDisableFilter = 0x7f0102ab;
    public static final int drawableTop = 0x7f0102ac;
    public static final int drawableBottom = 0x7f0102ad;
    public static final int drawableLeft = 0x7f0102ae;
    public static final int drawableRight = 0x7f0102af;
    public static final int drawableTopNormalFilter = 0x7f0102b0;
    public static final int drawableTopPressFilter = 0x7f0102b1;
    public static final int drawableTopDisableFilter = 0x7f0102b2;
    public static final int drawableBottomNormalFilter = 0x7f0102b3;
    public static final int drawableBottomPressFilter = 0x7f0102b4;
    public static final int drawableBottomDisableFilter = 0x7f0102b5;
    public static final int drawableLeftNormalFilter = 0x7f0102b6;
    public static final int drawableLeftPressFilter = 0x7f0102b7;
    public static final int drawableLeftDisableFilter = 0x7f0102b8;
    public static final int drawableRightNormalFilter = 0x7f0102b9;
    public static final int drawableRightPressFilter = 0x7f0102ba;
    public static final int drawableRightDisableFilter = 0x7f0102bb;
    public static final int textColorHint = 0x7f0102bc;
    public static final int childDivider = 0x7f0102bd;
    public static final int backgroundNormalFilter = 0x7f0102be;
    public static final int backgroundPressFilter = 0x7f0102bf;
    public static final int backgroundDisableFilter = 0x7f0102c0;
    public static final int indeterminateDrawable = 0x7f0102c1;
    public static final int progressDrawable = 0x7f0102c2;
    public static final int thumb = 0x7f0102c3;
    public static final int magicStrokeColor = 0x7f0102c4;
    public static final int mhv_HeightRatio = 0x7f01019b;
    public static final int mhv_HeightDimen = 0x7f01019c;
    public static final int resize_bitmap = 0x7f0101f0;
    public static final int canScroll = 0x7f0101a9;
    /**
     * The fourteen constants from innerShadowColor to strokeJoinStyle run 0x7f010181 to 0x7f01018e
     * in declaration order, the same order R$styleable.MagicTextView lists them in.
     */
    public static final int innerShadowColor = 0x7f010181;
    public static final int innerShadowRadius = 0x7f010182;
    public static final int innerShadowDx = 0x7f010183;
    public static final int innerShadowDy = 0x7f010184;
    public static final int outerShadowColor = 0x7f010185;
    public static final int outerShadowRadius = 0x7f010186;
    public static final int outerShadowDx = 0x7f010187;
    public static final int outerShadowDy = 0x7f010188;
    public static final int typeface = 0x7f010189;
    public static final int foreground = 0x7f01018a;
    public static final int strokeWidth = 0x7f01018b;
    public static final int strokeMiter = 0x7f01018c;
    public static final int strokeColor = 0x7f01018d;
    public static final int strokeJoinStyle = 0x7f01018e;
}
