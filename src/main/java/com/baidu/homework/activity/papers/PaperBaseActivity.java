/*
 * Base activity for the paper screens; it sets gradeId and semesterId during onCreate, before
 * subclass code runs, and offers helpers to save them and to build titles from them through
 * GradeSelector.
 */
package com.baidu.homework.activity.papers;

import android.os.Bundle;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.utils.PreferenceStore;

public class PaperBaseActivity extends TitleActivity {
    protected int gradeId;
    protected int semesterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadGradeSemester();
    }

    /**
     * Stored values are used unless either is -1. Otherwise a logged-in user's grade from 2 to 7
     * or 13 to 16 is used, with semester 0 for grade 7 and 1 for the rest, and nothing is saved.
     * Any other case falls back to grade 2, semester 1 and stores that, so a user in grade 10 gets
     * 2 and 1.
     */
    private void loadGradeSemester() {
        int dataGradeId = PreferenceStore.getInt(PapersPreference.PAPER_HOME_GRADE_ID);
        int dataSemesterId = PreferenceStore.getInt(PapersPreference.PAPER_HOME_SEMESTER_ID);
        if (dataGradeId != -1 && dataSemesterId != -1) {
            gradeId = dataGradeId;
            semesterId = dataSemesterId;
        } else {
            if (LoginManager.getInstance().isLoggedIn()) {
                UserInfo userInfo = LoginManager.getInstance().getUserInfo();
                if (((userInfo.gradeId >= 2 && userInfo.gradeId <= 7) || (userInfo.gradeId >= 13 && userInfo.gradeId <= 16))) {
                    gradeId = userInfo.gradeId;
                    if (userInfo.gradeId == 7) {
                        semesterId = 0;
                    } else {
                        semesterId = 1;
                    }
                } else {
                    gradeId = 2;
                    semesterId = 1;
                    saveGradeSemester();
                }
            } else {
                gradeId = 2;
                semesterId = 1;
                saveGradeSemester();
            }
        }
    }

    /**
     * Writes both values under the keys loadGradeSemester reads.
     */
    protected void saveGradeSemester() {
        PreferenceStore.putInt(PapersPreference.PAPER_HOME_GRADE_ID, gradeId);
        PreferenceStore.putInt(PapersPreference.PAPER_HOME_SEMESTER_ID, semesterId);
    }

    protected String buildGradeSemesterTitle() {
        return GradeSelector.getGradeName(gradeId, semesterId);
    }

    protected String buildGradeTitle() {
        return GradeSelector.getExamTitle(gradeId);
    }
}
