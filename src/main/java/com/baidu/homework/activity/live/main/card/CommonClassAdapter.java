/*
 * A list adapter for common class cards that keeps its own copy of the items and hands view
 * creation and binding to a CommonClassController. The base adapter calls createItemHolder and
 * bindItem, which cast to the controller's holder and data types and forward the call, passing the
 * current total with each bind. setData replaces the list and appendData extends it; both then
 * notify the list so it redraws.
 */
package com.baidu.homework.activity.live.main.card;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.live.main.card.commonClass.CommonClassController;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassHolder;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;

import java.util.ArrayList;
import java.util.List;

public class CommonClassAdapter extends BaseListAdapter {
    /**
     * Items are copied in with addAll, so later changes to a caller's list do not show until it is
     * passed in again.
     */
    private List<CommonClassData> data = new ArrayList<CommonClassData>();
    private CommonClassController controller;

    @Override
    protected void bindItem(int index, BaseMarker holder, Object data) {
        // The cast relies on createItemHolder having produced a CommonClassHolder for this layout.
        bindItemView(index, (CommonClassHolder) holder, (CommonClassData)data);
    }

    @Override
    protected BaseMarker createItemHolder(View v, int type) {
        return createViewHolder(v, type);
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    /**
     * The row layout comes from the controller's LAYOUT_ID, and every display option is passed on
     * to the controller unchanged.
     */
    public CommonClassAdapter(Context context, int background, int edgePadding, String pageId, String page, String packageName, boolean pageSwitch, int maxCount) {
        super(context, CommonClassController.LAYOUT_ID);
        controller = new CommonClassController(context, pageId, page, packageName, background, edgePadding , pageSwitch , maxCount);
    }

    public CommonClassAdapter(Context context, String pageId, String page) {
        // Defaults: no background, no edge padding, empty package name, page switching off and a
        // maximum count of 4.
        this(context, 0, 0, pageId , page , "" , false , 4);
    }

    public void setData(List<CommonClassData> data) {
        this.data.clear();
        // Clearing first makes this a full replacement; an empty list leaves the adapter with no
        // rows.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<CommonClassData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();

    }

    protected void bindItemView(int index, CommonClassHolder holder, CommonClassData data) {
        // The controller gets both the position and the total count for each item it binds.
        controller.bindView(index,getCount(),holder,data);
    }

    protected CommonClassHolder createViewHolder(View v, int type) {
        return  controller.createViewHolder(v);
    }

    @Override
    public int getCount() { return data == null ? 0 : data.size();}

    /**
     * Positions outside the list throw from List.get.
     */
    public CommonClassData getDataItem(int position) { return data == null ? null : data.get(position); }
}
