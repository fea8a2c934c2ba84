/*
 * Resolves a grade id to a grade entry of a category list. It first looks for an exact id match
 * across every section's grade list. Otherwise it normalizes the id to a section id and takes that
 * section's last grade. It returns null when neither step finds anything.
 */
package com.baidu.homework.activity.live.main.grade;

import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.livecommon.helper.LiveFileHelper;

public class GradeLookup {
    public static GoodsGetskucate.CateList.XuebuListItem.GradeListItem findGrade(int gradeId, GoodsGetskucate.CateList cateList) {
        // cateList.xuebuList is iterated without a null check, so callers must pass a non-null
        // list; XuebuAdapter.selectGrade checks this first.
        for (GoodsGetskucate.CateList.XuebuListItem section : cateList.xuebuList) {
            // Sections with a null or empty grade list are skipped rather than dereferenced.
            if (section.gradeList == null || section.gradeList.size() <= 0) {
                continue;
            }

            for (GoodsGetskucate.CateList.XuebuListItem.GradeListItem grade : section.gradeList) {
                if (grade.gradeId == gradeId) {
                    return grade;
                }
            }
        }

        // fall back to the last grade of the matching section
        int section = LiveFileHelper.normalizeGradeId(gradeId);
        // A normalized id of zero or below skips the fallback and leads straight to null.
        if (section > 0) {
            for (GoodsGetskucate.CateList.XuebuListItem xuebu : cateList.xuebuList) {
                if (xuebu.xuebuId == section && xuebu.gradeList != null && xuebu.gradeList.size() > 0) {
                    return xuebu.gradeList.get(xuebu.gradeList.size() - 1);
                }
            }
        }

        return null;
    }
}
