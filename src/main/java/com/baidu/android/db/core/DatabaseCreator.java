/*
 * Turns a model class into SQLite DDL: every public field that is neither static nor final becomes
 * a column, typed by columnType and shaped by the field annotations declared here. createTable
 * builds one CREATE TABLE statement, collects a CREATE INDEX for each Index field, and runs the
 * table before its indexes. getVersion reads the class-level Version for schema versioning. Both
 * statements use IF NOT EXISTS, so running them against an existing table changes nothing.
 */
package com.baidu.android.db.core;

import android.database.sqlite.SQLiteDatabase;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 根据Model类的public字段和注解建表
 */
public class DatabaseCreator {

    /**
     * Schema version of a model class; getVersion reads it and gives 1 when it is absent.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Version {
        int value();
    }

    /**
     * Marks the primary key column; with autoIncrement, the default, the column also gets
     * AUTOINCREMENT, and TableHelper leaves it out of the values it writes.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface PrimaryKey {
        boolean autoIncrement() default true;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface NotNull {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Index {
        String value();
    }

    /**
     * Column default; only the value matching the field type is used: booleanValue for boolean
     * fields as 1 or 0, longValue for long fields, intValue for all others.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Default {
        boolean booleanValue() default false;

        int intValue() default 0;

        long longValue() default 0L;
    }

    public static int getVersion(Class<?> model) {
        Version version = model.getAnnotation(Version.class);
        return version == null ? 1 : version.value();
    }

    public static void createTable(SQLiteDatabase db, Class<?> model) {
        createTable(db, model, model.getSimpleName());
    }

    public static void createTable(SQLiteDatabase db, Class<?> model, String tableName) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS [").append(tableName).append("] (");
        StringBuilder indexes = new StringBuilder();
        boolean first = true;
        // Column order follows getFields, whose order Java does not specify; inherited public
        // fields are included too.
        for (Field field : model.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            first = false;
            // Example: a public long field named id with PrimaryKey gives [id] INTEGER PRIMARY KEY
            // AUTOINCREMENT.
            sql.append('[').append(field.getName()).append("] ").append(columnType(field.getType()));
            PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
            if (primaryKey != null) {
                sql.append(" PRIMARY KEY");
                if (primaryKey.autoIncrement()) {
                    sql.append(" AUTOINCREMENT");
                }
            }
            if (field.getAnnotation(NotNull.class) != null) {
                sql.append(" NOT NULL");
            }
            Default def = field.getAnnotation(Default.class);
            if (def != null) {
                Class<?> type = field.getType();
                if (type == boolean.class || type == Boolean.class) {
                    sql.append(" DEFAULT ").append(def.booleanValue() ? 1 : 0);
                } else if (type == long.class || type == Long.class) {
                    sql.append(" DEFAULT ").append(def.longValue());
                } else {
                    sql.append(" DEFAULT ").append(def.intValue());
                }
            }
            Index index = field.getAnnotation(Index.class);
            if (index != null) {
                // Each index statement ends with a semicolon so the batch can be split apart
                // below, because execSQL runs one statement per call.
                indexes.append("CREATE INDEX IF NOT EXISTS [").append(index.value()).append("] ON [")
                        .append(tableName).append("] ([").append(field.getName()).append("]);");
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
        // With no Index fields the string is empty and split returns one empty element, which the
        // length check skips.
        for (String index : indexes.toString().split(";")) {
            if (index.length() > 0) {
                db.execSQL(index);
            }
        }
    }

    public static void dropTable(SQLiteDatabase db, String tableName) {
        db.execSQL("DROP TABLE IF EXISTS [" + tableName + "]");
    }

    /**
     * Maps Java types to SQLite storage classes; booleans are INTEGER so they hold 1 or 0, and
     * every type not listed, String included, falls through to TEXT.
     */
    private static String columnType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}
