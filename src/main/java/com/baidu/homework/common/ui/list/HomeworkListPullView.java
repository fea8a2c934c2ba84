/*
 * ListPullView subclass with no behaviour of its own; both constructors pass their arguments
 * straight to the parent.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ListPullView under the name some screens use.
 */
public class HomeworkListPullView extends ListPullView {
    public HomeworkListPullView(Context context) {
        super(context);
    }

    public HomeworkListPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
