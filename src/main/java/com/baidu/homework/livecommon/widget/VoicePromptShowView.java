/*
 * Voice prompt bar that returns to its cancel-hint look each time it is hidden and runs
 * onFirstShow on the first show after creation or after each hide. setVisibility does this before
 * the superclass applies the change: GONE resets reciprocalType, redraws the hint and clears
 * isShown, VISIBLE runs onFirstShow only while isShown is false, and INVISIBLE touches neither.
 */
package com.baidu.homework.livecommon.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework_livecommon.R;

public class VoicePromptShowView extends LinearLayout {

    private ImageView micIcon;
    private TextView promptText;
    private ImageView volumeIcon;
    private TextView countText;

    /**
     * 用于状态切换
     */
    private ReciprocalType reciprocalType;
    Runnable onFirstShow;
    boolean isShown;

    private void showCancelHint() {
        promptText.setVisibility(View.VISIBLE);
        promptText.setBackgroundDrawable(null);
        // Prompt to slide the finger up to cancel sending; the spaces pad it inside the text view.
        promptText.setText("  手指上滑，取消发送  ");
        micIcon.setImageResource(R.drawable.live_common_voice_mike_icon);
        micIcon.setVisibility(View.VISIBLE);
        LayoutParams llp = (LayoutParams) micIcon.getLayoutParams();
        llp.leftMargin = DisplayUtils.dpToPx(3.0F);
        llp.rightMargin = 0;
        micIcon.setLayoutParams(llp);
        countText.setVisibility(View.GONE);
        volumeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {

        if (visibility == View.GONE) {
            reciprocalType = ReciprocalType.RECIPROCAL_DEFAULT;
            showCancelHint();//将控件置为初始化状态
            isShown = false;
        } else if (visibility == View.VISIBLE) {
            if (!isShown) {
                // onFirstShow must be set before the first VISIBLE call, or this throws
                // NullPointerException.
                onFirstShow.run();
                isShown = true;
            }
        }
        super.setVisibility(visibility);
    }

    protected VoicePromptShowView() {
        super(null);
    }

    public enum ReciprocalType {
        RECIPROCAL_CANCEL_PROMPT,//取消发送，上滑提示
        RECIPROCAL_DEFAULT,//默认状态
        RECIPROCAL_RUNING//倒数
    }
}
