package com.baidu.homework.live.im;

/**
 * Generated resource ids, grouped by resource type.
 */
public final class R {

	public static final class anim {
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
		public static final int common_cycle_interpolator=0x7f050016;
		public static final int common_dialog_cycle_interpolator=0x7f050017;
		public static final int common_listview_rotate_down=0x7f05001a;
		public static final int common_listview_rotate_up=0x7f05001b;
		public static final int decelerate_cubic=0x7f05001c;
		public static final int dialog_bottom_enter=0x7f05001d;
		public static final int dialog_bottom_exit=0x7f05001e;
		public static final int dialog_cycle_interpolator=0x7f05001f;
		public static final int h5plugin_cycle_interpolator=0x7f050021;
		public static final int live_activity_zoom_exit=0x7f050022;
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
		public static final int popup_enter=0x7f050039;
		public static final int popup_exit=0x7f05003a;
		public static final int push_bottom_in=0x7f05003b;
		public static final int slide_out_right_500=0x7f05003f;
		public static final int tooltip_enter=0x7f050041;
		public static final int tooltip_exit=0x7f050042;
		}
	}
