/*
 * Holds fixed int identifiers for dimensions such as text sizes, corner radii, padding and bar
 * heights, with values rising with the names in text order, from common_dialog_padding at
 * 2131296273 to common_title_bar_height at …373.
 */
package com.dradenor.evaluate;

public final class R$dimen {
    public static final int common_dialog_bn_corner_radius=2131296347;
    public static final int common_dialog_padding=2131296273;
    public static final int common_pop_layer_corner_radius=2131296352;
    public static final int common_text_size_n_20=2131296364;
    public static final int common_text_size_n_24=2131296365;
    public static final int common_text_size_n_28=2131296366;
    public static final int common_text_size_n_32=2131296367;
    public static final int common_text_size_n_36=2131296368;
    public static final int common_text_size_n_40=2131296369;
    public static final int common_text_size_n_42=2131296370;
    public static final int common_text_size_n_46=2131296371;
    public static final int common_text_size_n_48=2131296372;
    /**
     * The plain sizes 14 to 38 take …354 to …363, below every common_text_size_n_ entry (…364 to
     * …372), matching text order where "n" sorts after digits; common_listview_updatebar_height
     * (…348) likewise precedes its _1 variant (…349).
     */
    public static final int common_text_size_14=2131296354;
    public static final int common_text_size_15=2131296355;
    public static final int common_text_size_18=2131296357;
    public static final int common_text_size_19=2131296358;
    public static final int common_text_size_20=2131296359;
    public static final int common_text_size_21=2131296360;
    public static final int common_text_size_23=2131296361;
    public static final int common_text_size_24=2131296362;
    public static final int common_text_size_38=2131296363;
    public static final int common_photo_crop_select_width=2131296351;
    public static final int common_photo_crop_line_width=2131296350;
    public static final int common_title_bar_height=2131296373;
    public static final int common_listview_updatebar_height_1=2131296349;
    public static final int common_listview_updatebar_height=2131296348;
}
