/*
 * Builds and holds the ordered list of cached playback lessons shown by the download list, along
 * with the user's selection of them. reload reads the schedule manager's playback list and groups
 * the items by courseId in first-seen order. It then sorts each group by lessonIndex and appends
 * the groups to items, always putting courseId 0 last. The lists in itemsByCourse are the same
 * sorted lists, so the first and last queries match display order. Selection is a separate list
 * compared by equals, with course-level helpers that act on a whole group.
 */
package com.baidu.homework.activity.live.lesson.download.util;

import android.text.TextUtils;

import com.baidu.homework.livecommon.util.playback.PlaybackItem;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DownloadListManager {
    /**
     * Flat display order read by the adapter; reload clears and refills it in place.
     */
    public List<PlaybackItem> items;
    public List<PlaybackItem> selectedItems;
    HashMap<Integer, List<PlaybackItem>> itemsByCourse;
    List<Integer> courseIds;

    public DownloadListManager() {
        items = new ArrayList<PlaybackItem>();
        selectedItems = new ArrayList<PlaybackItem>();
        itemsByCourse = new HashMap<Integer, List<PlaybackItem>>();
        courseIds = new ArrayList<Integer>();
    }

    public void reload() {
        if (items == null) {
            items = new ArrayList<PlaybackItem>(); // 防治重复添加
        } else {
            items.clear();
        }
        List<PlaybackItem> allCache = PlaybackScheduleManager.getInstance().getPlaybackList();
        // An empty schedule list leaves items empty and returns before the grouping maps are
        // rebuilt.
        if (allCache.size() == 0) {
            return;
        }
        itemsByCourse.clear();
        courseIds.clear();
        // courseIds keeps first-seen order, e.g. courses 5, 0, 5, 9 give 5, 0, 9.
        for (PlaybackItem item : allCache) {
            /* 得到依照课程顺序的courseId*/
            if (!courseIds.contains(item.courseId)) {
                courseIds.add(item.courseId);
            }

            /* 按照课程划分课时*/
            if(itemsByCourse.containsKey(item.courseId)) {
                List<PlaybackItem> courseItemList = itemsByCourse.get(item.courseId);
                if (courseItemList == null) {
                    courseItemList = new ArrayList<PlaybackItem>();
                }
                courseItemList.add(item);
                itemsByCourse.put(item.courseId, courseItemList);
            } else {
                List<PlaybackItem> courseItemList = new ArrayList<PlaybackItem>();
                courseItemList.add(item);
                itemsByCourse.put(item.courseId, courseItemList);
            }
        }

        /* 获得按照课程顺序且有序*/
        for(int courseId:courseIds) {
            // Non-zero courses are appended in first-seen order; with 5, 0, 9 the result is course
            // 5, then course 9, then the courseId 0 lessons.
            if (courseId != 0) {
                addCourseLessons(courseId);
            }
        }
        /* !!!!!!!!!! 添加所有非课程缓存大排最后 !!!!!!!!!!*/
        if (courseIds.contains(0)) {
            addCourseLessons(0);
        }

    }

    private void addCourseLessons(int courseId) {
        List<PlaybackItem> courseItems = itemsByCourse.get(courseId);
        if (courseItems == null || courseItems.size() == 0) {
            return;
        }
        // Sorts the group list in place, ascending by lessonIndex, so the same list in
        // itemsByCourse also holds display order for the first and last checks.
        Collections.sort(courseItems, new Comparator<PlaybackItem>() {
            @Override
            public int compare(PlaybackItem lhs, PlaybackItem rhs) {
                return compareByIndex(lhs, rhs);
            }

            public int compareByIndex(PlaybackItem lhs, PlaybackItem rhs) {
                return lhs.lessonIndex - rhs.lessonIndex;
            }
        });
        items.addAll(courseItems);
    }

    public boolean isFirstInCourse(PlaybackItem item) {
        // Each courseId 0 item counts as its own group: it is both first and last, so it gets its
        // own header and its own divider.
        if (item.courseId == 0) {
            return true;
        } else if(itemsByCourse.containsKey(item.courseId)) {
            List<PlaybackItem> courseItemList = itemsByCourse.get(item.courseId);
            // Match is by videoId against the first lesson of the sorted group.
            if (courseItemList.size() > 0 && courseItemList.get(0).videoId.equals(item.videoId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the exact negation of isLastInCourse for every input.
     */
    public boolean isNotLastInCourse(PlaybackItem item) {
        if (item.courseId == 0) {
            return false;
        } else if(itemsByCourse.containsKey(item.courseId)) {
            List<PlaybackItem> courseItemList = itemsByCourse.get(item.courseId);
            if (courseItemList.size() > 0 && courseItemList.get(courseItemList.size()-1).videoId.equals(item.videoId)) {
                return false;
            }
        }
        return true;
    }

    public boolean isLastInCourse(PlaybackItem item) {
        if (item.courseId == 0) {
            return true;
        } else if(itemsByCourse.containsKey(item.courseId)) {
            List<PlaybackItem> courseItemList = itemsByCourse.get(item.courseId);
            if (courseItemList.size() > 0 && courseItemList.get(courseItemList.size()-1).videoId.equals(item.videoId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first row whose videoId equals lessonId; when none matches it returns 0, the
     * same as a match in the first row.
     */
    public int indexOfLessonId(String lessonId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).videoId.equals(lessonId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * True only when every lesson of the course is in selectedItems; e.g. course 5 with lessons A
     * and B, and only A selected, gives false. A non-zero courseId absent from itemsByCourse gives
     * true.
     */
    public boolean isCourseSelected(PlaybackItem item) {
        if (item.courseId == 0) {
            return isLessonSelected(item);
        } else if (itemsByCourse.containsKey(item.courseId)) {
            List<PlaybackItem> courseItemList = itemsByCourse.get(item.courseId);
            for (PlaybackItem lessonItem:courseItemList) {
                if (!selectedItems.contains(lessonItem)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public boolean isLessonSelected(PlaybackItem item) {
        return selectedItems.contains(item);
    }

    /**
     * Adds or removes every lesson of the course, skipping those already in the wanted state, so
     * selectedItems holds no duplicates; an unknown non-zero courseId changes nothing.
     */
    public void setCourseSelected(boolean selected, PlaybackItem item) {
        if (item.courseId == 0) {
            setLessonSelected(selected, item);
        } else if (itemsByCourse.containsKey(item.courseId)) {
            List<PlaybackItem> courseItemList = itemsByCourse.get(item.courseId);
            for (PlaybackItem lessonItem:courseItemList) {
                if (selected) {
                    if (!selectedItems.contains(lessonItem)) {
                        selectedItems.add(lessonItem);
                    }
                } else { //deselect
                    if (selectedItems.contains(lessonItem)) {
                        selectedItems.remove(lessonItem);
                    }
                }
            }
        }
    }

    /**
     * Membership uses PlaybackItem equals, and remove drops the first equal entry.
     */
    public void setLessonSelected(boolean selected, PlaybackItem item) {
        if (selected) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else { //deselect
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            }
        }
    }

    /**
     * Empties all four collections, including the selection.
     */
    public void clear() {
        items.clear();
        selectedItems.clear();
        courseIds.clear();
        itemsByCourse.clear();
    }

    /**
     * Course name when set, else the video name; a null item gives an empty string.
     */
    public static String getDisplayName(PlaybackItem item) {
        if (item == null) {
            return "";
        }
        return TextUtils.isEmpty(item.courseName) ? item.videoName : item.courseName;
    }

    /**
     * Returns the lesson number with a trailing dot, e.g. 3 gives "3."; "-1" marks no number (null
     * item, courseId 0, or lessonIndex of zero or less), and the adapter hides the view on it.
     */
    public static String getDurationText(PlaybackItem item) {
        if (item == null) {
            return "-1";
        }
        if (item.courseId == 0 || item.lessonIndex <= 0) {
            return "-1";
        }
        return item.lessonIndex + ".";
    }

}
