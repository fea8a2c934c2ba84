/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. onInterceptTouchEvent
 * stores the RecyclerView and feeds each event to a GestureDetector. The detector's single-tap and
 * long-press handlers find the child view under the touch point and pass it, with its adapter
 * position, to the listener.
 */
package com.baidu.homework.common.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView的Item监听类
 */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    OnItemClickListener listener;
    private GestureDetector gestureDetector;
    /**
     * Set in onInterceptTouchEvent before the event reaches the detector, so the gesture handlers
     * can read it.
     */
    RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                    // Returning true makes onInterceptTouchEvent return true for this event, so
                    // the RecyclerView intercepts it.
                    return true;
                }
                return false;

            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }

        });
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        return gestureDetector.onTouchEvent(e);
    }
}
