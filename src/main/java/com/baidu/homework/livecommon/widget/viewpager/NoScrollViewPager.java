/*
 * ViewPager whose finger paging can be switched off, either by the layout attribute canScroll or
 * by setNoScroll. The setCurrentItem and scrollTo overrides pass straight to the base class, so
 * programmatic moves are untouched by the flag.
 */
package com.baidu.homework.livecommon.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.livecommon.widget.SecureViewPager;
import com.baidu.homework_livecommon.R;

public class NoScrollViewPager extends SecureViewPager {

    // 是否禁止滑动
    private boolean noScroll = false;

    /**
     * A pager built in code reads no attributes, so paging stays enabled until setNoScroll(true)
     * is called.
     */
    public NoScrollViewPager(final Context context) {
        super(context);
    }

    public NoScrollViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * 从layout参数读取属性
     */
    private void readAttributes(Context context, final AttributeSet attrs) {
        // 获取配置的属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NoScrollViewPager);
        // getIndexCount covers only the attributes actually set in the layout, so an absent
        // canScroll leaves noScroll false.
        final int count = array.getIndexCount();
        int index = 0;
        for (int i = 0; i < count; ++i) {
            index = array.getIndex(i);
            if (index == R.styleable.NoScrollViewPager_canScroll) {
                // The attribute is inverted: canScroll=false yields noScroll=true.
                noScroll = !array.getBoolean(index, false);
            }
        }
        // Recycling returns the TypedArray to the framework, so it must not be read after this
        // point.
        array.recycle();
    }

    public void setNoScroll(final boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(final int x, final int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returning false consumes nothing, so the gesture goes back to the parent and no drag
        // starts.
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Never intercepting lets child views receive every touch while paging is off.
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(final int item) {
        super.setCurrentItem(item);
    }
}
