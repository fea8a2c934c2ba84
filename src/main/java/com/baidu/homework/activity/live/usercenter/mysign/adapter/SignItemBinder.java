/*
 * Builds and fills sign-list rows for MyLessonSignFragment and owns the set of signs the user has
 * checked. createHolder looks up the row's views once. bindItem writes the title, formatted time,
 * screenshot and type icon, stores the item in view tags, and wires taps: the time opens playback
 * through the fragment's presenter, the screenshot opens a photo viewer, and the row or checkbox
 * toggles selection. Each toggle updates the selection set and hands the selected items to the
 * fragment for its delete button.
 */
package com.baidu.homework.activity.live.usercenter.mysign.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.usercenter.mysign.util.SelectedSignSet;
import com.baidu.homework.activity.live.usercenter.mysign.util.SpecialRoundRecyclingImageView;
import com.baidu.homework.activity.live.usercenter.mysign.view.MyLessonSignFragment;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.common.net.model.v1.Lessonvideosign$SignlistItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.photo.PhotoShowActivity;
import com.homework.lib_lessondetail.R;

/**
 * 问答打点ViewBinder
 *
 */
public class SignItemBinder {

    MyLessonSignFragment f;
    /**
     * Lives as long as the binder, not the row, so checked states survive view recycling and are
     * restored on each bind.
     */
    private SelectedSignSet selectionStore;


    public SignItemBinder(MyLessonSignFragment fragment) {
        this.f = fragment;
        selectionStore = new SelectedSignSet();
    }

    public SignViewHolder createHolder(View v) {
        SignViewHolder holder = new SignViewHolder(v);
        holder.timeView = (TextView) v.findViewById(R.id.live_base_mylesson_list_item_time);
        holder.typeView = (TextView) v.findViewById(R.id.live_base_mylesson_list_item_type);
        holder.signIcon = (ImageView) v.findViewById(R.id.live_base_mylesson_sign_list_item_img);
        holder.screenshotView = (SpecialRoundRecyclingImageView) v.findViewById(R.id.live_base_mylesson_list_item_screenshot);
        holder.checkBox = (CheckBox) v.findViewById(R.id.live_base_mylesson_list_item_checkbox);
        holder.itemContainer = (LinearLayout)v.findViewById(R.id.live_base_mylesson_list_item_ll);
        return holder;
    }

    public void bindItem(final int position, final SignViewHolder holder, final Lessonvideosign$SignlistItem item, boolean editMode) {
        holder.typeView.setText(item.title);
        String signTime = TimeUtils.formatTime((int) item.signtime);
        holder.timeView.setText(signTime);
        holder.screenshotView.load(StringUtils.getImageUrl(item.pictures.pid),0,0);
        // titletype values 1, 2 and 3 each have their own icon; any other value shows the default
        // icon.
        switch (item.titletype) {
            case 1:
                holder.signIcon.setImageResource(R.drawable.live_base_mylesson_sign_important);
                break;
            case 2:
                holder.signIcon.setImageResource(R.drawable.live_base_mylesson_sign_question);
                break;
            case 3:
                holder.signIcon.setImageResource(R.drawable.live_base_mylesson_sign_undefined);
                break;
            default:
                holder.signIcon.setImageResource(R.drawable.live_base_mylesson_sign_default);
                break;
        }
        // The handlers read the item from these tags at click time, so a reused view acts on the
        // item it currently shows.
        holder.checkBox.setTag(position);
        holder.timeView.setTag(position);
        holder.timeView.setTag(R.id.my_sign_item_id, item);
        holder.screenshotView.setTag(item);

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick on a CheckBox flips its checked state before its click listener
                // runs, so toggleSelection reads the new state.
                holder.checkBox.performClick();
            }
        });

        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lessonvideosign$SignlistItem sign = (Lessonvideosign$SignlistItem) v.getTag(R.id.my_sign_item_id);
                StatManager.sendEventTag("LIVE_MARK_TO_REPLAY_CLICKED", "lesson_id", "" + f.lessonId);
                // Playback is asked to start at the sign's recorded time, using its jump URL.
                f.getPresenter().playVideo(f.getActivity(), sign.signtime, sign.jmpUrlForPlayback);
            }
        });

        holder.screenshotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lessonvideosign$SignlistItem sign = (Lessonvideosign$SignlistItem) v.getTag();
                Intent intent = PhotoShowActivity.createIntent(f.getActivity(), StringUtils.getImageUrl(sign.pictures.pid), "", true,false);
                f.getActivity().startActivity(intent);
                // Zero animations make the photo viewer open without a transition.
                f.getActivity().overridePendingTransition(0, 0);
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelection(holder, item);
            }
        });
        // These flags must come after the setOnClickListener calls, because setting a click
        // listener makes a view clickable again; in edit mode the time and screenshot then ignore
        // taps.
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // setChecked does not fire the click listener, so restoring the state here never changes
        // the selection set.
        holder.checkBox.setChecked(selectionStore.isSelected(item));
        holder.timeView.setClickable(!editMode);
        holder.screenshotView.setClickable(!editMode);
    }

    final void toggleSelection(SignViewHolder holder, Lessonvideosign$SignlistItem listItem) {
        // The checkbox state after the tap is passed as the item's new selection state.
        selectionStore.updateSelection(Boolean.valueOf(holder.checkBox.isChecked()), listItem);
        f.updateDeleteButton(selectionStore.selectedItems);
    }

}
