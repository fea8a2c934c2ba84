package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Intercept adapter replacement to manually add wrappers. 
 * 
 *
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    private Adapter wrappedAdapter;

    /**
     * The first header or footer wraps the current adapter, or starts an empty wrapper. Later
     * calls reuse the same wrapper, so the inner adapter is wrapped only once.
     */
    public void addHeaderView(View v) {
        if (!(wrappedAdapter instanceof HeaderFooterAdapter)) {
            if (wrappedAdapter == null) wrappedAdapter = new HeaderFooterAdapter();
            else wrappedAdapter = new HeaderFooterAdapter(wrappedAdapter);
        }
        ((HeaderFooterAdapter)wrappedAdapter).addHeader(v);
        // Re-set on every call so the view rebinds with the new header count.
        super.setAdapter(wrappedAdapter);
    }

    public void addFooterView(View v) {
        if (!(wrappedAdapter instanceof HeaderFooterAdapter)) {
            if (wrappedAdapter == null) wrappedAdapter = new HeaderFooterAdapter();
            else wrappedAdapter = new HeaderFooterAdapter(wrappedAdapter);
        }
        ((HeaderFooterAdapter)wrappedAdapter).addFooter(v);
        super.setAdapter(wrappedAdapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // With no wrapper yet, the adapter is attached as is. Once a wrapper exists, only its
        // inner adapter is swapped, and the wrapper stays attached. A plain adapter that is
        // already set is replaced by later calls.
        if (!(wrappedAdapter instanceof HeaderFooterAdapter)) {
            wrappedAdapter = adapter;
            super.setAdapter(adapter);
        } else {
            ((HeaderFooterAdapter)wrappedAdapter).setWrappedAdapter(adapter);
        }
    }

    @Override
    public Adapter getAdapter() {
        // Returns the wrapper once headers or footers exist, so positions from it include header
        // rows.
        return wrappedAdapter;
    }

    public int getHeaderCount() {
        return wrappedAdapter instanceof HeaderFooterAdapter
                ? ((HeaderFooterAdapter)wrappedAdapter).getHeaderCount()
                : 0;
    }

    public int getFooterCount() {
        return wrappedAdapter instanceof HeaderFooterAdapter
                ? ((HeaderFooterAdapter)wrappedAdapter).getFooterCount()
                : 0;
    }

}
