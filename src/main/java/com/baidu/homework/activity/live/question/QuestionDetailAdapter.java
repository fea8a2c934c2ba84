/*
 * Binds question-detail rows into a list. getView inflates or recycles a row, caches its views in
 * a QuestionViewHolder, then fills the header, tag, voice records and images from one
 * Getquestiondetail$QuestionDetailListItem. Rows with questionType 0 also carry a same-question
 * control: its state comes from the shared statusInfo, and a click flips it through an
 * Agreequestion request. Tapping an image sets the expanded flag and opens ImagesViewActivity.
 * Avatar and image paths go through toFullUrl, and the owner can call cancelRequest to drop the
 * pending same-question request.
 */
package com.baidu.homework.activity.live.question;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.homework.lib_lessondetail.R;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Agreequestion$Input;
import com.baidu.homework.common.net.model.v1.Getquestiondetail$QuestionDetailListItem;
import com.baidu.homework.common.net.model.v1.Getquestiondetail$QuestionDetailListItem$QImgListItem;
import com.baidu.homework.common.net.model.v1.Getquestiondetail$QuestionDetailListItem$RecordListItem;
import com.baidu.homework.common.net.model.v1.Getquestiondetail$QuestionStatusInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.photo.ImagesViewActivity;
import com.baidu.homework.livecommon.transition.ActivityTransition;
import com.baidu.homework.livecommon.voice.controller.player.MediaVoicePlayer;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseAdapter {

    /**
     * Holds only the latest same-question request; each click replaces it, and cancelRequest
     * cancels and clears it.
     */
    Request askRequest;
    private List<Getquestiondetail$QuestionDetailListItem> questionList;
    /**
     * Fills a row's voice area using voicePlayer; bindVoice hands both over only for non-empty
     * record lists.
     */
    private VoiceRecordList voiceRecordList;
    private MediaVoicePlayer voicePlayer;
    /**
     * One status object for the whole question: every questionType 0 row reads showAsk, isAsk and
     * agreeNum from it, and a successful click writes isAsk back so later rebinds show the new
     * state.
     */
    private Getquestiondetail$QuestionStatusInfo statusInfo;
    /**
     * When showAsk is 1 this chooses the display: the asker sees only the count, anyone else sees
     * only the clickable button.
     */
    private boolean isSelf;
    long questionId;

    private final com.android.volley.toolbox.AvatarCircleTransformation avatarTransformation;
    /**
     * Starts false and is only ever set to true here, when an image is tapped; others read it
     * through getExpanded.
     */
    private boolean expanded = false;

    Activity activity;

    public QuestionDetailAdapter(List<Getquestiondetail$QuestionDetailListItem> questionList, VoiceRecordList voiceRecordList, MediaVoicePlayer voicePlayer,
                                 Getquestiondetail$QuestionStatusInfo statusInfo, long questionId, boolean isSelf, Activity activity) {
        this.questionList = questionList;
        this.voiceRecordList = voiceRecordList;
        this.voicePlayer = voicePlayer;
        this.statusInfo = statusInfo;
        this.questionId = questionId;
        this.isSelf = isSelf;
        this.activity = activity;
        // A single transformation instance is reused for every avatar load in this adapter.
        avatarTransformation = new com.android.volley.toolbox.AvatarCircleTransformation();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getView is not reached.
        return questionList == null ? 0 : questionList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionList == null ? null : questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow positions rather than items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder vh;
        // A new row is inflated without a parent and its views are looked up once; a recycled row
        // gets its holder back through the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(LiveCommon.getApplication()).inflate(R.layout.live_lesson_question_view_item, null);
            vh = new QuestionViewHolder();
            vh.avatar = (RecyclingImageView) convertView.findViewById(R.id.live_lesson_question_view_item_avatar);
            vh.nameView = (TextView) convertView.findViewById(R.id.live_lesson_question_view_item_name);
            vh.dutyView = (TextView) convertView.findViewById(R.id.live_lesson_question_view_item_duty);
            vh.timeView = (TextView) convertView.findViewById(R.id.live_lesson_question_view_item_time);
            vh.sameQuestionLayout = (LinearLayout) convertView.findViewById(R.id.llyt_live_base_question_detail_same_question);
            vh.sameQuestionText = (TextView) convertView.findViewById(R.id.tv_live_base_question_detail_same_question);
            vh.sameQuestionIcon = (ImageView) convertView.findViewById(R.id.img_live_base_question_detail_same_question);
            vh.sameQuestionCount = (TextView) convertView.findViewById(R.id.tv_live_base_question_detail_same_question_count);
            vh.contentView = (TextView) convertView.findViewById(R.id.live_lesson_question_view_item_content);
            vh.voiceLayout = (LinearLayout) convertView.findViewById(R.id.live_lesson_question_view_item_voice);
            vh.picLayout = (LinearLayout) convertView.findViewById(R.id.live_lesson_question_view_item_pic);
            vh.itemLayout = (LinearLayout) convertView.findViewById(R.id.live_lesson_question_view_item);
            vh.dividerLayout = (RelativeLayout) convertView.findViewById(R.id.live_lesson_divider);
            vh.recommendView = (TextView) convertView.findViewById(R.id.tv_recommend_info);
            convertView.setTag(vh);
        } else {
            vh = (QuestionViewHolder) convertView.getTag();
        }
        Getquestiondetail$QuestionDetailListItem item = (Getquestiondetail$QuestionDetailListItem) getItem(position);

        // A divider with a fixed label follows a questionType 0 row unless it is the last row. For
        // example, with three rows all of type 0, rows 0 and 1 show it and row 2 does not.
        if (item.questionType == 0 && position != getCount() - 1) {
            vh.dividerLayout.setVisibility(View.VISIBLE);
            vh.recommendView.setText("老师回答");
        } else {
            vh.dividerLayout.setVisibility(View.GONE);
        }

        if (item.questionType == 0) {
            // With showAsk 1, the asker sees the agreeNum count and everyone else sees the button;
            // any other showAsk hides both. For example, showAsk 1 with isSelf false shows the
            // button and hides the count.
            vh.sameQuestionCount.setVisibility(statusInfo.showAsk == 1 && isSelf ? View.VISIBLE : View.GONE);
            vh.sameQuestionCount.setText(activity.getString(R.string.live_question_ask_same_question_count, statusInfo.agreeNum));

            vh.sameQuestionLayout.setVisibility(statusInfo.showAsk == 1 && !isSelf ? View.VISIBLE : View.GONE);
            // Selection, icon, text and color are set from isAsk on every bind, so a recycled row
            // never keeps another row's state.
            vh.sameQuestionLayout.setSelected(statusInfo.isAsk == 1);
            updateAskButton(statusInfo.isAsk == 1, vh);
            // Each bind installs a new listener that captures this row's holder, replacing the one
            // left from the row's previous use.
            vh.sameQuestionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start time is taken before sending so that a failure log can report the
                    // elapsed time.
                    final long start = TimeUtils.getCurrentTime();
                    final Agreequestion$Input input = Agreequestion$Input.buildInput(questionId);
                    askRequest = NetRequestHelper.sendRequest(LiveCommon.getApplication(), input, new NetResponseListener<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            // Only a non-null response changes state. Selecting the layout also
                            // selects its children, so the text view's selection read afterwards
                            // is the new value. That value is copied into statusInfo.isAsk and
                            // into the button's look.
                            if(response!=null){
                                vh.sameQuestionLayout.setSelected(!vh.sameQuestionText.isSelected());
                                statusInfo.isAsk = vh.sameQuestionText.isSelected() ? 1 : 0;
                                updateAskButton(vh.sameQuestionText.isSelected(), vh);
                            }
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            // A failure is logged with a freshly built input and the start time. A
                            // toast shows the server message only when an error code exists, and
                            // the selection stays as it was.
                            LiveStatLogger.logNetError(Agreequestion$Input.buildInput(questionId).toString(), error, start);
                            if (error != null && error.getErrorCode() != null) {
                                DialogHelper.showToast(error.getErrorCode().getMessage());
                            }

                        }
                    });
                }
            });
        } else {
            // Rows of any other question type hide the whole same-question area, count included.
            vh.sameQuestionLayout.setVisibility(View.GONE);
            vh.sameQuestionCount.setVisibility(View.GONE);
        }

        // Header, tag, voice and images are rebound on every call, so each binder must set or
        // reset every view it touches.
        bindHeader(vh, item.userAvatar, item.userName, item.timeText, item.questionText);
        bindDuty(vh, item.userTag);
        bindVoice(vh, item.recordList);
        bindImages(vh, item.qImgList);
        return convertView;
    }

    /**
     * Picks the already-added or the add drawable and wraps it with DrawableCompat so a tint list
     * can be applied. The icon and text then share one color: live_common_text_color once asked,
     * live_base_common_normal otherwise.
     */
    private void updateAskButton(boolean alreadyAsk, QuestionViewHolder vh) {
        Drawable buttonDrawable = activity.getResources().getDrawable(alreadyAsk ? R.drawable.live_base_question_already_add : R.drawable.live_base_question_add_same_question);
        buttonDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(buttonDrawable);
        ColorStateList colorStateList = alreadyAsk ? ColorStateList.valueOf(activity.getResources().getColor(R.color.live_common_text_color)) :
                ColorStateList.valueOf(activity.getResources().getColor(R.color.live_base_common_normal));
        android.support.v4.graphics.drawable.DrawableCompat.setTintList(buttonDrawable, colorStateList);
        vh.sameQuestionIcon.setBackgroundDrawable(buttonDrawable);
        vh.sameQuestionText.setText(alreadyAsk ? activity.getString(R.string.live_question_already_ask_same_question) :
                activity.getString(R.string.live_question_ask_same_question));
        vh.sameQuestionText.setTextColor(alreadyAsk ? activity.getResources().getColor(R.color.live_common_text_color) : activity.getResources().getColor(R.color.live_base_common_normal));
    }

    private void bindDuty(QuestionViewHolder viewHolder, String userTag) {
        // A null or empty tag hides the duty view; otherwise the view shows the tag text in
        // live_base_common_normal.
        if (userTag == null || userTag.equals("")) {
            viewHolder.dutyView.setVisibility(View.GONE);
        } else {
            viewHolder.dutyView.setText(userTag);
            viewHolder.dutyView.setTextColor(activity.getResources().getColor(R.color.live_base_common_normal));
            viewHolder.dutyView.setVisibility(View.VISIBLE);
        }
    }

    private void bindVoice(QuestionViewHolder viewHolder, List<Getquestiondetail$QuestionDetailListItem$RecordListItem> recordList) {
        // Nothing is filled for a null or empty record list, and the voice layout is hidden.
        if (recordList != null && recordList.size() != 0) {
            viewHolder.voiceLayout.setVisibility(View.VISIBLE);
            voiceRecordList.fillRecords(viewHolder.voiceLayout, voicePlayer, recordList);
        } else {
            viewHolder.voiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar through toFullUrl, with the same default portrait while loading and on
     * failure, then sets the name and time. With no question text the content view is hidden and
     * the item layout gets a 10 px bottom margin; otherwise the margin is 0. The cast requires
     * itemLayout's parent to be a LinearLayout.
     */
    private void bindHeader(QuestionViewHolder viewHolder, String userAvatar, String userName, String timeText, String questionText) {
        /** load avatar */
        viewHolder.avatar.setImageUrl(toFullUrl(userAvatar),
                R.drawable.user_default_portrait_male_38, R.drawable.user_default_portrait_male_38, avatarTransformation);
        viewHolder.nameView.setText(userName);
        viewHolder.timeView.setText(timeText);

        if (TextUtils.isEmpty(questionText)) {
            viewHolder.contentView.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            lp.bottomMargin = 10;
            viewHolder.itemLayout.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            lp.bottomMargin = 0;
            viewHolder.itemLayout.setLayoutParams(lp);

            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setText(questionText);
        }
    }

    /**
     * All full URLs are collected first so a tap can open the whole set at the tapped image's
     * index; then one image view per list entry is inflated and added in order. For three images,
     * tapping the second opens the viewer with all three URLs at index 1.
     */
    private void bindImages(QuestionViewHolder viewHolder, List<Getquestiondetail$QuestionDetailListItem$QImgListItem> qImgList) {
        // Clears picLayout, then returns when there are no images.
        viewHolder.picLayout.removeAllViews();
        if (qImgList == null || qImgList.size() == 0) {
            return;
        }
        final ArrayList<String> imageUrls = new ArrayList<String>();
        int size = qImgList.size();
        for (int i = 0; i < size; i++) {
            imageUrls.add(toFullUrl(qImgList.get(i).pid));
        }

        final int count = qImgList.size();
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(LiveCommon.getApplication()).inflate(R.layout.live_lesson_question_view_image, null);
            final Getquestiondetail$QuestionDetailListItem$QImgListItem item = qImgList.get(i);
            if (item != null) {
                final int index = i;
                final RecyclingImageView imageView = (RecyclingImageView) view.findViewById(R.id.live_lesson_question_image);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setExpanded(true);
                        Intent intent = null;
                        boolean isTransition = false;
                        // Outside the homework app, the multi-image viewer opens at the tapped
                        // index with a custom window animation. In the homework app, a
                        // single-image viewer opens with a transition from the tapped view.
                        if (!LiveCommon.isHomeworkApp() && imageUrls != null && !imageUrls.isEmpty()) {
                            intent = ImagesViewActivity.createIntent(activity, imageUrls, index, "from_question_detail_view_bigimage", true, false);
                        } else {
                            intent = ImagesViewActivity.createIntent(activity, toFullUrl(item.pid), "from_question_detail_view_bigimage", true, true);
                            isTransition = true;
                        }
                        if (isTransition) {
                            ActivityTransition.with(activity).fromView(view).start(intent);
                        } else {
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.live_common_photo_activity_in, R.anim.live_common_photo_activity_out);
                        }
                    }
                });
                // The banner drawable shows while the image loads and if loading fails.
                imageView.setImageUrl(toFullUrl(item.pid), R.drawable.live_main_banner, R.drawable.live_main_banner);
            }
            viewHolder.picLayout.addView(view);
        }
    }

    /**
     * True once any image in this adapter has been tapped, unless setExpanded has set it back
     * since.
     */
    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    String toFullUrl(String shortPath) {
        if (TextUtils.isEmpty(shortPath)) {
            return "";
        }
        if (shortPath.startsWith("http://") || shortPath.startsWith("https://")) {
            return shortPath;
        } else {
            return StringUtils.addBaseUrl(shortPath);
        }
    }

    /**
     * Cancels only the most recent same-question request and clears the field, so a second call
     * does nothing; earlier requests replaced by later clicks are not reached.
     */
    public void cancelRequest(){
        if(askRequest!=null){
            askRequest.cancel();
            askRequest=null;
        }
    }


}
