/*
 * Binds a course-index response to the web ad: bindData keeps the response and its fresh-student
 * gift, then calls loadContent, which reads height, HTML and URL from that gift. The getters
 * dereference the gift, so bindData with a matching object must come before loadContent.
 */
package com.baidu.homework.activity.live.main.view.index.webAd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.util.DisplayUtils;

public class LiveWebAdView extends CommonWebAdView {

    private GoodsCourseindexv4.FreshStudentGift freshStudentGift;
    private GoodsCourseindexv4 courseIndex;

    public LiveWebAdView(Context context) {
        super(context);
    }

    public LiveWebAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWebAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(Object data) {
        // Null or any other type is ignored, so nothing is stored or loaded.
        if (data != null && (data instanceof GoodsCourseindexv4)) {
            courseIndex = (GoodsCourseindexv4) data;
            freshStudentGift = courseIndex.freshStudentGift;
            super.loadContent();
        }
    }

    @Override
    public int getAdVisibility() {
        return View.GONE;
    }

    @Override
    public int getAdHeight() {
        return freshStudentGift.height;
    }

    @Override
    public String getWebHtml() {
        return freshStudentGift.webHtml;
    }

    @Override
    public String getWebUrl() {
        return freshStudentGift.webUrl;
    }

    @Override
    public LinearLayout.LayoutParams getAdLayoutParams() {
        // The height is in dp and converted to pixels. The top margin is 16dp when the block list
        // has more than five entries and 4dp otherwise, so 6 entries give 16dp and 5 give 4dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getAdHeight()));
        layoutParams.topMargin = courseIndex.tangDouBlock.size() > 5 ?
                DisplayUtils.dpToPx(16.0F) : DisplayUtils.dpToPx(4.0F);
        return layoutParams;
    }
}
