/*
 * Shows a grade-picking dialog built from a GradeCatalog and reports the pick through
 * GradeSelectListener. show sizes buttons to a third of the usable screen width and fills a fixed
 * layout of four three-button rows, plus an indicator row that always offers grade 61. It then
 * checks the current grade's button and opens the dialog through DialogHelper. All five
 * RadioGroups share one checked-change listener, which reads the picked grade from button tags and
 * dismisses the dialog; selectedGrade stays on the instance between calls.
 */
package com.baidu.homework.common.choose;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.homework.R;
import com.baidu.homework.base.Pair;
import com.baidu.homework.common.choose.core.ChooseOptions;
import com.baidu.homework.common.choose.core.StatusRadioButton;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.core.DialogHost;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.common.ui.screen.ScreenUtils;

import java.util.List;

/**
 * 年级选择器
 */
public class GradeChooser {
    private ChooseOptions choiceHelper = new ChooseOptions();
    /**
     * The grade currently marked as chosen; it is -1 until a user grade or a pick sets it, and it
     * is kept across show calls.
     */
    int selectedGrade = -1;

    public void show(final Activity context, final DialogHelper dialogHelper, final GradeCatalog catalog, final GradeSelectListener listener, final boolean cancelable, boolean primaryOnly) {
        if (context != null && catalog != null) {
            int itemWidth = 0;
            try {
                final Resources r = context.getResources();
                if (r != null) {
                    DisplayMetrics dm = r.getDisplayMetrics();
                    if (dm != null) {
                        int maxWidth = dm.widthPixels;
                        // Screen width minus both side paddings and four times 15 dp; e.g. with
                        // 1080 px, 40 px padding and dpToPx(15) at 45 px, 1080 - 80 - 180 leaves
                        // 820, so perWidth is 273. Any exception leaves 0, and setButtonSize then
                        // keeps the layout's own sizes.
                        itemWidth = maxWidth - (int) (2 * context.getResources().getDimension(R.dimen.horizontal_padding_single_screen))
                                - ScreenUtils.dpToPx(15) * 2 * 2;
                    }
                }
            } catch(Exception e) {
            }

            // 每行三个按钮
            int perWidth = (int) (itemWidth / 3.0F);
            int lineHeight = ScreenUtils.dpToPx(40);
            View grade_setting_view = context.getLayoutInflater().inflate(R.layout.grade_choices_layout, null);
            final RadioGroup indicators = (RadioGroup)grade_setting_view.findViewById(R.id.formula_cell_chooser_indicator);
            final RadioGroup line1_buttons = (RadioGroup)grade_setting_view.findViewById(R.id.formula_cell_chooser_line1);
            final RadioGroup line2_buttons = (RadioGroup)grade_setting_view.findViewById(R.id.formula_cell_chooser_line2);
            final RadioGroup line3_buttons = (RadioGroup)grade_setting_view.findViewById(R.id.formula_cell_chooser_line3);
            final RadioGroup line4_buttons = (RadioGroup)grade_setting_view.findViewById(R.id.formula_cell_chooser_line4);
            // Unless all five groups are present, nothing is shown.
            if (line1_buttons == null || line2_buttons == null || line3_buttons == null
                    || line4_buttons == null || indicators == null) {
                return;
            }
            RadioGroup.OnCheckedChangeListener indicatorChangeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Button ids are set to their position in the row, so the checked id doubles
                    // as the child index within the group that changed.
                    final RadioButton radio = (RadioButton)group.getChildAt(group.getCheckedRadioButtonId());
                    final int gradeId = (Integer)radio.getTag();
                    final String gradeName = String.valueOf(radio.getTag(R.id.input_text)).trim();
                    // 11-16 的年级统一按 1 回调
                    if (listener != null) {
                        // Ids 11 to 16 reach the listener as fromGrade 1, while gradeId keeps the
                        // exact id.
                        final int gradeTipId = gradeId >= 11 && gradeId <= 16 ? 1 : gradeId;
                        dialogHelper.dismissViewDialog();
                        // Re-checking the current grade sends no callback, though the dialog is
                        // still dismissed.
                        if (gradeId != selectedGrade) {
                            listener.onGradeSelected(gradeTipId, gradeId, gradeName);
                        }
                    }
                    // This is updated even without a listener; show keeps it unless user info
                    // replaces it.
                    selectedGrade = gradeId;
                }
            };

