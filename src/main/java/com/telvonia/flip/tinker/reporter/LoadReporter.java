package com.telvonia.flip.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * Reports how the patch loaded at start; Tinker's default handling (retry, clean a broken patch).
 */
public class LoadReporter extends DefaultLoadReporter {
    public LoadReporter(Context context) {
        super(context);
    }
}
