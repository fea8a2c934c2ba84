/*
 * Pairs attribute groups with arrays of R$attr values and gives each attribute its position in its
 * array. Each array holds the same literals as R$attr in ascending order, and each index constant
 * is the position of that attribute's value, so element skin_thumb (34) of skin is 2130772675, the
 * value of R$attr.thumb. Changing an attribute means editing R$attr, the array literal and every
 * index that shifts.
 */
package com.dradenor.evaluate;

public final class R$styleable {
    public static final int[] MagicTextView = { 2130772353, 2130772354,
            2130772355, 2130772356, 2130772357, 2130772358, 2130772359,
            2130772360, 2130772361, 2130772362, 2130772363, 2130772364,
            2130772365, 2130772366 };

    /**
     * The index constants are declared out of order; the second element, 2130772354, is
     * innerShadowRadius, so its index is 1, and innerShadowDx at …355 is 2.
     */
    public static final int MagicTextView_innerShadowColor = 0;
    public static final int MagicTextView_innerShadowDx = 2;
    public static final int MagicTextView_innerShadowDy = 3;
    public static final int MagicTextView_innerShadowRadius = 1;
    public static final int MagicTextView_outerShadowColor = 4;
    public static final int MagicTextView_outerShadowDx = 6;
    public static final int MagicTextView_outerShadowDy = 7;
    public static final int MagicTextView_outerShadowRadius = 5;

    /**
     * typeface (…361) precedes foreground (…362) in the array, which gives 8 and 9.
     */
    public static final int MagicTextView_typeface = 8;
    public static final int MagicTextView_foreground = 9;

    /**
     * strokeWidth (…363) is index 10, strokeMiter 11, strokeColor 12 and strokeJoinStyle 13, the
     * last of the fourteen elements.
     */
    public static final int MagicTextView_strokeColor = 12;
    public static final int MagicTextView_strokeJoinStyle = 13;
    public static final int MagicTextView_strokeMiter = 11;
    public static final int MagicTextView_strokeWidth = 10;

    //max height define
    public static final int[] MaxHeightView={2130772379,2130772380};
    /**
     * HeightRatio (…379) is element 0 and HeightDimen (…380) element 1.
     */
    public static final int MaxHeightView_mhv_HeightRatio=0;
    public static final int MaxHeightView_mhv_HeightDimen=1;
    //noscrollViewPager 自定义属性
    public static final int[] NoScrollViewPager = {2130772393};
    public static final int NoScrollViewPager_canScroll = 0;


    //skin define start
    public static final int[] skin = {
            2130772066, 2130772067, 2130772643, 2130772644,
            2130772645, 2130772646, 2130772647, 2130772648,
            2130772649, 2130772650, 2130772651, 2130772652,
            2130772653, 2130772654, 2130772655, 2130772656,
            2130772657, 2130772658, 2130772659, 2130772660,
            2130772661, 2130772662, 2130772663, 2130772664,
            2130772665, 2130772666, 2130772667, 2130772668,
            2130772669, 2130772670, 2130772671, 2130772672,
            2130772673, 2130772674, 2130772675, 2130772676};

    /**
     * skin holds 36 values, indices 0 to 35; divider and background are 0 and 1, and heavyDrawable
     * (…643) is index 2 because its value is the next larger.
     */
    public static final int skin_divider=0;
    public static final int skin_background=1;
    public static final int skin_heavyDrawable = 2;
    public static final int skin_src=3;
    public static final int skin_srcNormalFilter=4;
    public static final int skin_srcPressFilter=5;
    public static final int skin_srcDisableFilter=6;
    public static final int skin_textColor=7;
    public static final int skin_textColorNormalFilter=8;
    public static final int skin_textColorPressFilter=9;
    public static final int skin_textColorDisableFilter=10;
    public static final int skin_drawableTop=11;
    public static final int skin_drawableBottom=12;
    public static final int skin_drawableLeft = 13;
    public static final int skin_drawableRight = 14;

    public static final int skin_drawableTopNormalFilter=15;
    public static final int skin_drawableTopPressFilter=16;
    public static final int skin_drawableTopDisableFilter=17;

    public static final int skin_drawableBottomNormalFilter=18;
    public static final int skin_drawableBottomPressFilter=19;
    public static final int skin_drawableBottomDisableFilter=20;

    public static final int skin_drawableLeftNormalFilter=21;
    public static final int skin_drawableLeftPressFilter=22;
    public static final int skin_drawableLeftDisableFilter=23;

    public static final int skin_drawableRightNormalFilter=24;
    public static final int skin_drawableRightPressFilter=25;
    public static final int skin_drawableRightDisableFilter=26;

    /**
     * textColorHint (…668) and childDivider (…669) come after all the drawable filters by value,
     * so they take 27 and 28 even though R$attr declares them with other groups.
     */
    public static final int skin_textColorHint=27;
    public static final int skin_childDivider = 28;

    public static final int skin_backgroundNormalFilter=29;
    public static final int skin_backgroundPressFilter=30;
    public static final int skin_backgroundDisableFilter=31;

    /**
     * indeterminateDrawable (…673) is below progressDrawable (…674), so it comes first at 32.
     */
    public static final int skin_indeterminateDrawable=32;
    public static final int skin_progressDrawable=33;
    public static final int skin_thumb=34;
    public static final int skin_magicStrokeColor=35;
    //skin define end

    public static final int[] RecyclingImageView = { 2130772464 };

    /**
     * <p>
     * This symbol is the offset where the {@code resize_bitmap}
     * attribute's value can be found in the {@link #RecyclingImageView} array.
     */
    public static final int RecyclingImageView_resize_bitmap = 0;
}
