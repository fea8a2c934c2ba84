/*
 * A title row that can show a tag label, a "精" quality mark and a subject label ahead of the
 * course name. The constructor reads the bold flag and text size from styled attributes, inflates
 * the layout and looks up the views. bind shows the labels that have content, then indents the
 * name with &nbsp; entities by about the width the visible labels take.
 */
package com.baidu.homework.activity.live.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.homework.lib_lessondetail.R;

/**
 * 标题组件
 */

public class LessonCardTitleView extends LinearLayout {

    private boolean isBold = false;
    private float titleTextSize;
    private TextView tagView;
    private TextView qualityView;
    private TextView subjectView;
    private TextViewWithFont nameView;

    public LessonCardTitleView(Context context) {
        this(context, null);
    }


    public LessonCardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LessonCardTitleView);
        isBold = a.getBoolean(R.styleable.LessonCardTitleView_is_text_bold,false);
        titleTextSize = a.getDimension(R.styleable.LessonCardTitleView_title_text_size,16);
        a.recycle();
        // Inflation must come before initViews, whose findViewById calls need the children.
        inflate(context, R.layout.live_base_common_lesson_card_title,this);
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs again after XML inflation and reapplies the same size and bold settings.
        initViews();
    }

    private void initViews() {
        tagView = (TextView) findViewById(R.id.tv_common_lesson_card_title_tag);
        qualityView = (TextView) findViewById(R.id.tv_common_lesson_card_title_high_quality);
        subjectView = (TextView) findViewById(R.id.tv_common_lesson_card_title_subject);
        nameView = (TextViewWithFont) findViewById(R.id.tv_common_lesson_card_title_name);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        nameView.getPaint().setFakeBoldText(isBold);
        if(isBold){
            // When bold, setFlags replaces all paint flags with fake-bold plus anti-alias.
            nameView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    public void bind(String tagText, int isGoodCat, String subjectText, String nameText){
        // Labels are reset first, so one left visible by an earlier bind does not stay on.
        hideAllTags();
        boolean hasGoodCat = false;
        boolean hasSubject = false;
        float tagViewPadding = 0;
        if(isGoodCat == 1){
            //isGoodCat == 1显示该标签
            qualityView.setVisibility(View.VISIBLE);
            qualityView.setText("精");
            hasGoodCat = true;
        }
        if(!TextUtils.isEmpty(subjectText)){
            subjectView.setVisibility(View.VISIBLE);
            subjectView.setText(subjectText);
            hasSubject = true;
        }
        if(!TextUtils.isEmpty(tagText)){
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tagText);
            // The tag's width is its measured text width plus 5dp.
            tagViewPadding = tagView.getPaint().measureText(tagText)+DisplayUtils.dpToPx(5);
        }
        setTitleWithPadding(hasGoodCat,hasSubject,tagViewPadding,nameText);
    }

    private void hideAllTags(){
        tagView.setVisibility(View.GONE);
        qualityView.setVisibility(View.GONE);
        subjectView.setVisibility(View.GONE);
    }

    private void setTitleWithPadding(boolean hasGoodCat, boolean hasSubject, float tagViewPadding, String nameText){
        // Because the value is an int, the compound += truncates the float tag width.
        int numberOfNonBreakingSpace = 0;
        if(hasGoodCat){
            // The quality mark and the subject label each count a fixed 18dp, whatever their text.
            numberOfNonBreakingSpace += DisplayUtils.dpToPx(18);
        }
        if(hasSubject){
            numberOfNonBreakingSpace += DisplayUtils.dpToPx(18);
        }
        numberOfNonBreakingSpace += tagViewPadding;

        StringBuilder stringBuilder = new StringBuilder();

        if(numberOfNonBreakingSpace > 0){
            // The width is converted into enough &nbsp; entities to indent the title past the
            // visible tags. For example, 72 px of tags with an 8 px space needs ceil(72/8) = 9
            // spaces.
            float widthOfASpace = nameView.getPaint().measureText(Html.fromHtml("&nbsp;").toString());
            // A zero-width space would divide by zero, so in that case no indent is added.
            if(widthOfASpace != 0){
                int calWidth = (int) Math.ceil(numberOfNonBreakingSpace/widthOfASpace);
                for(int i = 0; i < calWidth; i++){
                 stringBuilder.append("&nbsp;");
                }
            }
        }
        // The name is appended after the spaces and also parsed as HTML.
        stringBuilder.append(nameText);
        nameView.setText(Html.fromHtml(stringBuilder.toString()));
    }

}
