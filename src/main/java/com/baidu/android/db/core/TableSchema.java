package com.baidu.android.db.core;

/**
 * 数据表模型的基类: 子类的每个public字段是一列, 表名是子类的类名
 */
public abstract class TableSchema {
}
