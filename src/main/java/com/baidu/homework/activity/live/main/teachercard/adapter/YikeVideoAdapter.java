/*
 * Feeds a horizontal list of video cards from the video list of a BrowseOneBlock. Each row is a
 * YikeVideoViewHolder. setData replaces the block and refreshes all rows.
 */
package com.baidu.homework.activity.live.main.teachercard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.main.teachercard.holder.YikeVideoViewHolder;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.homework.lib_lessondetail.R;

public class YikeVideoAdapter extends RecyclerView.Adapter {

    /**
     * Created up front so the adapter can be attached before setData, as long as its videoList is
     * non-null.
     */
    private GoodsCourseindexv4.BrowseOneBlock browseOneBlock = new GoodsCourseindexv4.BrowseOneBlock();
    private LayoutInflater inflater;

    public YikeVideoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole block and calls notifyDataSetChanged, so every visible row is bound
     * again. A null block makes getItemCount throw.
     */
    public void setData(GoodsCourseindexv4.BrowseOneBlock browseOneBlock) {
        this.browseOneBlock = browseOneBlock;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.live_base_yike_video_item, parent, false);
        return new YikeVideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((YikeVideoViewHolder) holder).bind(browseOneBlock.videoList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return browseOneBlock.videoList.size();
    }
}
