/*
 * Holds fixed int identifiers for colors: a skin_ set, a same-named set without the prefix, and
 * common_, flipped_ and dialog colors. Within each run of values they rise in the order the names
 * sort as text, so numbered names follow string order rather than numeric order. The skin_ and
 * plain sets differ in size: skin_bg reaches 15 and skin_bt 24, while bg stops at 14 and bt at 23.
 */
package com.dradenor.evaluate;

public final class R$color {
    /**
     * Worked example of the text ordering: skin_bar_1 is 2131558656 and skin_bg_1 is …657, then
     * skin_bg_10 to skin_bg_15 take …658 to …663, and only after them skin_bg_2 takes …664, up to
     * skin_bg_9 at …671.
     */
    public static final int skin_bg_1=2131558657;
    public static final int skin_bg_2=2131558664;
    public static final int skin_bg_3=2131558665;
    public static final int skin_bg_4=2131558666;
    public static final int skin_bg_5=2131558667;
    public static final int skin_bg_6=2131558668;
    public static final int skin_bg_7=2131558669;
    public static final int skin_bg_8=2131558670;
    public static final int skin_bg_9=2131558671;
    public static final int skin_bg_10=2131558658;
    public static final int skin_bg_11=2131558659;
    public static final int skin_bg_12=2131558660;
    public static final int skin_bg_13=2131558661;
    public static final int skin_bg_14=2131558662;
    public static final int skin_bg_15=2131558663;
    public static final int skin_cd_1=2131558696;
    public static final int skin_cd_2=2131558697;
    /**
     * skin_bt follows the same rule: skin_bt_1 is …672, skin_bt_10 to 19 are …673 to …682,
     * skin_bt_2 is …683, skin_bt_20 to 24 are …684 to …688, then skin_bt_3 to 9 are …689 to …695.
     */
    public static final int skin_bt_1=2131558672;
    public static final int skin_bt_2=2131558683;
    public static final int skin_bt_3=2131558689;
    /**
     * Declared among the bt entries, skin_bar_1 has the lowest skin_ value, …656, because "bar"
     * sorts before "bg".
     */
    public static final int skin_bar_1=2131558656;
    public static final int skin_bt_4=2131558690;
    public static final int skin_bt_5=2131558691;
    public static final int skin_bt_6=2131558692;
    public static final int skin_bt_7=2131558693;
    public static final int skin_bt_8=2131558694;
    public static final int skin_bt_9=2131558695;
    public static final int skin_bt_10=2131558673;
    public static final int skin_bt_11=2131558674;
    public static final int skin_bt_12=2131558675;
    public static final int skin_bt_13=2131558676;
    public static final int skin_bt_14=2131558677;
    public static final int skin_bt_15=2131558678;
    public static final int skin_bt_16=2131558679;
    public static final int skin_bt_17=2131558680;
    public static final int skin_bt_18=2131558681;
    public static final int skin_bt_19=2131558682;
    public static final int skin_bt_20=2131558684;
    public static final int skin_bt_21=2131558685;
    public static final int skin_bt_22=2131558686;
    public static final int skin_bt_23=2131558687;
    public static final int skin_bt_24=2131558688;
    public static final int skin_tab_1=2131558714;
    public static final int skin_tab_2=2131558715;
    public static final int skin_line_1=2131558706;
    public static final int skin_line_2=2131558707;
    public static final int skin_line_3=2131558708;
    public static final int skin_line_4=2131558709;
    public static final int skin_line_5=2131558710;
    public static final int skin_line_6=2131558711;
    public static final int skin_line_7=2131558712;
    public static final int skin_line_8=2131558713;
    /**
     * Declared after the line and tab entries, the eye entries still come first by value:
     * skin_eye_1 to 8 take …698 to …705, ahead of skin_line_1 at …706 and skin_tab_1 at …714.
     */
    public static final int skin_eye_1=2131558698;
    public static final int skin_eye_2=2131558699;
    public static final int skin_eye_3=2131558700;
    public static final int skin_eye_4=2131558701;
    public static final int skin_eye_5=2131558702;
    public static final int skin_eye_6=2131558703;
    public static final int skin_eye_7=2131558704;
    public static final int skin_eye_8=2131558705;
    /**
     * skin_wz_1 is …716, skin_wz_10 to 13 are …717 to …720, and skin_wz_2 to 9 are …721 to …728,
     * the last of the skin_ run before status_bar_default at …729.
     */
    public static final int skin_wz_1=2131558716;
    public static final int skin_wz_2=2131558721;
    public static final int skin_wz_3=2131558722;
    public static final int skin_wz_4=2131558723;
    public static final int skin_wz_5=2131558724;
    public static final int skin_wz_6=2131558725;
    public static final int skin_wz_7=2131558726;
    public static final int skin_wz_8=2131558727;
    public static final int skin_wz_9=2131558728;
    public static final int skin_wz_10=2131558717;
    public static final int skin_wz_11=2131558718;
    public static final int skin_wz_12=2131558719;
    public static final int skin_wz_13=2131558720;
    /**
     * The unprefixed set repeats the pattern lower down: bar_1 is 2131558416, bg_1 is …417, bg_10
     * to bg_14 are …418 to …422, and bg_2 to bg_9 are …423 to …430.
     */
    public static final int bg_1=2131558417;
    public static final int bg_2=2131558423;
    public static final int bg_3=2131558424;
    public static final int bg_4=2131558425;
    public static final int bg_5=2131558426;
    public static final int bg_6=2131558427;
    public static final int bg_7=2131558428;
    public static final int bg_8=2131558429;
    public static final int bg_9=2131558430;
    public static final int bg_10=2131558418;
    public static final int bg_11=2131558419;
    public static final int bg_12=2131558420;
    public static final int bg_13=2131558421;
    public static final int bg_14=2131558422;
    public static final int cd_1=2131558463;
    public static final int cd_2=2131558464;
    /**
     * bt_1 is …438, bt_10 to 19 are …439 to …448, bt_2 is …449, bt_20 to 23 are …450 to …453, and
     * bt_3 to 9 are …454 to …460.
     */
    public static final int bt_1=2131558438;
    public static final int bt_2=2131558449;
    public static final int bt_3=2131558454;
    public static final int bar_1=2131558416;
    public static final int bt_4=2131558455;
    public static final int bt_5=2131558456;
    public static final int bt_6=2131558457;
    public static final int bt_7=2131558458;
    public static final int bt_8=2131558459;
    public static final int bt_9=2131558460;
    public static final int bt_10=2131558439;
    public static final int bt_11=2131558440;
    public static final int bt_12=2131558441;
    public static final int bt_13=2131558442;
    public static final int bt_14=2131558443;
    public static final int bt_15=2131558444;
    public static final int bt_16=2131558445;
    public static final int bt_17=2131558446;
    public static final int bt_18=2131558447;
    public static final int bt_19=2131558448;
    public static final int bt_20=2131558450;
    public static final int bt_21=2131558451;
    public static final int bt_22=2131558452;
    public static final int bt_23=2131558453;

