/*
 * Binds one video card with a subject tag, a cover image, a title and a viewer count, inside a
 * rounded container. A tap sends a stat and posts a VideoClickEvent on the EventBus. The holder
 * does nothing more, and whoever subscribes to that event decides what follows.
 */
package com.baidu.homework.activity.live.main.teachercard.holder;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4$BrowseOneBlock$VideoListItem;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.live.main.RoundRelativeLayout;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.widget.RecyclingImageView;
import com.homework.lib_lessondetail.R;

public class YikeVideoViewHolder extends RecyclerView.ViewHolder{
    public TextView subjectIdText;
    public ImageView playIcon;
    public RecyclingImageView teacherIcon;
    public TextView subjectNameText;
    public TextView peopleNumText;
    public RoundRelativeLayout roundContainer;

    public YikeVideoViewHolder(View itemView) {
        super(itemView);
        subjectIdText = (TextView) itemView.findViewById(R.id.subject_id);
        playIcon = (ImageView) itemView.findViewById(R.id.video_play_img);
        teacherIcon = (RecyclingImageView) itemView.findViewById(R.id.teacher_icon_img);
        subjectNameText = (TextView) itemView.findViewById(R.id.subject_name);
        peopleNumText = (TextView) itemView.findViewById(R.id.people_num);
        roundContainer = (RoundRelativeLayout) itemView.findViewById(R.id.round_container);
    }

    public void bind(final GoodsCourseindexv4$BrowseOneBlock$VideoListItem item, int position) {
        // The 4 dp radius is converted to pixels and set again on every bind.
        roundContainer.setRadius(DisplayUtils.dpToPx(4));//四位圆角
        subjectIdText.setText(item.subjectTag);
        teacherIcon.load(item.coverImg, 0, 0);
        subjectNameText.setText(item.videoTitle);
        peopleNumText.setText(item.seeNumDesc);

        // Set again on each bind so a recycled card posts its current item. All five event fields
        // come straight from the item, with no checks.
        roundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveStatHelper.sendStat("", item.fr, item.lastfrom, "", "", new String[]{});
                EventBus.post(new VideoClickEvent(item.videoUrl, item.tagId, item.blockId, item.skuIdStr, item.videoTitle));
            }
        });

    }
}