            View.OnClickListener sameGradeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already checked button fires no checked change, so this click
                    // handler closes the dialog in that case.
                    if ((Integer)v.getTag() == selectedGrade) {
                        dialogHelper.dismissViewDialog();
                    }
                }
            };
            indicators.setOnCheckedChangeListener(indicatorChangeListener);
            line1_buttons.setOnCheckedChangeListener(indicatorChangeListener);
            line2_buttons.setOnCheckedChangeListener(indicatorChangeListener);
            line3_buttons.setOnCheckedChangeListener(indicatorChangeListener);
            line4_buttons.setOnCheckedChangeListener(indicatorChangeListener);

            List<Pair<Integer, String>> grades = catalog.getGrades();
            int line;
            RadioButton cellButton = null;
            final Pair<Integer, String> grade_hint = new Pair<Integer, String>(-1, "");
            if (!primaryOnly) {
                // Outside primaryOnly mode, the logged-in user's grade becomes the preselection;
                // otherwise the value from an earlier pick remains.
                UserInfo info = LoginManager.getInstance().getUserInfo();
                if (info != null) {
                    selectedGrade = info.gradeId;
                }
            }
            // Entry 0 of the grades list never gets a button, and primaryOnly skips entry 1 as
            // well.
            for (int i = primaryOnly ? 2 : 1; i < grades.size(); i++) {
                Pair<Integer, String> grade = grades.get(i);
                Integer gradeId = grade.first;
                String gradeName = grade.second;
                // Three buttons per row: without primaryOnly, entries 1 to 3 fill row 0, entries 4
                // to 6 fill row 1, and so on up to entry 12 in row 3; later entries hit default
                // and fill nothing.
                line = (i - 1) / 3;
                int position = (i - 1) % 3;
                // primaryOnly 时从第二项开始，前两行的位置需前移一格
                if (primaryOnly && line <= 1) {
                    // Traced: entries 2 to 4 land in row 0 and entries 5 and 6 in row 1 at
                    // positions 0 and 1; entry 7 computes row 2 unshifted and takes position 0
                    // there, so row 1's third button is not filled from the list.
                    line = (i - 2) / 3;
                    position = (i - 2) % 3;
                }
                switch (line) {
                    case 0:
                        cellButton = (RadioButton)line1_buttons.getChildAt(position);
                        setButtonSize(cellButton, perWidth, lineHeight);
                        // The id equals the position so the checked-change listener can find the
                        // button by index; the tags carry the grade id and name it reports.
                        cellButton.setId(position);
                        cellButton.setText(gradeName);
                        cellButton.setVisibility(View.VISIBLE);
                        cellButton.setTag(gradeId);
                        cellButton.setTag(R.id.input_text, gradeName);
                        break;
                    case 1:
                        cellButton = (RadioButton)line2_buttons.getChildAt(position);
                        if (position == 2) {
                            if (primaryOnly) {
                                cellButton.setVisibility(View.INVISIBLE);
                                break;
                            }
                            cellButton.setVisibility(View.VISIBLE);
                        }
                        setButtonSize(cellButton, perWidth, lineHeight);
                        cellButton.setId(position);
                        cellButton.setText(gradeName);
                        cellButton.setVisibility(View.VISIBLE);
                        cellButton.setTag(gradeId);
                        cellButton.setTag(R.id.input_text, gradeName);
                        break;
                    case 2:
                        cellButton = (RadioButton)line3_buttons.getChildAt(position);
                        setButtonSize(cellButton, perWidth, lineHeight);
                        cellButton.setId(position);
                        cellButton.setText(gradeName);
                        cellButton.setVisibility(View.VISIBLE);
                        cellButton.setTag(gradeId);
                        cellButton.setTag(R.id.input_text, gradeName);
                        break;
                    case 3:
                        cellButton = (RadioButton)line4_buttons.getChildAt(position);
                        setButtonSize(cellButton, perWidth, lineHeight);
                        cellButton.setId(position);
                        cellButton.setText(gradeName);
                        cellButton.setVisibility(View.VISIBLE);
                        cellButton.setTag(gradeId);
                        cellButton.setTag(R.id.input_text, gradeName);
                        break;
                    default:
                        break;
                }
                if (cellButton instanceof StatusRadioButton) {
                    ((StatusRadioButton)cellButton).setLabel(gradeName);
                }
                cellButton.setOnClickListener(sameGradeClickListener);
                // The listeners are already attached, so checking here goes through
                // indicatorChangeListener; because the grade equals selectedGrade, no
                // onGradeSelected results.
                if (gradeId == selectedGrade && cellButton != null) {
                    if ((Integer)cellButton.getTag() == selectedGrade) {
                        cellButton.setChecked(true);
                    }
                }
                if (cellButton instanceof StatusRadioButton) {
                    ((StatusRadioButton)cellButton).setUncheckedText("#999999");
                    ((StatusRadioButton)cellButton).setCheckedText("#bfe9c5");
                }
            }
            // Child 0 of the indicator row is always the grade 61 button, whatever the catalog
            // holds; children 1 and 2 are only sized and keep their layout content.
            cellButton = (RadioButton)indicators.getChildAt(0);
            setButtonSize(cellButton, perWidth, lineHeight);
            cellButton.setId(0);
            cellButton.setText("学前班");
            cellButton.setTag(61);
            cellButton.setTag(R.id.input_text, "学前班");
            cellButton.setVisibility(View.VISIBLE);
            if (61 == selectedGrade && cellButton != null) {
                if ((Integer)cellButton.getTag() == selectedGrade) {
                    cellButton.setChecked(true);
                }
            }
            cellButton = (RadioButton)indicators.getChildAt(1);
            setButtonSize(cellButton, perWidth, lineHeight);
            cellButton = (RadioButton)indicators.getChildAt(2);
            setButtonSize(cellButton, perWidth, lineHeight);
            // The callback sets the chooser's background on the view that DialogHelper passes to
            // applyAfter.
            dialogHelper.showViewDialogWithOptions(
                    context,
                    "设置年级",
                    null, null, null, grade_setting_view, cancelable, cancelable, null, -1, false,
                    new DialogViewCallback() {

                        @Override
                        protected void applyAfter(DialogHost host, View view) {
                            view.setBackgroundResource(R.drawable.shape_tab_choice);
                        }
                    });
        }
    }

    private void setButtonSize(RadioButton cellButton, int perWidth, int lineHeight) {
        // Skipped when the width measurement failed (perWidth 0) or the button is missing; it
        // reuses the button's existing layout params, so the layout must already supply them.
        if (cellButton != null && perWidth > 0) {
            ViewGroup.LayoutParams p = cellButton.getLayoutParams();
            p.width = perWidth;
            p.height = lineHeight;
            cellButton.setLayoutParams(p);
        }
    }
}
