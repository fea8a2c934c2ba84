/*
 * Maps grade and term numbers to display labels and builds a dialog where the user picks one. A
 * fixed table of entries drives both the name lookup and the picker. showGradePicker lays the
 * table out three per row across seven radio groups from an inflated layout, preselects the entry
 * matching the given grade and term, and only then attaches one shared listener. A tap dismisses
 * the dialog and hands the tapped entry to the caller's callback. getExamTitle separately maps a
 * grade number to an exam heading.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.core.DialogHost;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.common.ui.screen.ScreenUtils;

public class GradeSelector {

    /**
     * Order matters: entry i goes to row i / 3 and column i % 3 of the picker, so the 20 entries
     * fill six full rows and two cells of the seventh. The high-school third-year entry is stored
     * with term 0, so lookups for it need term 0.
     */
    private static GradeItem[] GRADES = {
            new GradeItem(5, 1, "高一上"),
            new GradeItem(6, 1, "高二上"),
            new GradeItem(7, 0, "高三"),

            new GradeItem(5, 2, "高一下"),
            new GradeItem(6, 2, "高二下"),
            new GradeItem(7, 2, "高三下"),

            new GradeItem(2, 1, "初一上"),
            new GradeItem(3, 1, "初二上"),
            new GradeItem(4, 1, "初三上"),

            new GradeItem(2, 2, "初一下"),
            new GradeItem(3, 2, "初二下"),
            new GradeItem(4, 2, "初三下"),

            new GradeItem(13, 1, "三年级上"),
            new GradeItem(14, 1, "四年级上"),
            new GradeItem(15, 1, "五年级上"),

            new GradeItem(13, 2, "三年级下"),
            new GradeItem(14, 2, "四年级下"),
            new GradeItem(15, 2, "五年级下"),

            new GradeItem(16, 1, "六年级上"),
            new GradeItem(16, 2, "六年级下")
    };

    /**
     * Linear scan for an exact grade and term match. With no match, including a listed grade
     * paired with an unlisted term such as (2, 0), it returns the same label as the (2, 1) entry.
     */
    public static String getGradeName(int gradeId, int semesterId) {
        for (GradeItem item : GRADES) {
            if (item.grade == gradeId && item.term == semesterId) {
                return item.name;
            }
        }
        return "初一上";
    }

    /**
     * Thresholds on the grade number: 4 or below, including zero and negatives, gets the first
     * heading; 5 to 7 gets the second; anything higher, such as the 13 to 16 entries, gets an
     * empty string.
     */
    public static String getExamTitle(int code) {
        if (code <= 4) {
            return "中考真题 & 模拟题";
        } else if (code <= 7) {
            return "高考真题 & 模拟题";
        } else return "";
    }

    public static void showGradePicker(Activity activity, final int gradeId, final int semesterId,
                                       final GradeItemCallback callback) {
        if (activity == null) return;

        // Stays 0 if reading resources fails, which makes each button width 0 and leads
        // setButtonSize to leave the layout's own sizes.
        int screenWidth = 0;
        try {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            float padding = activity.getResources().getDimension(R.dimen.page_content_margin);
            // Width left for three buttons is the screen width minus the page margin on both sides
            // and four 15dp gaps. For example, 1080 px with a 30 px margin and 45 px per 15dp
            // gives 1080 - 60 - 180 = 840, so w below is 280.
            screenWidth = dm.widthPixels - (int) (2 * padding) - 2 * 2 * ScreenUtils.dpToPx(15);
        } catch (Exception e) {
        }

        int w = (int) (screenWidth / 3.0f);
        int h = ScreenUtils.dpToPx(40);

        View root = activity.getLayoutInflater().inflate(R.layout.edu_type_picker_dialog_view, null);

        final RadioGroup eduGroup0 = (RadioGroup) root.findViewById(R.id.eduGroup0);
        final RadioGroup  eduGroup1= (RadioGroup) root.findViewById(R.id.eduGroup1);
        final RadioGroup  eduGroup2= (RadioGroup) root.findViewById(R.id.eduGroup2);
        final RadioGroup  eduGroup3= (RadioGroup) root.findViewById(R.id.eduGroup3);

        final RadioGroup  priGroup0= (RadioGroup) root.findViewById(R.id.priGroup0);
        final RadioGroup  priGroup1= (RadioGroup) root.findViewById(R.id.priGroup1);
        final RadioGroup  priGroup2= (RadioGroup) root.findViewById(R.id.priGroup2);

        // If the layout lacks any of the seven rows, no dialog is shown and the callback is never
        // called.
        if (eduGroup0 == null || eduGroup1 == null || eduGroup2 == null || eduGroup3 == null
                || priGroup0 == null || priGroup1 == null || priGroup2 == null) {

            return;
        }

        final DialogHelper dialog = new DialogHelper();

        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id doubles as a child index, because each button's id was set to its
                // column below, so getChildAt finds the checked button within its own row.
                RadioButton radio = (RadioButton) group.getChildAt(group.getCheckedRadioButtonId());
                GradeItem item = (GradeItem) radio.getTag();

                // Dismissal is requested before the callback runs, and nothing happens for a
                // button without a tag.
                if (callback != null && item != null) {
                    dialog.dismissViewDialog();
                    callback.onGradeSelected(item);
                }
            }
        };


        RadioButton btn = null;
        for (int i = 0; i < GRADES.length; ++i) {
            GradeItem item = GRADES[i];
            // Example: index 13 lands in row 4, column 1, which is the middle button of the first
            // primary row.
            int row = i / 3;
            int column = i % 3;
            switch (row) {
                case 0: {
                    btn = (RadioButton) eduGroup0.getChildAt(column);
                    break;
                }
                case 1: {
                    btn = (RadioButton) eduGroup1.getChildAt(column);
                    break;
                }
                case 2: {
                    btn = (RadioButton) eduGroup2.getChildAt(column);
                    break;
                }
                case 3: {
                    btn = (RadioButton) eduGroup3.getChildAt(column);
                    break;
                }
                case 4: {
                    btn = (RadioButton) priGroup0.getChildAt(column);
                    break;
                }
                case 5: {
                    btn = (RadioButton) priGroup1.getChildAt(column);
                    break;
                }
                case 6: {
                    btn = (RadioButton) priGroup2.getChildAt(column);
                    break;
                }
            }

            if (btn != null) {
                setButtonSize(btn, w, h);

                // Ids repeat across rows (0, 1, 2 in each), which is what lets the listener use
                // the id as a child index within its group.
                btn.setId(column);
                btn.setText(item.name);
                btn.setTag(item);
                // Preselects the current grade; with no matching entry, nothing starts checked.
                if (gradeId == item.grade && semesterId == item.term) {
                    btn.setChecked(true);
                }
            }
        }
        // Attached after the preselection, so checking the current grade does not count as a choice.
        eduGroup0.setOnCheckedChangeListener(listener);
        eduGroup1.setOnCheckedChangeListener(listener);
        eduGroup2.setOnCheckedChangeListener(listener);
        eduGroup3.setOnCheckedChangeListener(listener);
        priGroup0.setOnCheckedChangeListener(listener);
        priGroup1.setOnCheckedChangeListener(listener);
        priGroup2.setOnCheckedChangeListener(listener);


        dialog.showViewDialogWithOptions(activity,
                activity.getResources().getString(R.string.subject_choose_grade),
                null,
                null,
                null,
                root,
                true,
                true,
                null,
                -1,
                false,
                new DialogViewCallback() {

                    @Override
                    protected void customizeView(DialogHost host, View view) {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        if (params != null) {
                            // Caps the dialog view at three quarters of the screen height, for
                            // example 1440 px on a 1920 px screen. The height is left unchanged if
                            // the view has no layout params yet.
                            params.height = (int) (ScreenUtils.getScreenHeight() * 0.75f);
                        }
                    }
                }.getConfig().setFlag(true));
    }

    private static void setButtonSize(RadioButton button, int width, int height) {
        // Skips resizing when width is 0, the value left when the screen metrics could not be
        // read.
        if (button != null && width > 0) {
            ViewGroup.LayoutParams params = button.getLayoutParams();
            params.width = width;
            params.height = height;
        }
    }
}