    /**
     * These entries, with skin_selectable_titlebar_text_color and selectable_titlebar_text_color
     * below, form a separate, higher run from …782 to …811, above the common_ and flipped_ colors,
     * with names still ascending in text order inside it.
     */
    public static final int common_alter_dialog_left_text_color=2131558782;
    public static final int common_alter_dialog_right_text_color=2131558783;
    public static final int flipped_common_btn_text_color=2131558788;

    public static final int skin_selectable_titlebar_text_color=2131558811;

    /**
     * The flipped_ values run from …528 for the dialog stroke color to …534 for the pressed main
     * color; flipped_common_text_strong (…531) sits between the strong (…530) and weak (…532) text
     * colors by name.
     */
    public static final int flipped_common_normal_text_color = 2131558529;
    public static final int flipped_common_strong_text_color = 2131558530;
    public static final int flipped_common_weak_text_color = 2131558532;
    public static final int flipped_common_text_strong=2131558531;

    public static final int selectable_titlebar_text_color=2131558807;
    /* 主题色*/
    public static final int flipped_main_color=2131558533;
    /* 主题色按下*/
    public static final int flipped_main_color_pressed=2131558534;
    public static final int flipped_common_dialog_left_btn_stroke_color=2131558528;


    /**
     * The common_ colors fill …480 to …506, with common_activity_background lowest and
     * common_text_color_title highest; gray_level_1 to 4 take …492 to …495.
     */
    public static final int common_gray_level_1 = 2131558492;
    public static final int common_gray_level_2 =2131558493;
    public static final int common_gray_level_3=2131558494;
    public static final int common_gray_level_4=2131558495;
    public static final int common_divider_line_color=2131558490;
    public static final int common_text_color_title=2131558506;
    public static final int common_text_color_desc=2131558504;

    public static final int no_skin_list_dialog_text_color=2131558633;
    public static final int common_orange_normal=2131558501;
    public static final int common_green_normal=2131558498;
    public static final int common_border_color=2131558483;
    /**
     * tab_1 and tab_2 (…734, …735) come after status_bar_default; wz_1 is …747, wz_10 to 13 are
     * …748 to …751, and wz_2 to 9 are …752 to …759.
     */
    public static final int tab_1=2131558734;
    public static final int tab_2=2131558735;
    public static final int line_1=2131558550;
    public static final int line_2=2131558551;
    public static final int line_3=2131558552;
    public static final int line_4=2131558553;
    public static final int line_5=2131558554;
    public static final int line_6=2131558555;
    public static final int line_7=2131558556;
    public static final int line_8=2131558557;
    public static final int wz_1=2131558747;
    public static final int wz_2=2131558752;
    public static final int wz_3=2131558753;
    public static final int wz_4=2131558754;
    public static final int wz_5=2131558755;
    public static final int wz_6=2131558756;
    public static final int wz_7=2131558757;
    public static final int wz_8=2131558758;
    public static final int wz_9=2131558759;
    public static final int wz_10=2131558748;
    public static final int wz_11=2131558749;
    public static final int wz_12=2131558750;
    public static final int wz_13=2131558751;
    public static final int eye_1=2131558520;
    public static final int eye_2=2131558521;
    public static final int eye_3=2131558522;
    public static final int eye_4=2131558523;
    public static final int eye_5=2131558524;
    public static final int eye_6=2131558525;
    public static final int eye_7=2131558526;
    public static final int eye_8=2131558527;
    /**
     * status_bar_default (…729) sorts after every skin_ name and before tab_1, so by value it lies
     * between skin_wz_9 and tab_1.
     */
    public static final int status_bar_default=2131558729;

    public static final int common_text_color_normal=2131558505;
    public static final int common_red_normal=2131558503;
    public static final int common_gray_normal=2131558497;
    public static final int common_gray_line=2131558496;
    public static final int common_gray_bg=2131558491;
    public static final int common_blue_normal=2131558481;
    public static final int common_blue_pressed=2131558482;
    public static final int common_brown_normal=2131558484;
    public static final int common_brown_pressed=2131558485;
    public static final int common_button_blue_pressed=2131558487;
    public static final int common_light_blue_not_enabled=2131558500;
    public static final int common_orange_pressed=2131558502;
    public static final int common_activity_background=2131558480;

}
