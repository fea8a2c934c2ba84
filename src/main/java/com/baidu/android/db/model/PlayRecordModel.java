/*
 * Describes one playback record row, keyed by a required, indexed baseUrl, holding progress,
 * expiry, user and lesson data plus a notCanWatch flag that defaults to false; PlayRecordTable
 * reads and writes these fields by name.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator.Default;
import com.baidu.android.db.core.DatabaseCreator.Index;
import com.baidu.android.db.core.DatabaseCreator.NotNull;
import com.baidu.android.db.core.DatabaseCreator.Version;
import com.baidu.android.db.core.TableSchema;

@Version(3)
public class PlayRecordModel extends TableSchema {

    public String name;

    @NotNull
    @Index(value = "play_baseurl_index")
    public String baseUrl;

    public String videoUrl;

    public int duration;

    public int playDuration;

    public long updateTimes;

    public long userid;

    public long expDate;

    public int lessonId;

    @Default(booleanValue = false)
    public boolean notCanWatch;

    public String toast;

}
