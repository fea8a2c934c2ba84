/*
 * Maps each animation resource name to a fixed int identifier of the kind Android resource lookups
 * take. The class has no methods or instance state, and callers read its static fields directly.
 */
package com.telvonia.flip;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the value into
 * each class that reads it; a changed value takes effect there only after those classes are
 * recompiled.
 */
public final class R$anim {
        /**
         * Values rise by one per field, in alphabetical name order, starting at 0x7f050000, so a
         * field's position fixes its low bits: the tenth abc_ entry, abc_slide_out_top, is
         * 0x7f050009.
         */
        public static final int abc_fade_in=0x7f050000;
        public static final int abc_fade_out=0x7f050001;
        public static final int abc_grow_fade_in_from_bottom=0x7f050002;
        public static final int abc_popup_enter=0x7f050003;
        public static final int abc_popup_exit=0x7f050004;
        public static final int abc_shrink_fade_out_from_bottom=0x7f050005;
        public static final int abc_slide_in_bottom=0x7f050006;
        public static final int abc_slide_in_top=0x7f050007;
        public static final int abc_slide_out_bottom=0x7f050008;
        public static final int abc_slide_out_top=0x7f050009;
        /**
         * The camera_ group follows straight after the ten abc_ entries, so its first id is
         * 0x7f050000 + 10 = 0x7f05000a.
         */
        public static final int camera_guide_rotate=0x7f05000a;
        public static final int camera_light_blink=0x7f05000b;
        public static final int camera_shutter_fade_in=0x7f05000c;
        public static final int camera_shutter_fade_out=0x7f05000d;
        public static final int camera_tip_fade_in=0x7f05000e;
        public static final int camera_tip_fade_out=0x7f05000f;
        public static final int camera_tip_hide=0x7f050010;
        public static final int camera_top_tip=0x7f050011;
        public static final int common_activity_slide_in_left=0x7f050012;
        public static final int common_activity_slide_in_right=0x7f050013;
        public static final int common_activity_slide_out_left=0x7f050014;
        public static final int common_activity_slide_out_right=0x7f050015;
        /**
         * Entries whose names end in cycle_interpolator share this numbering with the animations,
         * so nothing in a value by itself tells an interpolator apart from an animation.
         */
        public static final int common_cycle_interpolator=0x7f050016;
        public static final int common_dialog_cycle_interpolator=0x7f050017;
        public static final int common_list_item_rotate_down=0x7f050018;
        public static final int common_list_item_rotate_up=0x7f050019;
        public static final int common_listview_rotate_down=0x7f05001a;
        public static final int common_listview_rotate_up=0x7f05001b;
        public static final int decelerate_cubic=0x7f05001c;
        public static final int dialog_bottom_enter=0x7f05001d;
        public static final int dialog_bottom_exit=0x7f05001e;
        public static final int dialog_cycle_interpolator=0x7f05001f;
        public static final int focusing=0x7f050020;
        public static final int h5plugin_cycle_interpolator=0x7f050021;
        /**
         * The live_ entries run from 0x7f050022 to 0x7f050035, which makes twenty consecutive ids.
         */
        public static final int live_activity_zoom_exit=0x7f050022;
        public static final int live_base_common_cycle_interpolator=0x7f050023;
        public static final int live_base_common_dialog_cycle_interpolator=0x7f050024;
        public static final int live_base_photo_activity_in=0x7f050025;
        public static final int live_base_slide_in_bottom=0x7f050026;
        public static final int live_base_slide_out_bottom=0x7f050027;
        public static final int live_bottom_dialog_enter=0x7f050028;
        public static final int live_bottom_dialog_exit=0x7f050029;
        public static final int live_choose_cate_arrow_down=0x7f05002a;
        public static final int live_choose_cate_arrow_up=0x7f05002b;
        public static final int live_common_activity_slide_in_left=0x7f05002c;
        public static final int live_common_activity_slide_in_right=0x7f05002d;
        public static final int live_common_activity_slide_out_left=0x7f05002e;
        public static final int live_common_activity_slide_out_right=0x7f05002f;
        public static final int live_common_cycle_interpolator=0x7f050030;
        public static final int live_common_dialog_cycle_interpolator=0x7f050031;
        public static final int live_common_photo_activity_in=0x7f050032;
        public static final int live_common_photo_activity_out=0x7f050033;
        public static final int live_common_view_image_bg_show=0x7f050034;
        public static final int live_copy_splash_dialog_exit=0x7f050035;
        /**
         * no_anim gets an ordinary id in the same sequence. Only its name sets it apart, not its
         * value 0x7f050036.
         */
        public static final int no_anim=0x7f050036;
        public static final int photo_activity_in=0x7f050037;
        public static final int photo_activity_out=0x7f050038;
        public static final int popup_enter=0x7f050039;
        public static final int popup_exit=0x7f05003a;
        public static final int push_bottom_in=0x7f05003b;
        public static final int slide_in_bottom=0x7f05003c;
        public static final int slide_in_top=0x7f05003d;
        public static final int slide_out_bottom=0x7f05003e;
        public static final int slide_out_right_500=0x7f05003f;
        public static final int slide_out_top=0x7f050040;
        public static final int tooltip_enter=0x7f050041;
        public static final int tooltip_exit=0x7f050042;
        /**
         * The six ufo_ entries come last and end at 0x7f050048, which makes 73 ids in all counting
         * from 0x7f050000.
         */
        public static final int ufo_slide_in_from_bottom=0x7f050043;
        public static final int ufo_slide_in_from_left=0x7f050044;
        public static final int ufo_slide_in_from_right=0x7f050045;
        public static final int ufo_slide_out_to_bottom=0x7f050046;
        public static final int ufo_slide_out_to_left=0x7f050047;
        public static final int ufo_slide_out_to_right=0x7f050048;
    }
