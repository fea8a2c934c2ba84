/*
 * Holds fixed int identifiers for attributes, grouped by the comments into skin, max height,
 * scrolling, bitmap and text-effect sets. R$styleable repeats these exact values as literals in
 * its arrays, so a value changed here without the matching array entry makes the index constants
 * there point at the wrong attribute.
 */
package com.dradenor.evaluate;

public final class R$attr {
    public static final int divider=2130772066;
    public static final int background=2130772067;
    /**
     * childDivider's value 2130772669 follows textColorHint's 2130772668, so R$styleable.skin puts
     * it at index 28, right after textColorHint at 27, even though it is declared with the divider
     * group.
     */
    public static final int childDivider=2130772669;

    public static final int heavyDrawable = 2130772643;

    //image and background define
    public static final int backgroundNormalFilter = 2130772670;
    /**
     * Together with backgroundNormalFilter above, these three values (2130772670 to 2130772672)
     * are R$styleable.skin entries 29 to 31.
     */
    public static final int backgroundPressFilter = 2130772671;
    public static final int backgroundDisableFilter = 2130772672;

    public static final int src = 2130772644;
    public static final int srcNormalFilter =2130772645;
    public static final int srcPressFilter = 2130772646;
    public static final int srcDisableFilter =2130772647;

    //text color define
    public static final int textColor =2130772648;
    public static final int textColorNormalFilter =2130772649;
    public static final int textColorPressFilter =2130772650;
    public static final int textColorDisableFilter =2130772651;
    public static final int textColorHint =2130772668;

    //drawable define
    public static final int drawableTop =2130772652;
    public static final int drawableBottom =2130772653;
    public static final int drawableLeft =2130772654;
    public static final int drawableRight =2130772655;

    //drawable define
    public static final int drawableTopNormalFilter =2130772656;
    public static final int drawableTopPressFilter =2130772657;
    public static final int drawableTopDisableFilter =2130772658;

    public static final int drawableBottomNormalFilter =2130772659;
    public static final int drawableBottomPressFilter =2130772660;
    public static final int drawableBottomDisableFilter =2130772661;

    public static final int drawableLeftNormalFilter =2130772662;
    public static final int drawableLeftPressFilter =2130772663;
    public static final int drawableLeftDisableFilter =2130772664;

    public static final int drawableRightNormalFilter =2130772665;
    public static final int drawableRightPressFilter =2130772666;
    public static final int drawableRightDisableFilter =2130772667;

    /**
     * indeterminateDrawable has the lower value, so in R$styleable.skin it takes index 32 and
     * progressDrawable 33, followed by thumb at 34 and magicStrokeColor at 35.
     */
    public static final int progressDrawable = 2130772674;
    public static final int indeterminateDrawable = 2130772673;
    public static final int thumb = 2130772675;

    public static final int magicStrokeColor = 2130772676;

    //max height define
    public static final int mhv_HeightRatio = 2130772379;
    public static final int mhv_HeightDimen = 2130772380;


    /**
     * resize_bitmap and canScroll below are each the only element of a one-entry array in
     * R$styleable, RecyclingImageView and NoScrollViewPager.
     */
    public static final int resize_bitmap = 2130772464;

    public static final int canScroll = 2130772393;


    //magic_text_view define
    public static final int foreground=2130772362;
    /**
     * typeface (2130772361) has a lower value than foreground (2130772362), so they become
     * MagicTextView elements 8 and 9; the shadow values below fill 0 to 7 and the stroke values 10
     * to 13.
     */
    public static final int typeface=2130772361;

    public static final int innerShadowColor=2130772353;
    public static final int innerShadowRadius=2130772354;
    public static final int innerShadowDx=2130772355;
    public static final int innerShadowDy=2130772356;
    public static final int outerShadowColor=2130772357;
    public static final int outerShadowRadius=2130772358;
    public static final int outerShadowDx=2130772359;
    public static final int outerShadowDy=2130772360;

    public static final int strokeWidth=2130772363;
    public static final int strokeMiter=2130772364;
    public static final int strokeColor=2130772365;
    public static final int strokeJoinStyle=2130772366;
    //end
}
