/*
 * Outer RecyclerView adapter listing the xuebu entries of a category response, each row holding a
 * nested grade grid. setData copies the entries from the response. selectGrade resolves the
 * selected grade through GradeLookup, lets a name from the live data route replace it, sets the
 * spacing flag and rebinds every row. XuebuViewHolder reads the context, selection, spacing flag
 * and listener from this adapter's package-private fields and passes grade clicks on to the
 * listener.
 */
package com.baidu.homework.activity.live.main.grade.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.main.grade.GradeLookup;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class XuebuAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GoodsGetskucate.CateList.XuebuListItem> xuebuItems = new ArrayList<>();
    OnXuebuSelectedListener listener;
    private LayoutInflater inflater;
    Context context;
    int selectedGradeId;
    /**
     * Can differ from the resolved grade's own name when the routed name replaces it, and
     * GradeViewHolder then matches on this name rather than the id.
     */
    String selectedGradeName;
    boolean showDivider;

    /**
     * Kept so selectGrade can search the whole category list; setData must run before selectGrade.
     */
    private GoodsGetskucate data;

    public XuebuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(GoodsGetskucate data) {
        this.data = data;

        // cateList and its xuebuList are used here without checks. An empty list keeps the
        // previous items and skips the refresh.
        List<GoodsGetskucate.CateList.XuebuListItem> items = data.cateList.xuebuList;
        if (!items.isEmpty()) {
            xuebuItems.clear();
            xuebuItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setListener(OnXuebuSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.live_base_container_xuebu_item, viewGroup, false);
        return new XuebuViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
        XuebuViewHolder holder = (XuebuViewHolder) vh;
        holder.bind(xuebuItems.get(i));
    }

    @Override
    public int getItemCount() {
        return xuebuItems.size();
    }

    public void selectGrade(int gradeId, boolean needSpacing) {
        // Without a usable list the selection stays unchanged, but the spacing flag is still
        // updated and rows still rebind.
        if (data.cateList != null && data.cateList.xuebuList != null && data.cateList.xuebuList.size() > 0) {
            GoodsGetskucate.CateList.XuebuListItem.GradeListItem grade = GradeLookup.findGrade(gradeId, data.cateList);
            if (grade != null) {
                selectedGradeId = grade.gradeId;
                selectedGradeName = grade.gradeName;
                Bundle bundle = new Bundle();
                bundle.putString("INPUT_ENUM_NAME", "KEY_LIVE_GRADE_NAME");
                String result = "";
                try {
                    // Routes a request for the stored value named in the bundle. Any exception is
                    // printed and result stays empty, so the looked-up grade name is kept.
                    result = (String) LiveBaseActivity.routeFunctionWithBundle(Function.KEY_LIVE_DATA, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // a stored grade name takes precedence over the looked-up one
                if (!StringUtils.isEmpty(result)) {
                    selectedGradeName = result;
                }
            }
        }

        // Set outside the lookup branch, so the spacing choice applies even when no grade is
        // found.
        showDivider = needSpacing;
        // Rebinds every xuebu row, which rebuilds each nested GradeAdapter with the new selection
        // and spacing.
        notifyDataSetChanged();
    }
}
