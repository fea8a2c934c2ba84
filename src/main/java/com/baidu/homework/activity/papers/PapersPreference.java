package com.baidu.homework.activity.papers;

import com.baidu.homework.common.utils.PreferenceItem;

/**
 * 试卷页的偏好设定项, 每项带默认值
 */
public enum PapersPreference implements PreferenceItem {
    PAPER_HOME_GRADE_ID(-1), // 选择的年级, -1 表示未选
    PAPER_HOME_SEMESTER_ID(-1), // 选择的学期, -1 表示未选
    PAPERS_SELECT_AREA(""), // 选择的地区
    PAPER_SEARCH_RECORD(""), // 搜索记录 json
    PAPER_DETAIL_FIRST_NO_SELECT_SHOWED(false), // 首次未选答案提示已显示
    PAPER_DETAIL_FIRST_MULTI_SELECT_SHOWED(false); // 首次多选提示已显示

    private Object defaultValue;

    PapersPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    static String namespace;

    @Override
    public String getNameSpace() {
        namespace = namespace == null ? getDeclaringClass().getSimpleName() : namespace;
        return namespace;
    }
}
