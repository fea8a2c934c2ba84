package com.baidu.homework.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter that inflates one layout per view type, keeps the row's holder in the view's tag
 * and binds each row through the subclass. The subclasses name the two steps in several ways
 * (createViewHolder, onCreateViewHolder, createHolder, ...; bindView, bindViewHolder, ...): each
 * name hands on to the next, so whichever one a subclass overrides is the one that runs.
 */
public abstract class BaseListAdapter<T, H extends BaseMarker> extends BaseAdapter {

    public Context context;
    public Context mContext;
    public Context appContext;

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseListAdapter(Context context, int layoutId) {
        this(context, new int[]{0, layoutId});
    }

    /**
     * Each pair is {view type, layout id}; view types run from 0. A type with no layout of its
     * own (an adapter of one layout whose rows tell their kind as the type) takes the first.
     */
    public BaseListAdapter(Context context, int[]... typeLayouts) {
        this.context = context;
        this.mContext = context;
        this.appContext = context.getApplicationContext();
        for (int[] pair : typeLayouts) {
            layouts.put(pair[0], pair[1]);
        }
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, layouts.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        H holder;
        if (convertView == null || convertView.getTag() == null) {
            // a type without its own layout takes the adapter's one layout (the first)
            convertView = LayoutInflater.from(context).inflate(layouts.get(type, layouts.valueAt(0)), parent, false);
            holder = createViewHolder(convertView, type);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        bindView(position, holder, getItem(position));
        return convertView;
    }

    protected H createViewHolder(View view, int type) {
        return onCreateViewHolder(view, type);
    }

    protected H onCreateViewHolder(View view, int type) {
        return createHolder(view, type);
    }

    protected H createHolder(View view, int type) {
        return createItemHolder(view, type);
    }

    protected H createItemHolder(View view, int type) {
        return getViewHolder(view, type);
    }

    protected H getViewHolder(View view, int type) {
        return createMarker(view, type);
    }

    protected H createMarker(View view, int type) {
        return onCreateHolder(view, type);
    }

    protected H onCreateHolder(View view, int type) {
        return null;
    }

    protected void bindView(int position, H holder, T item) {
        bindViewHolder(position, holder, item);
    }

    protected void bindViewHolder(int position, H holder, T item) {
        onBindViewHolder(position, holder, item);
    }

    protected void onBindViewHolder(int position, H holder, T item) {
        bindItem(position, holder, item);
    }

    protected void bindItem(int position, H holder, T item) {
        bindHolder(position, holder, item);
    }

    protected void bindHolder(int position, H holder, T item) {
        onBindView(position, holder, item);
    }

    protected void onBindView(int position, H holder, T item) {
    }
}
