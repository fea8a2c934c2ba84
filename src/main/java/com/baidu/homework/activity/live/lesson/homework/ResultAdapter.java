/*
 * Feeds a homework result list with up to three kinds of rows from the page's exercise result: the
 * student's answer, teacher remarks and analysis items. getCount sizes the list and writes the
 * remark count into the page, and getItem then maps positions with that count, so getCount must
 * run before getItem. bindItem switches on the row's data type. It loads the main picture, appends
 * extra picture views, wires voice playback for remarks and places one shared tip view above the
 * first analysis row. notifyDataSetChanged also updates the page's add-answer label and submit
 * button state.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1.ListItem.Result.AnalysisListItem;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1.ListItem.Result.Answer;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1.ListItem.Result.RemarkItem;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;
import com.baidu.homework.livecommon.widget.VoiceSeekView;
import com.homework.lib_lessondetail.R;

public class ResultAdapter extends BaseListAdapter<Object, HomeworkItemHolder> {
    final HomeworkPageFragment page;
    int selectedIndex = -1;
    /**
     * Set to true by VoiceSeekListener when the user starts dragging a voice seek bar in any
     * remark row.
     */
    boolean seekTouched = false;
    /**
     * One tip view instance for the whole list; a view can have only one parent, so bindItem moves
     * it into whichever row is the first analysis item.
     */
    View tipView;

    ResultAdapter(HomeworkPageFragment page, Context context) {
        super(context, R.layout.live_base_homework_result_item_layout);
        this.page = page;
        tipView = page.inflater.inflate(R.layout.live_base_homework_result_tip_view, null);
    }


    /**
     * Looks up the row's child views once so bindItem can reuse them when rows are recycled.
     */
    @Override
    protected HomeworkItemHolder createHolder(View root, int position) {
        HomeworkItemHolder holder = new HomeworkItemHolder();
        holder.picView = (RecyclingImageView) root.findViewById(R.id.live_homework_result_recyimg);
        holder.voiceView = (VoiceSeekView)root.findViewById(R.id.ll_record_container);
        holder.loadingView = root.findViewById(R.id.pb_loading);
        holder.picContainer = (LinearLayout)root.findViewById(R.id.ll_image_layout_container);
        holder.deleteView = root.findViewById(R.id.iv_delete);
        return holder;
    }

    @Override
    public int getCount() {
        int analysisCount = 0;
        int remarkCount = 0;
        if (page.exerciseItem.result.analysisList != null){
            analysisCount = page.exerciseItem.result.analysisList.size();
        }
        // Remarks are counted only when the first remark has at least one picture; otherwise no
        // remark rows are shown, even if later remarks have pictures.
        if (!page.exerciseItem.result.remark.isEmpty() && page.exerciseItem.result.remark.get(0).pic.size() != 0){
            remarkCount = page.exerciseItem.result.remark.size();
        }
        // Stored on the page because getItem and bindItem map positions with it; it stays stale
        // until getCount runs again.
        page.remarkCount = remarkCount;
        // Example: with showAnswer, 2 remarks and 3 analysis items the count is 2 + 1 + 3 = 6;
        // without showAnswer it is 5.
        if (page.showAnswer){
            return remarkCount + 1 + analysisCount;
        }
        return remarkCount+analysisCount;
    }

    @Override
    public Object getItem(int position) {
        // With showAnswer and remarkCount 2, position 0 is the answer, positions 1 and 2 are
        // remarks 0 and 1, and position 4 maps to analysis index 4 - 1 - 2 = 1; without
        // showAnswer, position 2 is analysis index 0.
        return page.showAnswer ? position == 0 ? page.exerciseItem.result.answer : position < page.remarkCount + 1 ? page.exerciseItem.result.remark.get(position - 1) : page.exerciseItem.result.analysisList.get(position - 1 - page.remarkCount)
                : position < page.remarkCount ? page.exerciseItem.result.remark.get(position) : page.exerciseItem.result.analysisList.get(position - page.remarkCount);
    }

    @Override
    protected void bindItem(final int position, final HomeworkItemHolder holder, Object data) {
        // Null data returns at once, so the recycled row keeps whatever it was last bound to.
        if (data == null)
            return;
        if (data instanceof Answer) {
            holder.voiceView.setVisibility(View.GONE);
            // Delete buttons appear only while the exercise status is 0; any other status hides
            // them.
            holder.deleteView.setVisibility(page.exerciseItem.status == 0?View.VISIBLE:View.GONE);
            final Answer answer = (Answer) data;
            holder.deleteView.setOnClickListener(new AnswerDeleteListener(this, answer));
            // The first picture goes into the row's main image; pictures from index 1 on become
            // extra views appended to the container.
            if (answer.pic != null && answer.pic.size()>0) {
                page.loadImage(holder.picView, answer.pic.get(0), holder.loadingView);
            }
            // Rows are recycled, so the tip view and every extra picture view from an earlier bind
            // are removed first, keeping only child 0 of the container.
            holder.picContainer.removeView(tipView);
            if(holder.picContainer.getChildCount() > 1){
                holder.picContainer.removeViews(1, holder.picContainer.getChildCount() - 1);
            }
            if (answer.pic != null && answer.pic.size() > 1){
                for(int i = 1;i < answer.pic.size();i++){
                    View v = createPicView(answer.pic.get(i));
                    if (v != null) {
                        holder.picContainer.addView(v);
                    }
                }
            }
        } else if (data instanceof RemarkItem) {
            final RemarkItem item = (RemarkItem) data;
            holder.deleteView.setVisibility(page.exerciseItem.status == 0?View.VISIBLE:View.GONE);
            // A zero or negative duration means there is no voice remark, so the player is hidden.
            if (item.recordDuration <= 0) {
                holder.voiceView.setVisibility(View.GONE);
            } else {
                holder.voiceView.setVisibility(View.VISIBLE);
                holder.voiceView.setTimeText(((RemarkItem)data).recordDuration);
                // All remark rows share the page's single player; each row gets its own play and
                // seek listeners bound to this holder and item.
                holder.voiceView.setMediaPlayer(page.voiceController.getPlayer());

                final VoicePlayChangedListener playChangedListener = new VoicePlayListener(this, holder);
                VoiceSeekListener seekListener = new VoiceSeekListener(this, item, playChangedListener, holder);
                holder.voiceView.setPlaybackController(seekListener);
            }
            if (item.pic.size() > 0) {
                // The picture value is passed through StringUtils.getPicUrl, and that same
                // resolved URL is what the delete button hands to the page.
                String url = StringUtils.getPicUrl(item.pic.get(0));
                page.loadImage(holder.picView, url, holder.loadingView);
                holder.deleteView.setOnClickListener(new ImageClickListener(this, url));
            }
            holder.picContainer.removeView(tipView);
            if(holder.picContainer.getChildCount() > 1){
                holder.picContainer.removeViews(1, holder.picContainer.getChildCount() - 1);
            }
            if (item.pic.size() > 1){
                for(int i = 1;i < item.pic.size();i++){
                    View v = createPicView(item.pic.get(i));
                    if (v != null) {
                        holder.picContainer.addView(v);
                    }
                }
            }
        } else if (data instanceof AnalysisListItem) {
            // the tip view goes above the first analysis item only
            holder.picContainer.removeView(tipView);
            if(holder.picContainer.getChildCount() > 1){
                holder.picContainer.removeViews(1, holder.picContainer.getChildCount() - 1);
            }
            // The first analysis row is at remarkCount, or at remarkCount + 1 when the answer row
            // is shown; for example, with the answer and 2 remarks, position 3 gets the tip.
            if (position == page.remarkCount + (page.showAnswer ? 1 : 0)){
                // The shared tip view is detached from any row it was put in before, because
                // adding a view that already has a parent is not allowed.
                ViewGroup parent = (ViewGroup) tipView.getParent();
                if (parent != null){
                    parent.removeView(tipView);
                }
                holder.picContainer.addView(tipView,0);
            }else{
                holder.picContainer.removeView(tipView);
            }
            holder.voiceView.setVisibility(View.GONE);
            // Analysis rows have no voice and cannot be deleted.
            holder.deleteView.setVisibility(View.GONE);
            AnalysisListItem item = (AnalysisListItem) data;
            page.loadImage(holder.picView, item.pic, holder.loadingView);
        }
    }

    /**
     * Builds one extra picture view with its own loading indicator and delete button; it returns
     * null for an empty URL, and callers skip null.
     */
    private View createPicView(String picUrl) {

        if (TextUtils.isEmpty(picUrl))
            return null;

        View resultView = page.inflater.inflate(R.layout.live_base_homework_pic_layout_item, null);
        RecyclingImageView picView = (RecyclingImageView)resultView.findViewById(R.id.iv_image);
        // Values without an http prefix are passed through StringUtils.getPicUrl, so deletion
        // receives the resolved URL.
        if (!picUrl.startsWith("http")) {
            picUrl = StringUtils.getPicUrl(picUrl);
        }
        ImageView deleteView = (ImageView)resultView.findViewById(R.id.iv_delete);
        // Same status rule as the row delete buttons: only status 0 allows deleting.
        if(page.exerciseItem.status == 0) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new PicDeleteListener(this, picUrl));
        }else{
            deleteView.setVisibility(View.GONE);
            deleteView.setOnClickListener(null);
        }
        page.loadImage(picView, picUrl, resultView.findViewById(R.id.pb_loading));

        return resultView;
    }

    @Override
    public void notifyDataSetChanged() {
        // When the page's add-answer label is null nothing happens here, not even the base
        // refresh.
        if (page.addAnswerText != null) {
            // The label switches to the continue text only when the first row is an answer with at
            // least one picture; getCount runs first, so getItem maps with a fresh remark count.
            if (getCount()>0 && getItem(0) instanceof Answer && ((Answer) getItem(0)).pic != null && ((Answer) getItem(0)).pic.size()>0) {
                page.addAnswerText.setText("继续添加答案");
                if(page.hasSubmitButton){
                    // The submit button is selected only when there is an answer picture and the
                    // page's submit helper allows submitting; in every other case it is
                    // deselected.
                    if(page.getSubmitHelper().canSubmit()){
                        page.submitButton.setSelected(true);
                    }else{
                        page.submitButton.setSelected(false);
                    }
                }
            } else {
                page.addAnswerText.setText("添加答案");
                if(page.hasSubmitButton) {
                    page.submitButton.setSelected(false);
                }
            }
            // The base refresh runs only after the label and button have been updated.
            super.notifyDataSetChanged();
        }
    }
}
