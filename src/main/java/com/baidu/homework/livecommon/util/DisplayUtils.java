/*
 * Converts between dp and pixels and reads the screen width, height and density, all through the
 * application obtained from LiveCommon.getApplication().
 */
package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.livecommon.LiveCommon;

import java.util.concurrent.atomic.AtomicInteger;

public class DisplayUtils {
	
	private static float[] aspectRatios = {16 / 28f, 2 / 3f, 3 / 4f, 0.6f };

	public static int dpToPx(float dp) {
		Resources r = LiveCommon.getApplication().getResources();
		// Multiplies by density and adds 0.5 before the int cast so positive values round to
		// nearest; for example 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
		return (int) ((dp * r.getDisplayMetrics().density) + 0.5f);
	}

	public static int pxToDp(float px) {
		Resources r = LiveCommon.getApplication().getResources();
		return (int) ((px / r.getDisplayMetrics().density) + 0.5f);
	}
	
	
	
	/**
	 * Builds fresh metrics on each call, so every getter reflects the default display at the
	 * moment it is called.
	 */
	private static DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) LiveCommon.getApplication().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	
	public static int getScreenWidth(){
		return getDisplayMetrics().widthPixels;
	}
	
	public static int getScreenHeight(){
		return getDisplayMetrics().heightPixels;
	}
	
	public static float getDensity(){
		return getDisplayMetrics().density;
	}
	
	private static final AtomicInteger idGenerator = new AtomicInteger(1);
	
}
