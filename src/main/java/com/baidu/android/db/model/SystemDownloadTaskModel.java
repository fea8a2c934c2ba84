/*
 * Describes a system download task whose id is its primary key and is supplied by the caller
 * rather than generated, with a url, extra text, and a time and type that default to 0.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator.Default;
import com.baidu.android.db.core.DatabaseCreator.PrimaryKey;
import com.baidu.android.db.core.DatabaseCreator.Version;
import com.baidu.android.db.core.TableSchema;

@Version(1)
public class SystemDownloadTaskModel extends TableSchema {

    public String url;

    @PrimaryKey(autoIncrement = false)
    public long id;

    public String extra;

    @Default(longValue = 0L)
    public long time;

    // 类型
    @Default(intValue = 0)
    public int type;

    /**
     * Two tasks are equal when their ids match, whatever their url, extra, time or type, which
     * agrees with hashCode using only the id.
     */
    @Override
    public boolean equals(Object obj) {
        SystemDownloadTaskModel model = (SystemDownloadTaskModel) obj;
        return model.id == this.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, e.g. id 0x100000002
        // gives 1 ^ 2 = 3.
        return (int) (id ^ (id >>> 32));
    }

}
