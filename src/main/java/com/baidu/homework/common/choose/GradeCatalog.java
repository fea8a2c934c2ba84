/*
 * Loads grades and their course lists from a JSON asset, filtered by chooser mode, and turns grade
 * ids into display labels. The constructor sets primaryOnly before loadCatalog because the
 * exclusion test reads it. loadCatalog fills grades in file order and coursesByGrade keyed by
 * grade id, and getGradeName and the static label helpers read grades afterwards.
 */
package com.baidu.homework.common.choose;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.base.Pair;
import com.baidu.homework.common.utils.IoUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 年级及各年级的课程列表，从 assets 中的 JSON 读取
 */
public class GradeCatalog {
    public GradeCatalog(Context ctx, boolean isForChooser) {
        this.primaryOnly = isForChooser;
        loadCatalog(ctx);
    }

    public String getGradeName(int id) {
        for (Pair<Integer, String> pair : grades) {
            // A linear scan returns the first match, or null when the id is absent or loading
            // failed.
            if (pair.first == id) {
                return pair.second;
            }
        }
        return null;
    }
    private List<Pair<Integer, String>> grades = new ArrayList<Pair<Integer, String>>();
    // gradeId -> 该年级的 (courseId, courseName) 列表
    private SparseArray<List<Pair<Integer, String>>> coursesByGrade = new SparseArray<List<Pair<Integer, String>>>();

    public List<Pair<Integer, String>> getGrades() {
        return grades;
    }

    private boolean courseMode = false;
    private boolean primaryOnly = false;

    private boolean isExcludedGrade(int gradeId) {
        // Outside chooser mode, ids 11 to 16 and 61 are dropped; in chooser mode only id 1 is
        // dropped.
        if (!primaryOnly && (gradeId < 17 && gradeId > 10 || gradeId == 61)) {
            return true;
        } else if (primaryOnly && gradeId == 1) { //去掉小学年级
            return true;
        }
        return false;
    }

    private void loadCatalog(Context ctx) {
        try {
            // courseMode stays false as declared, so GradeAndClass.json is read; it must be a
            // UTF-8 JSON array of objects with id, name and a Course array of id and name.
            String content = new String(IoUtils.toByteArray(ctx.getAssets().open(courseMode ? "GradeAndCourse.json" : "GradeAndClass.json")),
                    Charset.forName("UTF-8"));
            JSONArray obj = new JSONArray(content);
            for (int i = 0; i < obj.length(); i++) {
                JSONObject grade = obj.getJSONObject(i);
                int gradeId = grade.getInt("id");
                if (isExcludedGrade(gradeId)) {
                    continue;
                }
                String gradeName = grade.getString("name");

                grades.add(new Pair<Integer, String>(gradeId, gradeName));
                JSONArray courses = grade.getJSONArray("Course");
                List<Pair<Integer, String>> courseValues = new ArrayList<Pair<Integer, String>>();
                for (int j = 0; j < courses.length(); j++) {
                    JSONObject course = courses.getJSONObject(j);
                    int id = course.getInt("id");
                    String name = course.getString("name");
                    courseValues.add(new Pair<Integer, String>(id, name));
                }
                coursesByGrade.put(grade.getInt("id"), courseValues);
            }
            // This runs only when parsing finished without an exception. In chooser mode 61 is
            // kept, so it ends the list with mathematics as its only course; if the file also
            // lists 61, getGradeName returns the file's name.
            if (!isExcludedGrade(61)) {
                // 补充学前班年级，课程只有数学
                grades.add(new Pair<Integer, String>(61, "学前班"));
                List<Pair<Integer, String>> courseValues = new ArrayList<Pair<Integer, String>>();
                courseValues.add(new Pair<Integer, String>(2, "数学"));
                coursesByGrade.put(61, courseValues);
            }
        } catch (IOException e) {
            // On a read or parse error, grades added so far remain, so the lists can be partial or
            // empty.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getGradeLabel(Context ctx, int gradeId, GradeCatalog catalog) {
        if (catalog == null) {
            // Without a catalog, a chooser-mode one is built, which rereads the asset on every
            // such call.
            catalog = new GradeCatalog(ctx, true);
        }
        String gradeLabel;
        // Id 1 gets a fixed label because a chooser-mode catalog drops it; unknown ids get the
        // fallback label.
        if (gradeId == 1) {
            gradeLabel = "小学";
        } else {
            gradeLabel = catalog.getGradeName(gradeId);
            if (TextUtils.isEmpty(gradeLabel)) {
                gradeLabel = "其他";
            }
        }

        return gradeLabel;
    }

    public static String getStageLabel(Context ctx, int gradeId, GradeCatalog catalog) {
        String gradeLabel;
        // Ids 2, 3, 4 and 61 get fixed labels before any catalog lookup.
        if (gradeId == 2) {
            gradeLabel = "初一";
        } else if (gradeId == 3) {
            gradeLabel = "初二";
        } else if (gradeId == 4) {
            gradeLabel = "初三";
        } else if (gradeId == 61) {
            gradeLabel = "学前班";
        } else {
            gradeLabel = getGradeLabel(ctx, gradeId, catalog);
        }
        return gradeLabel;
    }

}
