/*
 * Base class for one drop-down filter cell. Its constructor inflates the layout named by
 * getLayoutId into itself and then calls initViews, so subclasses look up their views there; this
 * runs inside the base constructor, before any subclass field initializers. Callers then supply
 * the option list and title with setOptions, and the receiver and position with bindListener.
 * Helpers style the title text for the open and closed states, report the title's screen Y, and
 * slide a view's top margin back to zero.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.homework.lib_lessondetail.R;

import java.util.List;

abstract public class FiltrateItemView extends FrameLayout {
    protected View itemView;
    protected TextView titleView;
    protected List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> options;
    protected boolean selected;
    protected FilterSelectListener listener;
    protected int index;
    protected String filterTitle;
    protected int contentWidth;
    protected int contentHeight;

    public FiltrateItemView(Context context) {
        super(context);
        initView();
    }

    protected void setSelectedState(boolean target) {
        selected = target;
    }

    private void initView() {
        // attachToRoot is true, so the view returned is this frame itself, not the layout's root.
        itemView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setIndex(int index) {

    }


    public void bindListener(int index, FilterSelectListener listener) {
        this.listener = listener;
        this.index = index;
    }

    protected void setSize(int width, int height) {
        contentHeight = height;
        contentWidth = width;
    }

    public void setOptions(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> options, String title) {
        this.options = options;
        this.filterTitle = title;
    }

    protected abstract boolean isExpandable();

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, draws nothing without bounds.
     */
    protected void updateTextStyle(TextView filterTextView, boolean expanded) {
        Drawable downArrowDrawable;
        if (expanded) {
            filterTextView.setTextColor(getContext().getResources().getColor(R.color.live_base_common_normal));
            downArrowDrawable = getContext().getResources().getDrawable(R.drawable.icon_arrow_select_down);
        } else {
            filterTextView.setTextColor(getContext().getResources().getColor(R.color.course_list_filter_color));
            downArrowDrawable = getContext().getResources().getDrawable(R.drawable.icon_arrow_notselect_down);
        }

        downArrowDrawable.setBounds(0, 0, downArrowDrawable.getMinimumWidth(), downArrowDrawable.getMinimumHeight());
        filterTextView.setCompoundDrawables(null, null, downArrowDrawable, null);
    }

    /**
     * Requires setTitleView to have been called first; returns the title's top edge in screen
     * pixels.
     */
    protected int getLocationOnScreenY() {
        int[] location = new int[2];
        this.titleView.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Jumps the top margin to topMargin and eases it to 0 over 600 ms; at an animated value of
     * 0.5, a margin of 200 is drawn as 100. The cast requires LinearLayout.LayoutParams.
     */
    protected void animateTopMargin(final View view, final int topMargin) {
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = topMargin;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.topMargin = (int) (topMargin * (float) animation.getAnimatedValue());
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    protected abstract float getAnimatedRatio();
}
