/*
 * Binds one xuebu entry by setting its title and filling a nested three-column grid with a new
 * GradeAdapter. That adapter carries the outer adapter's selected name and id. The holder
 * registers itself as the grade listener and passes each grade click on to the outer adapter's
 * listener.
 */
package com.baidu.homework.activity.live.main.grade.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

class XuebuViewHolder
        extends RecyclerView.ViewHolder implements OnGradeSelectedListener {
    TextView xuebuText;
    RecyclerView gradeList;
    final XuebuAdapter adapter;
    private RecyclerView.ItemDecoration spacingDecoration;

    public XuebuViewHolder(XuebuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        xuebuText = (TextView) itemView.findViewById(R.id.live_xuebu_text);
        gradeList = (RecyclerView) itemView.findViewById(R.id.recycle_lesson_menu);
    }

    public void bind(final GoodsGetskucate.CateList.XuebuListItem item) {
        xuebuText.setText(item.xuebuName);
        // A new GradeAdapter and layout manager are created on every bind, so the grid always
        // reflects the current selection from the outer adapter.
        GradeAdapter gradeAdapter = new GradeAdapter(adapter.context);
        gradeAdapter.setListener(this);
        gradeAdapter.setGrades(item.gradeList);
        // The name is set before the id because only setSelectedGradeId calls
        // notifyDataSetChanged.
        gradeAdapter.setSelectedGradeName(adapter.selectedGradeName);
        gradeAdapter.setSelectedGradeId(adapter.selectedGradeId);

        GridLayoutManager gm = new GridLayoutManager(adapter.context, 3);
        gradeList.setLayoutManager(gm);

        // The previous decoration is removed first; otherwise a recycled view would stack another
        // spacing decoration on each rebind.
        if (spacingDecoration != null) {
            gradeList.removeItemDecoration(spacingDecoration);
        }
        if (adapter.showDivider) {
            // 15 dp in pixels is split by GradeSpacingDecoration over 3 columns, and that count
            // must match the GridLayoutManager's span of 3.
            int spacing = DisplayUtils.dpToPx(15.0F);
            spacingDecoration = new GradeSpacingDecoration(spacing, 3);
            gradeList.addItemDecoration(spacingDecoration);
        }

        gradeList.setAdapter(gradeAdapter);
    }

    @Override
    public void onGradeSelected(int gradeId, String gradeName) {
        // The outer adapter's listener must be set before any grade click reaches this method.
        adapter.listener.onGradeSelected(gradeId, gradeName);
    }
}
