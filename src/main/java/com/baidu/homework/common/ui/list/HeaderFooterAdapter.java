/*
 * Extends a wrapped RecyclerView adapter with extra full-width views before and after its items,
 * so positions shift by the header count. The observer turns each change the wrapped adapter
 * reports into a change at the shifted position. Header and footer view types are two negative
 * ranges built from the list index. onCreateViewHolder maps such a type back to its view, and any
 * other type goes to the wrapped adapter.
 */
package com.baidu.homework.common.ui.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter with header views before its items and footer views after them.
 * Header i has view type MIN_VALUE + i, footer i MIN_VALUE / 2 + i.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter {
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    /**
     * Footer types start halfway up the negative range, so header types (from MIN_VALUE) and
     * footer types never meet while there are fewer than 2^30 headers.
     */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    private RecyclerView.Adapter wrappedAdapter;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Ranges are moved past the headers; with 2 headers, a change at wrapped position 0 is
            // reported at position 2.
            HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is reported as a full refresh rather than shifted like the other range
            // events.
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }
    };

    public HeaderFooterAdapter() {
    }

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.setWrappedAdapter(adapter);
    }

    /**
     * The old adapter is unregistered first so its later changes no longer reach this adapter. A
     * null adapter leaves only headers and footers.
     */
    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.unregisterAdapterDataObserver(this.observer);
        }
        this.wrappedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.observer);
        }
        this.notifyDataSetChanged();
    }

    public void addHeader(View view) {
        this.headers.add(view);
        this.notifyDataSetChanged();
    }

    public void addFooter(View view) {
        this.footers.add(view);
        this.notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return this.headers.size();
    }

    public int getFooterCount() {
        return this.footers.size();
    }

    /**
     * A missing wrapped adapter counts as zero items, so getItemCount and getItemViewType still
     * work without one.
     */
    private int getInnerCount() {
        return this.wrappedAdapter == null ? 0 : this.wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return this.headers.size() + this.getInnerCount() + this.footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < this.headers.size()) {
            return HEADER_TYPE + position;
        }
        int inner = position - this.headers.size();
        if (inner < this.getInnerCount()) {
            return this.wrappedAdapter.getItemViewType(inner);
        }
        // With 2 headers and 3 wrapped items, position 6 gives inner 4, which is 1 past the items,
        // so the result is FOOTER_TYPE + 1 and maps to footer index 1.
        return FOOTER_TYPE + inner - this.getInnerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type is checked against the current header list, so a type produced before headers
        // changed and now out of range falls through to the wrapped adapter.
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + this.headers.size()) {
            return new FullWidthViewHolder(this.headers.get(viewType - HEADER_TYPE));
        }
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + this.footers.size()) {
            return new FullWidthViewHolder(this.footers.get(viewType - FOOTER_TYPE));
        }
        return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - this.headers.size();
        // Header and footer holders get no binding because their views are fixed; only positions
        // inside the wrapped range are bound, shifted back by the header count.
        if (inner >= 0 && inner < this.getInnerCount()) {
            this.wrappedAdapter.onBindViewHolder(holder, inner);
        }
    }
}
