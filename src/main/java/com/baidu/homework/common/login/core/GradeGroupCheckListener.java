/*
 * Makes the five grade RadioGroups act as one single choice. A check in one group clears the other
 * four, then it records the group index, the checked button, and that button's grade tag and text
 * on the activity.
 */
package com.baidu.homework.common.login.core;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class GradeGroupCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	final RegisterCompleteGradeActivity activity;

	GradeGroupCheckListener(RegisterCompleteGradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// clearCheck on the other groups calls this listener again; the flag makes those nested
		// calls return at once.
		if (activity.isUpdatingChecks) {
			return;
		}

		activity.confirmButton.setEnabled(true);

		activity.isUpdatingChecks = true;

		int id = 0;

		if (group == activity.gradeGroup0) {
			activity.gradeGroup4.clearCheck();
			activity.gradeGroup1.clearCheck();
			activity.gradeGroup2.clearCheck();
			activity.gradeGroup3.clearCheck();

			id = group.getCheckedRadioButtonId();
			activity.groupIndex = 0;
		} else if (group == activity.gradeGroup1) {
			activity.gradeGroup4.clearCheck();
			activity.gradeGroup0.clearCheck();
			activity.gradeGroup2.clearCheck();
			activity.gradeGroup3.clearCheck();

			id = group.getCheckedRadioButtonId();
			activity.groupIndex = 1;
		} else if (group == activity.gradeGroup2) {
			activity.gradeGroup4.clearCheck();
			activity.gradeGroup0.clearCheck();
			activity.gradeGroup1.clearCheck();
			activity.gradeGroup3.clearCheck();

			id = group.getCheckedRadioButtonId();
			activity.groupIndex = 2;
		} else if (group == activity.gradeGroup3) {
			activity.gradeGroup4.clearCheck();
			activity.gradeGroup0.clearCheck();
			activity.gradeGroup1.clearCheck();
			activity.gradeGroup2.clearCheck();

			id = group.getCheckedRadioButtonId();
			activity.groupIndex = 3;
		} else if (group == activity.gradeGroup4) {
			activity.gradeGroup0.clearCheck();
			activity.gradeGroup1.clearCheck();
			activity.gradeGroup2.clearCheck();
			activity.gradeGroup3.clearCheck();

			id = group.getCheckedRadioButtonId();
			activity.groupIndex = 4;
		}

		activity.checkedId = id;

		// Treats the checked id as a child index, which holds because initGradeOptions sets each
		// button's id to its position; e.g. id 2 gives the third button.
		RadioButton button = (RadioButton) group
				.getChildAt(id);
		if (button != null) {
			// The tag holds the grade number set by initGradeOptions.
			activity.gradeId = (Integer) button.getTag();
			activity.gradeName = button
					.getText().toString();
			activity.isUpdatingChecks = false;
		}
	}
}
