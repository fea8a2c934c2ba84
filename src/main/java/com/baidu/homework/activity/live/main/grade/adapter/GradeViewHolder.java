/*
 * Binds one grade entry to its row. It builds an HTML label with the optional sub-grade name in
 * small text, and marks the row pressed when it matches the adapter's selection. On click it logs
 * a stats event and passes the grade id and name to the adapter's listener.
 */
package com.baidu.homework.activity.live.main.grade.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.lib_lessondetail.R;

class GradeViewHolder
        extends RecyclerView.ViewHolder {
    TextView gradeText;
    final GradeAdapter adapter;

    LinearLayout gradeLayout;

    public GradeViewHolder(GradeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        gradeText = (TextView) itemView.findViewById(R.id.live_grade_text);
        gradeLayout = (LinearLayout) itemView.findViewById(R.id.live_grade_llyt);
    }

    public void bind(final GoodsGetskucate.CateList.XuebuListItem.GradeListItem item) {
        String name = item.gradeName;
        if (!StringUtils.isEmpty(item.subGradeName)) {
            // Html.fromHtml renders the break and small tags, so gradeName A with subGradeName B
            // shows A above a smaller B.
            name = item.gradeName + "<br><small><font>" + item.subGradeName + "</font></small>";
        }

        // A non-empty selected name wins over the id, and it is compared with gradeName only, not
        // with the combined HTML label.
        if (StringUtils.isEmpty(adapter.selectedGradeName)) {
            // The pressed state serves as the selection highlight. It is recomputed on every bind,
            // so a recycled row does not keep an old value.
            gradeText.setPressed(adapter.selectedGradeId == item.gradeId);
        } else {
            gradeText.setPressed(adapter.selectedGradeName.equals(item.gradeName));
        }
        gradeText.setText(Html.fromHtml(name));
        // Each bind installs a new listener capturing the current item, so a recycled view reports
        // the grade it now shows.
        gradeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatManager.sendEventTag("LIVE_GRADE_DIALOG_GRADE_CLICKED", "grade", item.gradeName);
                adapter.listener.onGradeSelected(item.gradeId, item.gradeName);
            }
        });
    }
}
