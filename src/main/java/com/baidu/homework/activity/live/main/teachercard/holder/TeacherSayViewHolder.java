/*
 * Binds one teacher card: a circular avatar, a name, a subject line and an HTML-formatted quote.
 * Tapping the card sends a stat and opens a URL built from the adapter's uid prefix and the
 * teacher's uid. The quote's icon font is loaded once and cached in a static field that every
 * holder shares.
 */
package com.baidu.homework.activity.live.main.teachercard.holder;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4$TeacherShowBlock$TeacherListItem;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageTransformation;
import com.android.volley.toolbox.CircleTransformation;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.widget.RecyclingImageView;
import com.homework.lib_lessondetail.R;

public class TeacherSayViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shared by all holders, so the font resource is loaded at most once after a successful load.
     */
    public static Typeface typeface = null;
    RecyclingImageView avatarImage;

    private TextView nameText;
    private TextView descText;
    private TextView contentText;
    private LinearLayout containerLayout;
    private ImageTransformation avatarTransformation;

    public TeacherSayViewHolder(View itemView) {
        super(itemView);
        avatarImage =  (RecyclingImageView) itemView.findViewById(R.id.teacher_say_item_image);
        nameText = (TextView) itemView.findViewById(R.id.teacher_say_item_name);
        descText = (TextView) itemView.findViewById(R.id.teacher_say_item_dec);
        contentText = (TextView) itemView.findViewById(R.id.teacher_say_item_content);
        // A failed font load is printed and the quote keeps its default font. The typeface stays
        // null, so the next holder created tries again.
        try{
            if (typeface == null){
                typeface = ResourcesCompat.getFont(contentText.getContext(), R.font.iconfontonlypicture);
            }
            contentText.setTypeface(typeface,Typeface.NORMAL);}
        catch (Exception e){
            e.printStackTrace();
        }
        containerLayout = (LinearLayout) itemView.findViewById(R.id.live_main_teacher_say_item_container);
        // One circle transformation per holder, reused on every bind to crop the avatar.
        avatarTransformation=new CircleTransformation();
    }

    public void bind(final GoodsCourseindexv4$TeacherShowBlock$TeacherListItem item, final int position, final String uidPrefix) {

        avatarImage.load(item.teacherAvatar, R.drawable.user_default_portrait_male_26, R.drawable.user_default_portrait_male_26, avatarTransformation);
        nameText.setText(item.teacherName);
        String desc = item.teacherSayDesc;
        // When hasIcon is 1, a small coloured label from string resources is appended. Since the
        // text goes through Html.fromHtml, any markup in teacherSayDesc is rendered as well.
        if (item.hasIcon == 1) {
            desc = desc + "<font color = '#507DAF'><small> "+ descText.getContext().getString(R.string.live_picture) + "</small></font>";
        }
        // The subject and the teacher description are joined with nothing between them.
        descText.setText(item.subject + "" + item.teacherDesc);
        contentText.setText(Html.fromHtml(desc));
        // The listener is replaced on every bind, so a recycled view always acts on its current
        // item.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveStatHelper.sendStat("", item.fr, item.lastfrom,"", "", new String[]{});
                LiveHelper.openUrl(avatarImage.getContext(), uidPrefix + item.teacherUid);
            }
        });
    }
}
