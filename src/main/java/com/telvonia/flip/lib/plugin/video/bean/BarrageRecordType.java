package com.telvonia.flip.lib.plugin.video.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Voice recognition steps: 1 starts, 2 cancels and 3 finishes.
 */
public class BarrageRecordType {
    public static final int START = 1;
    public static final int CANCEL = 2;
    public static final int FINISH = 3;

    @IntDef({START, CANCEL, FINISH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Val {
    }
}
