/*
 * A header view for the school list that reports the nearby-school lookup. It has a status area
 * for the loading, empty and error states and a container filled with one tappable row per nearby
 * school. getView inflates the views on first call, and every other public method does nothing
 * until then, so getView must be called before showLoading or setSchools. The retry button and row
 * taps call back into UserSchoolChooseActivity, which restarts the location lookup or handles the
 * school like a pick from the main list.
 */
package com.baidu.homework.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;

import java.util.List;

public class SchoolListStatusView {

    /**
     * The owning activity, used for inflation, resources and the retry and selection callbacks.
     */
    UserSchoolChooseActivity activity;

    public SchoolListStatusView(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }

    private View rootView;
    private View hintLayout;
    private View statusLayout;
    private TextView titleText;
    private TextView retryButton;
    private ProgressBar progressBar;

    private LinearLayout listContainer;
    private List<SchoolItem> schools;

    /**
     * Runs once from getView and assigns every view field, so the other methods can take a
     * non-null rootView to mean all fields are set.
     */
    private void initViews() {
        rootView = View.inflate(activity, R.layout.schoollist_header, null);
        hintLayout = rootView.findViewById(R.id.nearby_hint);
        statusLayout = rootView.findViewById(R.id.Layout_status);
        listContainer = (LinearLayout) rootView.findViewById(R.id.school_list_container);
        titleText = (TextView) rootView.findViewById(R.id.text_title);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        retryButton = (TextView) rootView.findViewById(R.id.text_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole location request, which switches this header back to the
                // loading state.
                activity.loadNearbySchools();
            }
        });
    }

    public View getView() {
        if (rootView == null) {
            initViews();
        }
        return rootView;
    }

    /**
     * Each state method sets the hint, status, list, progress and retry views together, so the
     * header never mixes two states. They differ only in the title text and in whether progress or
     * retry is visible.
     */
    public void showLoading() {
        if (rootView != null) {
            hintLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            titleText.setText(R.string.school_list_finding_nearby_school);
            progressBar.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
        if (rootView != null) {
            hintLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            titleText.setText(R.string.school_list_no_nearby_school);
            progressBar.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }
    }

    public void showError() {
        if (rootView != null) {
            hintLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            titleText.setText(R.string.school_list_failed_nearby_school);
            progressBar.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty list switches to the empty state. Otherwise the old rows are removed and one row
     * per school is inflated in list order. schools must not be null, since isEmpty is called on
     * it directly.
     */
    public void setSchools(List<SchoolItem> schools) {
        if (rootView != null) {
            this.schools = schools;
            if (schools.isEmpty()) {
                showEmpty();
            } else {
                // Clearing first keeps a second result from stacking its rows under the first.
                listContainer.removeAllViews();
                statusLayout.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                hintLayout.setVisibility(View.VISIBLE);
                int itemCount = this.schools.size();
                for (int i = 0; i < itemCount; ++i) {
                    View itemView = View.inflate(activity, R.layout.schoollist_item, null);
                    // Same background rule as SchoolItemAdapter. With two schools, row 0 gets the
                    // top shape and row 1 the bottom shape with its top divider shown. A single
                    // row and a first row leave the divider as the layout defines it.
                    if (itemCount == 1) {
                        itemView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.abc_bg_student_selection_list_item));
                    } else if (i == 0) {
                        itemView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.abc_bg_student_selection_list_item_top));
                    } else if (i == itemCount - 1) {
                        itemView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.abc_bg_student_selection_list_item_bottom));
                        itemView.findViewById(R.id.school_item_divider_top).setVisibility(View.VISIBLE);
                    } else {
                        itemView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.abc_bg_student_selection_list_item_middle));
                        itemView.findViewById(R.id.school_item_divider_top).setVisibility(View.VISIBLE);
                    }
                    // The school rides on the view's tag so bindSchoolView can read it back
                    // without another parameter.
                    itemView.setTag(this.schools.get(i));
                    bindSchoolView(itemView);
                    listContainer.addView(itemView);
                }
            }
        }
    }

    /**
     * Nearby rows always hide the arrow whatever the school's type. A tap passes the school to
     * onSchoolSelected, which decides from its type whether to drill down or bind.
     */
    private void bindSchoolView(View itemView) {
        if (rootView != null) {
            final SchoolItem school = (SchoolItem) itemView.getTag();
            TextView nameText = (TextView) itemView.findViewById(R.id.item_name);
            nameText.setText(school.name);
            View arrowView = itemView.findViewById(R.id.school_item_arrow);
            arrowView.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onSchoolSelected(school);
                }
            });
        }
    }

}
