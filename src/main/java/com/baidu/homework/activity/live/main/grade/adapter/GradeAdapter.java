/*
 * RecyclerView adapter for the grades of one section. It keeps its own copy of the grade list
 * along with the selected grade id and name. GradeViewHolder reads those package-private fields at
 * bind time to set the pressed state, and on click it calls this adapter's listener.
 */
package com.baidu.homework.activity.live.main.grade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GoodsGetskucate.CateList.XuebuListItem.GradeListItem> grades = new ArrayList<>();
    /**
     * Called by GradeViewHolder on every click, so it must be set before items become clickable.
     */
    OnGradeSelectedListener listener;
    int selectedGradeId;
    /**
     * When non-empty, this name overrides the id for deciding which grade is shown as selected.
     */
    String selectedGradeName = null;

    private LayoutInflater inflater;

    public GradeAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
    }

    public void setListener(OnGradeSelectedListener listener) {
        this.listener = listener;
    }

    public void setGrades(List<GoodsGetskucate.CateList.XuebuListItem.GradeListItem> grades) {
        // Copies into the adapter's own list, so later changes to the caller's list are not
        // reflected; the argument must be non-null.
        this.grades.clear();
        this.grades.addAll(grades);

        notifyDataSetChanged();
    }

    public void setSelectedGradeId(int id) {
        this.selectedGradeId = id;
        notifyDataSetChanged();
    }

    /**
     * Does not notify. XuebuViewHolder calls it just before setSelectedGradeId, whose
     * notifyDataSetChanged refreshes rows for both values.
     */
    public void setSelectedGradeName(String selectedGradeName) {
        this.selectedGradeName = selectedGradeName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.live_base_container_grade_item, viewGroup, false);
        return new GradeViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
        GradeViewHolder holder = (GradeViewHolder) vh;
        holder.bind(grades.get(i));
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }
}
