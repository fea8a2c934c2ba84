/*
 * Feeds a RecyclerView of teacher cards from the teacher list of a TeacherShowBlock. Each row is a
 * TeacherSayViewHolder bound with its list item, its position and a shared uid prefix. setData
 * swaps in a whole new block and redraws every row.
 */
package com.baidu.homework.activity.live.main.teachercard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.main.teachercard.holder.TeacherSayViewHolder;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.homework.lib_lessondetail.R;

public class TeacherSayAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Created up front so item counting works before setData runs, as long as its teacherList is
     * non-null.
     */
    private GoodsCourseindexv4.TeacherShowBlock teacherShowBlock = new GoodsCourseindexv4.TeacherShowBlock();
    /**
     * Passed to every holder, which appends the teacher uid to it to form the URL opened on click;
     * null until setData.
     */
    private String uidPrefix;

    public TeacherSayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.live_base_teacher_say_item, parent, false);
        return new TeacherSayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TeacherSayViewHolder) holder).bind(teacherShowBlock.teacherList.get(position), position, uidPrefix);
    }

    @Override
    public int getItemCount() {
        return teacherShowBlock.teacherList.size();
    }

    /**
     * The block is replaced, not merged. Passing null makes the next getItemCount throw.
     */
    public void setData(GoodsCourseindexv4.TeacherShowBlock teacherShowBlock, String uidPrefix) {
        this.teacherShowBlock = teacherShowBlock;
        this.uidPrefix = uidPrefix;
        notifyDataSetChanged();
    }
}
