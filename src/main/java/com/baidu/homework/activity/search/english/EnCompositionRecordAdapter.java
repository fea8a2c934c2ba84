/*
 * Binds composition records into rows showing the content, the score and the formatted update
 * time, using a list it shares with its caller. The base adapter's untyped holder and item hooks
 * are forwarded with casts to typed helpers. The score text uses a font loaded once from assets
 * when the adapter is built.
 */
package com.baidu.homework.activity.search.english;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.Enzuowenevallist;
import com.baidu.homework.common.utils.TimeUtils;

import java.util.List;
import com.baidu.homework.common.net.model.v1.Enzuowenevallist$EvallistItem;

public class EnCompositionRecordAdapter extends BaseListAdapter {

    /**
     * This is the same list object that was passed in, not a copy, so changes made by either side
     * show up in both.
     */
    private List<Enzuowenevallist$EvallistItem> items;
    private Typeface typeface;

    public EnCompositionRecordAdapter(Context context, List<Enzuowenevallist$EvallistItem> items) {
        super(context, R.layout.cell_en_composition_record);
        this.items = items;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/score.ttf");
    }

    public boolean removeItem(Enzuowenevallist$EvallistItem item) {
        boolean removed = false;
        if (items != null) {
            // remove drops the first element equal to item and notifies even when nothing matched;
            // the return value tells whether anything was removed.
            removed = items.remove(item);
            notifyDataSetChanged();
        }

        return removed;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    protected void onBindViewHolder(int itemIndex, BaseMarker holder, Object item) {
        // The casts succeed only for holders of type EnCompositionRecordViewHolder and items of
        // type Enzuowenevallist$EvallistItem; anything else throws ClassCastException.
        bindItem(itemIndex, (EnCompositionRecordViewHolder) holder, (Enzuowenevallist$EvallistItem) item);
    }

    @Override
    protected BaseMarker onCreateViewHolder(View itemView, int itemIndex) {
        return createViewHolder(itemView, itemIndex);
    }

    protected void bindItem(int itemIndex, EnCompositionRecordViewHolder holder, Enzuowenevallist$EvallistItem item) {
        holder.contentText.setText(item.content);
        holder.scoreText.setText(String.valueOf(item.score));
        holder.timeText.setText(TimeUtils.formatTime(item.updateTime));
    }

    protected EnCompositionRecordViewHolder createViewHolder(View itemView, int itemIndex) {
        EnCompositionRecordViewHolder holder = new EnCompositionRecordViewHolder();
        holder.contentText = (TextView) itemView.findViewById(R.id.content_text);
        holder.timeText = (TextView) itemView.findViewById(R.id.time_text);
        holder.scoreText = (TextView) itemView.findViewById(R.id.score_text);
        // The font is set once, when the holder is made, not on each bind.
        holder.scoreText.setTypeface(typeface);
        return holder;
    }

    public Enzuowenevallist$EvallistItem getRecord(int index) {
        return items.get(index);
    }
}
