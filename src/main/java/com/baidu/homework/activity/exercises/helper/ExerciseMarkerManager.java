/*
 * A process-wide registry of ExerciseMarker objects grouped by an int type. register adds a marker
 * to its type's list once, unregister removes it, and both lock the singleton.
 */
package com.baidu.homework.activity.exercises.helper;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题页面的标记登记处: 页面打开时按类型登记, 关闭时注销; 同一标记只登记一次
 */
public class ExerciseMarkerManager {
    private static final ExerciseMarkerManager instance = new ExerciseMarkerManager();

    private final SparseArray<List<ExerciseMarker>> markers = new SparseArray<List<ExerciseMarker>>();

    public static ExerciseMarkerManager getInstance() {
        return instance;
    }

    public synchronized void register(int type, ExerciseMarker marker) {
        if (marker == null) {
            return;
        }
        List<ExerciseMarker> list = markers.get(type);
        if (list == null) {
            list = new ArrayList<ExerciseMarker>();
            markers.put(type, list);
        }
        // contains uses equals, so an equal marker registered twice is kept only once; null
        // markers are ignored above.
        if (!list.contains(marker)) {
            list.add(marker);
        }
    }

    public synchronized void unregister(int type, ExerciseMarker marker) {
        List<ExerciseMarker> list = markers.get(type);
        if (list != null) {
            // An emptied list stays in the array for later registrations.
            list.remove(marker);
        }
    }
}
