/*
 * A list adapter for the newer common class cards that keeps its own copy of the items and hands
 * view creation and binding to a CommonClassControllerV4. Each data call first passes an image URL
 * and a topic to the controller, then changes the list and notifies, so rows bound after the
 * refresh use those values. setDataWithFilter also sets the controller's filter, which setData and
 * appendData leave unchanged. The base adapter calls createItemHolder and bindItem, which cast and
 * forward to the controller together with the current total.
 */
package com.baidu.homework.activity.live.main.card;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.live.main.card.commonClass.CommonClassControllerV4;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassDataV4;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassHolderv4;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;

import java.util.ArrayList;
import java.util.List;

public class CommonClassAdapterV4 extends BaseListAdapter {
    /**
     * Items are copied in with addAll, so later changes to a caller's list do not show until it is
     * passed in again.
     */
    private List<CommonClassDataV4> data = new ArrayList<CommonClassDataV4>();
    private CommonClassControllerV4 controller;

    @Override
    protected void bindItem(int index, BaseMarker holder, Object data) {
        // The cast relies on createItemHolder having produced a CommonClassHolderv4 for this
        // layout.
        bindItemView(index, (CommonClassHolderv4) holder, (CommonClassDataV4)data);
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
     * to the controller.
     */
    public CommonClassAdapterV4(Context context, int background, int edgePadding, String pageId, String page, String packageName, boolean pageSwitch, int maxCount) {
        super(context, CommonClassControllerV4.LAYOUT_ID);
        controller = new CommonClassControllerV4(context, pageId, page, packageName, background, edgePadding , pageSwitch , maxCount);
    }

    public void setData(List<CommonClassDataV4> data,String imageUrl,String topic) {
        // The detail values are set before the list changes, so the rebinding that
        // notifyDataSetChanged starts already sees them.
        controller.setDetailUrl(imageUrl,topic);
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    public void setDataWithFilter(List<CommonClassDataV4> data,int filter,String imageUrl,String topic) {
        controller.setDetailUrl(imageUrl,topic);
        this.data.clear();
        this.data.addAll(data);
        // The filter is set after the new data but before the notify, so every rebound row uses
        // it; it stays in place for later setData and appendData calls.
        controller.mFilter = filter;
        notifyDataSetChanged();
    }
    public void appendData(List<CommonClassDataV4> data,String topic,String topicImage) {
        controller.setDetailUrl(topic,topicImage);
        // Appending keeps the existing rows and adds the new ones at the end, in the given order.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    protected void bindItemView(int index, CommonClassHolderv4 holder, CommonClassDataV4 data) {
        // The controller gets both the position and the total count for each item it binds.
        controller.bindView(index,getCount(),holder,data);
    }

    protected CommonClassHolderv4 createViewHolder(View v, int type) {
        return  controller.createViewHolder(v);
    }

    @Override
    public int getCount() { return data == null ? 0 : data.size();}

    /**
     * Positions outside the list throw from List.get.
     */
    public CommonClassDataV4 getDataItem(int position) { return data == null ? null : data.get(position); }
}
