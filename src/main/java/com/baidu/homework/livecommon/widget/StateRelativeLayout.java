/*
 * A RelativeLayout that fades to alpha 0.6 while pressed and back to 1 when released. The fade
 * goes on the layout itself, or, when excludedViews holds any views, on each child not in that
 * list.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

public class StateRelativeLayout extends RelativeLayout {
    public StateRelativeLayout(Context context) {
        super(context);
    }

    public StateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed){
        super.setPressed(pressed);
        // A disabled layout does not fade, though its pressed state still changes.
        if(! isEnabled() && pressed) return;
        if (pressed) {
            setChildrenAlpha(0.6f);
        } else {
            setChildrenAlpha(1f);
        }
    }

    /**
     * With no exclusions or no children, the whole layout fades. Otherwise each child fades on its
     * own and the layout's alpha is untouched. For example, with three children and one excluded,
     * two children go to 0.6 and the excluded one keeps its alpha.
     */
    private void setChildrenAlpha(float alpha){
        int cc = getChildCount();
        if(excludedViews == null || excludedViews.size() == 0 || cc == 0){
            this.setAlpha(alpha);
        }else{
            for(int i = 0; i < cc; i++){
                View view = getChildAt(i);
                // contains compares with equals, which for views means the same instance.
                if(excludedViews.contains(view))continue;

                getChildAt(i).setAlpha(alpha);
            }
        }
    }

    // 有些控件状态是不用改变的
    private List<View> excludedViews;
}
