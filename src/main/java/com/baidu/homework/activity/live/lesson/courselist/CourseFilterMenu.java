/*
 * Drives the drop-down filter panel that opens under a row of course-list tabs. The constructor
 * builds one filter view per tab inside a single PopupWindow, choosing a two-level or one-level
 * view from the option data, and wires each tab's click. A tab click opens the popup on that tab's
 * view, resizes an open popup to another tab's view, or closes it; each target height comes from
 * the visible view's getAnimatedRatio. Choices made in the views come back through one listener,
 * which may close the popup and then forwards the choice to the FilterCallback set with
 * setCallback. canToggle blocks further tab clicks until an open or resize animation ends.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.course.ChooseCourseActivity;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterMenu {
    /**
     * Tab containers that are clicked to open a filter; index i lines up with titleViews and
     * filterViews.
     */
    List<RelativeLayout> rootLayouts;
    /**
     * Tab labels whose text color and arrow show each tab's state; each one is handed to its
     * filter view through setTitleView.
     */
    List<TextView> titleViews;
    /**
     * One view per tab, at the same index as titleViews, and all of them are children of
     * filtrateRootView; the tab click loop leaves only the tapped view VISIBLE.
     */
    List<FiltrateItemView> filterViews = new ArrayList<FiltrateItemView>();
    FilterCallback callback;
    /**
     * Set to false when a tab click starts an open or resize animation, and set back when that
     * animation ends; clicks on closed tabs are ignored in between.
     */
    boolean canToggle = true;
    private View anchorView;
    private Context context;
    /**
     * Dimmed overlay whose alpha goes from 0 to 0.7 on open; tapping it closes the popup.
     */
    private View maskView;
    /**
     * Holds all the filter views; its layout height is the value the animations change.
     */
    FrameLayout filtrateRootView;
    FilterPopupWindow popup;

    /**
     * Builds the popup and all the views at once; setCallback must be called afterwards before any
     * choice can be reported.
     */
    CourseFilterMenu(Context context, View anchorView,
                     List<GoodsGetSkuTab$SubjectListItem$FilterListItem> filterList,
                     List<TextView> titleViews, List<RelativeLayout> rootLayouts) {
        this.anchorView = anchorView;
        this.context = context;
        this.rootLayouts = rootLayouts;
        this.titleViews = titleViews;
        initFilters(filterList);
    }

    private void initFilters(List<GoodsGetSkuTab$SubjectListItem$FilterListItem> filterList) {
        View filtrateRoot = View.inflate(context, R.layout.dialog_filtrate_root_view, null);
        maskView = filtrateRoot.findViewById(R.id.maskview);
        filtrateRootView = (FrameLayout) filtrateRoot.findViewById(R.id.filtrate_root_view);
        // Width matches the parent and height wraps filtrateRootView, which the animators resize.
        popup = new FilterPopupWindow(filtrateRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The window is neither focusable nor outside-touchable, so it closes only through the
        // mask, a tab click or an option choice, each of which calls hidePopup.
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        // No window animation is set; all of the open and close motion comes from the animators in
        // showFilter and hidePopup.
        popup.setAnimationStyle(0);

        // Stops at the shorter of the two lists, so a filter that has no tab gets no view.
        for (int i = 0; i < filterList.size() && i < titleViews.size(); i++) {
            FiltrateItemView itemView;
            // Uses the two-level view when the second option carries sub options, as decided by
            // hasSubOptions.
            if (hasSubOptions(filterList.get(i).optionsList)) {
                itemView = new TwoDimensionFilterView(context, i);
            } else {
                itemView = new SubjectFilterView(context, i);
            }
            // type decides the route. SubjectFilterView passes its tab position as type and false
            // as haveChecked. For such a view on tab 0, the popup closes and
            // onOptionToggled(option, false) is called. Tab 1 gives onOptionSelected and tab 2
            // gives onOptionConfirmed. Any other type is ignored.
            itemView.bindListener(i, new FilterSelectListener() {
                @Override
                public void onOptionSelected(boolean haveChecked, int type, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option) {
                    if (callback == null) {
                        return;
                    }
                    // For a toggle, the popup stays open when an option is checked, unless its
                    // optionId is -1; unchecking closes it.
                    if (type == 0) {
                        if (!haveChecked || option.optionId == -1) {
                            hidePopup();
                        }
                        callback.onOptionToggled(option, haveChecked);
                    } else if (type == 1) {
                        hidePopup();
                        callback.onOptionSelected(option);
                    } else if (type == 2) {
                        hidePopup();
                        callback.onOptionConfirmed(option);
                    }
                }

                @Override
                public void onSubOptionSelected(int type, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem subOption) {
                    hidePopup();
                    callback.onSubOptionSelected(subOption);
                }
            });
            // Each view starts hidden; bindTabClicks makes it VISIBLE when its tab is tapped.
            itemView.setIndex(View.GONE);
            itemView.setOptions(filterList.get(i).optionsList, filterList.get(i).title);
            itemView.setTitleView(titleViews.get(i));
            filtrateRootView.addView(itemView);
            filterViews.add(itemView);
        }
        bindTabClicks();
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });
    }

    /**
     * Closes the window without animation and then redraws every tab. A tab whose filter holds a
     * selection (isExpandable) keeps the highlight with the down arrow; the other tabs get the
     * plain style. The loop indexes filterViews by the size of titleViews, so it expects one view
     * per title.
     */
    public void dismissAndReset() {
        popup.dismiss();
        for (int index = 0; index < titleViews.size(); index++) {
            if (filterViews.get(index).isExpandable()) {
                updateTabArrow(titleViews.get(index), true);
            } else {
                resetTabArrow(titleViews.get(index));
            }
        }
    }

    void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the popup under anchorView. Over 200 ms, it grows filtrateRootView from 0 to the
     * height given by the view at index while the mask fades in to 0.7 alpha. canToggle is
     * restored when the animation ends. This menu also becomes the only entry in
     * ChooseCourseActivity.scrollListeners.
     */
    public void showFilter(final int index) {
        ChooseCourseActivity.scrollListeners.clear();
        ChooseCourseActivity.scrollListeners.add(this);
        popup.showAsDropDown(anchorView);
        final FiltrateItemView item = filterViews.get(index);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filtrateRootView.getLayoutParams();
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(maskView, View.ALPHA, 0, 0.7f);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                // At value 0.5 and a target of 600 px, the height is 300 px; the cast truncates
                // any fraction.
                layoutParams.height = (int) (value * item.getAnimatedRatio());
                filtrateRootView.setLayoutParams(layoutParams);
            }
        });
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                canToggle = true;
            }
        });
        set.play(objectAnimator).with(valueAnimator);
        set.start();
    }

    /**
     * Reverses showFilter, and only when the popup is open. Over 200 ms at a linear rate, the
     * height shrinks from the visible view's getAnimatedRatio to 0 and the mask fades out from
     * 0.7. The window is dismissed, the tabs redrawn and the view hidden only at the end.
     */
    final void hidePopup() {
        if (popup.isShowing()) {
            // Looked up once here, so the end listener hides the same view that was open.
            final FiltrateItemView item = findVisibleFilter();
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filtrateRootView.getLayoutParams();
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new LinearInterpolator());
            set.setDuration(200);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(maskView, View.ALPHA, 0.7f, 0);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (float) animator.getAnimatedValue();
                    layoutParams.height = (int) (value * item.getAnimatedRatio());
                    filtrateRootView.setLayoutParams(layoutParams);
                }
            });
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismissAndReset();
                    // 8 is View.GONE; hiding the view makes the next tap on its tab open the panel
                    // instead of closing it.
                    item.setIndex(8);
                }
            });
            set.play(objectAnimator).with(valueAnimator);
            set.start();
        }
    }

    /**
     * Passes the checked state to the filter view at index, which must be below the size of
     * filterViews.
     */
    public void setItemChecked(int index, boolean haveOption) {
        filterViews.get(index).setSelectedState(haveOption);
    }

    /**
     * 下拉框已展开时, 将高度从当前值过渡到目标高度
     */
    private void animateHeight(final float targetPercentage) {
        // targetPercentage is a pixel height taken from getAnimatedRatio. Each frame sets the
        // height to originalHeight + value * (target - originalHeight); going from 300 to 500 px
        // gives 400 px at value 0.5. The animation runs for 500 ms and restores canToggle when it
        // ends.
        if (popup.isShowing()) {
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filtrateRootView.getLayoutParams();
            final int originalHeight = layoutParams.height;
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new DecelerateInterpolator());
            set.setDuration(500);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (float) animator.getAnimatedValue();
                    layoutParams.height = (int) (originalHeight + value * (targetPercentage - originalHeight));
                    filtrateRootView.setLayoutParams(layoutParams);
                }
            });
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    canToggle = true;
                }
            });
            set.play(valueAnimator);
            set.start();
        }
    }

    /**
     *  绑定顶部Tab条点击事件
     */
    private void bindTabClicks() {
        // Each tab layout stores its index as its tag, and the click handler reads it back from
        // there.
        for (int i = 0; i < rootLayouts.size(); i++) {
            RelativeLayout tabLayout = rootLayouts.get(i);
            tabLayout.setTag(i);
            tabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 当前下拉框是否展开
                    if (filterViews.get((int) v.getTag()).getVisibility() == View.VISIBLE) {
                        // The tab that is already open was tapped: redraw its arrow from its
                        // selection state and close the popup.
                        if (filterViews.get((int) v.getTag()).isExpandable()) {
                            updateTabArrow(titleViews.get((int) v.getTag()), true);
                        } else {
                            resetTabArrow(titleViews.get((int) v.getTag()));
                        }
                        hidePopup();
                    } else {
                        // Opening or switching tabs is ignored while an earlier open or resize
                        // animation is still running.
                        if (canToggle) {
                            canToggle = false;
                            // If the popup is already open on another tab, resize it to the new
                            // view's height instead of opening it again.
                            if (popup.isShowing()) {
                                animateHeight(filterViews.get((int) v.getTag()).getAnimatedRatio());
                            } else {
                                showFilter((int) v.getTag());
                            }
                            // Shows only the tapped view and gives its tab the up arrow; every
                            // other view is hidden and its tab styled by whether it holds a
                            // selection.
                            for (int index = 0; index < filterViews.size(); index++) {
                                if (index == (int) v.getTag()) {
                                    FiltrateItemView filterView = filterViews.get(index);
                                    // Reads the left edges of tabs 0 and 1, so at least two tabs
                                    // are required.
                                    filterView.setSize(titleViews.get(0).getLeft(), titleViews.get(1).getLeft() + rootLayouts.get(1).getLeft());
                                    filterViews.get(index).setIndex(View.VISIBLE);
                                    updateTabArrow(titleViews.get(index), false);
                                } else {
                                    filterViews.get(index).setIndex(View.GONE);
                                    if (filterViews.get(index).isExpandable()) {
                                        updateTabArrow(titleViews.get(index), true);
                                    } else {
                                        resetTabArrow(titleViews.get(index));
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 判断是否有二级分类
     * @param filterList 第2项带有二级分类时用二维筛选展示, 否则用一级筛选展示
     */
    private boolean hasSubOptions(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> filterList) {
        // Only the option at index 1 is checked, and it needs a non-empty subOptionsList and a
        // non-empty subOptionsType. A list [A, B] where B has sub options and a type gives true; a
        // list with a single option gives false.
        return filterList.size() > 1 && filterList.get(1).subOptionsList != null
                && filterList.get(1).subOptionsList.size() > 0
                && !TextUtils.isEmpty(filterList.get(1).subOptionsType);
    }

    /**
     * 配置顶部Tab条文本 以及箭头图标
     */
    private void updateTabArrow(TextView tabText, boolean isUp) {
        // Active style for a tab. isUp true sets icon_arrow_select_down, used for closed tabs that
        // hold a selection; false sets icon_arrow_select_up, used for the open tab.
        tabText.setTextColor(context.getResources().getColor(R.color.live_base_common_normal));
        Drawable drawable = null;
        if (isUp) {
            drawable = context.getResources().getDrawable(R.drawable.icon_arrow_select_down);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_arrow_select_up);

        }
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tabText.setCompoundDrawables(null, null, drawable, null);
    }

    private void resetTabArrow(TextView tabText) {
        // Plain style, used for a tab that is closed and has nothing selected.
        tabText.setTextColor(context.getResources().getColor(R.color.course_list_filter_color));
        Drawable dr = context.getResources().getDrawable(R.drawable.icon_arrow_notselect_down);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());//设置图片参数
        tabText.setCompoundDrawables(null, null, dr, null);//设置图片位置
    }

    /**
     * Returns the first VISIBLE filter view, or null when none is shown.
     */
    private FiltrateItemView findVisibleFilter() {
        for (FiltrateItemView item : filterViews) {
            if (item.getVisibility() == View.VISIBLE) {
                return item;
            }
        }
        return null;
    }
}
