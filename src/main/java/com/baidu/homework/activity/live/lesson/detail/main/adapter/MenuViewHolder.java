/*
 * Holds the title, icon and red-dot views of one menu row, looked up once in the constructor.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.detail.model.LessonItemData;
import com.baidu.homework.livecommon.widget.RoundRecyclingImageView;
import com.homework.lib_lessondetail.R;

class MenuViewHolder extends RecyclerView.ViewHolder {
    final LessonMenuAdapter adapter;

    TextView titleText;
    RoundRecyclingImageView iconView;
    ImageView redDot;

    public MenuViewHolder(LessonMenuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleText = (TextView) itemView.findViewById(R.id.tv_live_lesson_menu);
        iconView = (RoundRecyclingImageView) itemView.findViewById(R.id.img_live_lesson_menu);
        redDot = (ImageView) itemView.findViewById(R.id.img_live_lesson_menu_red_point);
    }

    void bindMenuItem(int position) {
        // Reads the adapter's list directly, so position must be below getItemCount.
        final LessonItemData menuItem = adapter.menuItems.get(position);
        titleText.setText(menuItem.getTitle());
        iconView.bind(menuItem.getSubtitle(), menuItem.getScore(),
                menuItem.getScore(), null, new MenuImageCallback(this) );
        // The red dot shows exactly when isPassed() is true, the same flag that a duration-3 click
        // passes to onMenuToggle.
        if (menuItem.isPassed()) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
        // A new listener on each bind ties a recycled row to the item it now shows.
        itemView.setOnClickListener(new MenuItemClickListener(this, menuItem) );
    }
}
