/*
 * Derives layout sizes from the physical screen, fitted to a 375:667 ratio with width as the
 * shorter side. getCoverSize keeps that height and takes 72/375 of the width, and getContentSize
 * keeps the rest of the width. Each call reads the screen metrics again.
 */
package com.telvonia.flip.lib.util;

import com.baidu.homework.livecommon.util.DisplayUtils;

public class LayoutSizes {
    public static Dimension getCoverSize() {
        Dimension size = new Dimension();
        size.setHeight(getScreenSize().getHeight());
        // Integer arithmetic truncates: a fitted width of 1080 gives 1080 * 72 / 375 = 207, which
        // leaves 873 for the content.
        size.setWidth(getScreenSize().getWidth() * 72 / 375);
        return size;
    }

    public static Dimension getScreenSize() {
        Dimension size = new Dimension();
        int width = Math.max(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        int height = Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        // A screen of 2400x1080 is wider than 667:375, so it gives 1080 by 1920; a screen of
        // 1334x750 is exactly at the ratio, so it takes the else branch and gives 750 by 1334.
        if (width * 375 > height * 667) {
            size.setWidth(height);
            size.setHeight(size.getWidth() * 667 / 375);
        } else {
            size.setHeight(width);
            size.setWidth(size.getHeight() * 375 / 667);
        }
        return size;
    }

    public static Dimension getContentSize() {
        Dimension size = getScreenSize();
        Dimension coverSize = getCoverSize();
        size.setWidth(size.getWidth() - coverSize.getWidth());
        return size;
    }
}
