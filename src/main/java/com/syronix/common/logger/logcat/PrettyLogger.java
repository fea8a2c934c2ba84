/*
 * Formats log messages, JSON text, lists, maps, sets, throwables and other objects into boxed
 * multi-line output and sends each line to Android logcat. The public logLocated methods build a
 * caller header from the thread stack and pass it, with the message and optional object, to
 * formatAndPrint, which picks a layout by content type. Bordered layouts emit the top border, the
 * first builder line, a separator, the remaining lines and the bottom border as separate logcat
 * calls. printToLogcat reads the shared LogcatConfig, may force level "e", and copies each line
 * with timestamp, level, tag and pid to the printer writer.
 */
package com.syronix.common.logger.logcat;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrettyLogger {
    /**
     * Gives month-day and time with milliseconds; used directly by printToLogcat and through the
     * synchronized formatNow by writeToWriter.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
    /**
     * Used both to join builder lines and as the regex given to split, so boxed layouts break
     * exactly where these separators were appended.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * 调用堆栈深度开关变量
     */
    private static boolean printStackEnabled = false;

    /**
     * 是否启动logcat打印功能
     */
    private static boolean enabled = true;

    /**
     * Logs msg under a "[ (File:line)#Method ] methodName: " header from the caller's stack frame;
     * the frame index assumes this exact call depth, so adding a layer between the caller and
     * buildCallerHeader shifts which frame is reported.
     */
    public static void logLocated(String logLevel, String tag, String methodName, String msg) {

        formatAndPrint(logLevel, tag, msg, null, buildCallerHeader(methodName, true));
    }

    public static void logLocatedObject(String logLevel, String tag, String methodName, String msg, Object extendView) {

        formatAndPrint(logLevel, tag, msg, extendView, buildCallerHeader(methodName, true));
    }

    /**
     * Passes a null message and the Throwable as the extra object, so the output is the header, a
     * line break and the text from Log.getStackTraceString.
     */
    public static void logLocatedThrowable(String logLevel, String tag, String methodName, Throwable t) {

        formatAndPrint(logLevel, tag, null, t, buildCallerHeader(methodName, true));
    }

    /**
     * 格式化log并打印到logcat面板
     */
    private static synchronized void formatAndPrint(String logLevel, String tag, String msg, Object extendView, StringBuilder builder) {
        if (!enabled) {
            return;
        }

        int jsonType;
        // 普通日志最终打印时使用原始tag
        String level = logLevel, rawTag = tag;

        // Bordered output uses this non-null tag, while the plain path at the end prints with
        // rawTag, which keeps a null tag as given.
        tag = null == tag ? "" : tag;

        // No message and no object gives a placeholder; a non-empty message is first tried as
        // JSON; an empty message with an object becomes "", so only a line break precedes the
        // object.
        if (TextUtils.isEmpty(msg) && null == extendView) {
            msg = "Log with null Object";
        } else if (!TextUtils.isEmpty(msg)) {
            try {
                // Only the first and last characters are checked, so "{not json}" is classed as an
                // object, fails in the JSONObject constructor and lands in the catch block.
                jsonType = detectJsonType(msg);
                if (jsonType == 1) {
                    printJsonObject(level, tag, builder, new JSONObject(msg));
                    return;
                } else if (jsonType == 2) {
                    printJsonArray(level, tag, builder, new JSONArray(msg));
                    return;
                }
            } catch (JSONException e) {
                // A message that looked like JSON but failed to parse is kept as plain text at
                // level "e" with the parser's trace appended; processing continues so extendView
                // is still rendered.
                String exceptionTrace = Log.getStackTraceString(e);
                level = "e";
                msg = msg + lineSeparator + exceptionTrace + lineSeparator;
            }
        } else {
            msg = "";
        }

        //普通日志打印
        builder.append(msg + lineSeparator);
        if (null != extendView) {
            if (extendView instanceof String) {

                // A String object gets the same check as the message: type 0 is appended as is,
                // and JSON-shaped text that fails to parse falls back to raw text plus trace at
                // level "e".
                jsonType = detectJsonType(String.valueOf(extendView));

                if (jsonType == 0) {
                    builder.append(String.valueOf(extendView));
                } else if (jsonType == 1) {
                    try {
                        printJsonObject(level, tag, builder, new JSONObject(String.valueOf(extendView)));
                        return;
                    } catch (JSONException e) {
                        String exceptionTrace = Log.getStackTraceString(e);
                        level = "e";
                        builder.append(extendView + lineSeparator + exceptionTrace + lineSeparator);
                    }
                } else if (jsonType == 2) {
                    try {
                        printJsonArray(level, tag, builder, new JSONArray(String.valueOf(extendView)));
                        return;
                    } catch (JSONException e) {
                        String exceptionTrace = Log.getStackTraceString(e);
                        level = "e";
                        builder.append(extendView + lineSeparator + exceptionTrace + lineSeparator);
                    }
                }
            } else if (extendView instanceof Integer || extendView instanceof Double || extendView instanceof Float || extendView instanceof Long ||
                    extendView instanceof Byte || extendView instanceof Boolean || extendView instanceof Short || extendView instanceof Character) {
                builder.append(String.valueOf(extendView));
            } else if (extendView instanceof Throwable) {
                builder.append(Log.getStackTraceString((Throwable) extendView));
            } else if (extendView instanceof List) {
                // printList boxes the list itself, including the per-element JSON and the
                // three-item limit.
                printList(level, tag, builder, (List) extendView);
                return;
            } else if (extendView instanceof JSONObject) {
                printJsonObject(level, tag, builder, (JSONObject) extendView);
                return;
            } else if (extendView instanceof JSONArray) {
                printJsonArray(level, tag, builder, (JSONArray) extendView);
                return;
            } else if (extendView instanceof Map || extendView instanceof Set) {
                //如果是Map/set类型，直接向logcat输出
                printBorder(level, tag, BorderPosition.TOP);
                // Map and Set output is boxed without splitting: the whole builder goes in one
                // logcat call after the top border, and the collection's toString via
                // arrayToString in another after the separator.
                printToLogcat(level, tag, "\u2551 " + builder.toString());
                printBorder(level, tag, BorderPosition.MIDDEL);
                printToLogcat(level, tag, "\u2551 " + arrayToString(extendView));
                printBorder(level, tag, BorderPosition.BOTTOM);
                return;
            } else {
                //Other objects
                builder.append(lineSeparator).append(extendView.toString());
                // Gson pretty-prints the object's fields; an object- or array-shaped result is
                // boxed with the builder, now holding msg and toString(), as its header, while any
                // other result or a parse failure with its trace goes out through the final plain
                // call.
                String objectJsonString = new GsonBuilder().setPrettyPrinting().create().toJson(extendView);
                if (!TextUtils.isEmpty(objectJsonString)) {
                    try {
                        if (objectJsonString.startsWith("{") && objectJsonString.endsWith("}")) {
                            printJsonObject(level, tag, builder, new JSONObject(objectJsonString));
                            return;
                        } else if (objectJsonString.startsWith("[") && objectJsonString.endsWith("]")) {
                            printJsonArray(level, tag, builder, new JSONArray(objectJsonString));
                            return;
                        }
                    } catch (JSONException e) {
                        String exceptionTrace = Log.getStackTraceString(e);
                        level = "e";
                        builder.append(exceptionTrace);
                    }
                }
            }
        }
        // Plain path: the whole builder is one logcat message under the original tag, at level "e"
        // if a JSON parse failed above.
        printToLogcat(level, rawTag, builder.toString());
    }

    /**
     * 检查要打印的内容是否Json
     *
     * @param jsonString 要打印的内容
     * @return int 0不是json, 1: json object, 2: json array
     */
    private static int detectJsonType(String jsonString) {
        // Returns 0 for null, empty or text not wrapped in matching braces or brackets; leading
        // whitespace also gives 0, e.g. " {}" is plain text while "[1,2]" gives 2.
        int jsonType = 0;
        if (!TextUtils.isEmpty(jsonString)) {
            if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
                return 1;
            } else if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
                return 2;
            }
        }
        return jsonType;
    }


    private static StringBuilder buildCallerHeader(String text, boolean printCallerStack) {
        StringBuilder builder = new StringBuilder();
        if (printCallerStack) {

            try {
                String fileName;
                String rawMethodName;
                int lineNumber;
                // Frame 5 is taken as the logging caller; if its file name contains "Log", frame 6
                // is used instead, one frame further out.
                int base = 5;
                StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
                fileName = stackTraceElements[base].getFileName();

                //judge which class is the actual initiator calling the log
                if (fileName.indexOf("Log") != -1) {
                    base = 6;
                    fileName = stackTraceElements[base].getFileName();
                }
                rawMethodName = stackTraceElements[base].getMethodName();
                lineNumber = stackTraceElements[base].getLineNumber();

                // Upper-cases the first letter, e.g. "onCreate" becomes "OnCreate", giving "[
                // (MainActivity.java:42)#OnCreate ] text: "; an empty method name, null file name
                // or short stack throws before any append, so the catch returns an empty builder
                // and logging continues without a header.
                String methodName = rawMethodName.substring(0, 1).toUpperCase() + rawMethodName.substring(1);
                builder.append("[ ").append("(").append(fileName).append(":").append(lineNumber).append(")#").append(methodName).append(" ] ");
                builder.append(text).append(": ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

    private static void printToLogcat(String logLevel, String tag, String msg) {
        // Border and content lines never reach here empty because they start with a box character,
        // so only a bare empty message is dropped.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        LogcatConfig config = LogcatManager.getInstance().getConfig();

        //如果纯文本log打印没有打开，则一律以e级别来打印
        if (config == null || !config.plainText) {
            logLevel = "e";
        }
        // Only the exact lower-case strings select a method other than Log.e; "D" or any unknown
        // level logs as error.
        switch (logLevel) {
            case "v": {
                Log.v(tag, msg);
            }
            break;
            case "d": {
                Log.d(tag, msg);
            }
            break;
            case "i": {
                Log.i(tag, msg);
            }
            break;
            case "w": {
                Log.w(tag, msg);
            }
            break;
            case "e": {
                Log.e(tag, msg);
            }
            break;
            case "wtf": {
                Log.wtf(tag, msg);
            }
            break;
            default: {
                Log.e(tag, msg);
            }
            break;
        }

        // The file copy needs both a PRINTER writer and a config, so with a null config lines
        // still reach logcat at "e" but are not written; e.g. level "d", tag "Net", pid 1234 gives
        // "<timestamp> D/Net(1234): msg", or "E/..." once the level was forced.
        LogcatWriter writer = LogcatWriter.getWriter(LogcatWriter.WriteType.PRINTER);
        //写入Log日志
        if (null != writer && null != config) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(dateFormat.format(new Date())).append(" ");
            logBuilder.append(logLevel.toUpperCase() + "/" + tag + "(" + Process.myPid() + "): ");
            logBuilder.append(msg);

            writer.write(logBuilder.toString());
        }

    }

    /**
     * Writes one formatted line to the LogcatWriter.getInstance() writer only, bypassing logcat,
     * the enabled switch and the config check.
     */
    public static void writeToWriter(String logLevel, String tag, String msg) {
        LogcatWriter writer = LogcatWriter.getInstance();
        if (null != writer) {
            StringBuilder logBuilder = new StringBuilder();
            //添加时间
            logBuilder.append(formatNow()).append(" ");
            //添加Level和Tag以及pid
            logBuilder.append(logLevel.toUpperCase() + "/" + tag + "(" + Process.myPid() + "): ");
            //添加Log
            logBuilder.append(msg);

            writer.write(logBuilder.toString());
        }
    }

    private static synchronized String formatNow() {
        return dateFormat.format(new Date());
    }

    private static void printList(String logLevel, String tag, StringBuilder builder, List list) {
        String[] parsedBlocks;
        printBorder(logLevel, tag, BorderPosition.TOP);
        LogcatConfig logcatConfig = LogcatManager.getInstance().getConfig();
        // In plain-text mode every element is printed; otherwise the loop stops at index 3 with a
        // note of the count left, e.g. items 0 to 2 and a count of 2 for a 5-item list; a null or
        // empty list gets a placeholder line.
        if (null != list && list.size() > 0) {
            builder.append(lineSeparator).append("[");
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            for (int i = 0; i < list.size(); i++) {
                if (null != logcatConfig && logcatConfig.plainText) {
                    // Each element is Gson pretty JSON prefixed by two spaces; only its first line
                    // carries that indent, since its inner lines are split apart below.
                    builder.append(lineSeparator).append("  " + gson.toJson(list.get(i)));
                } else {
                    //非纯文本模式，显示list太多只显示前3条
                    if (i < 3) {
                        builder.append(lineSeparator).append("  " + gson.toJson(list.get(i)));
                    } else {
                        builder.append(lineSeparator).append("  " + "......(最多显示3条，剩余" + (list.size() - i) + "条未打印");
                        break;
                    }
                }
            }
            builder.append(lineSeparator).append("]");
        } else {
            builder.append(lineSeparator).append("Empty or Null List content");
        }

        // Block 0 is the caller header plus the first message line; the separator is printed just
        // before block 1, so everything after falls below it.
        parsedBlocks = builder.toString().split(lineSeparator);
        for (int i = 0, len = parsedBlocks.length; i < len; i++) {
            String line = parsedBlocks[i];
            if (i == 1) {
                printBorder(logLevel, tag, BorderPosition.MIDDEL);
            }
            printToLogcat(logLevel, tag, "\u2551 " + line + lineSeparator);
        }
        printBorder(logLevel, tag, BorderPosition.BOTTOM);
    }

    /**
     * A null object prints the builder plus a placeholder as one unboxed message; printJsonArray
     * does the same for arrays.
     */
    private static void printJsonObject(String logLevel, String tag, StringBuilder builder, JSONObject object) {
        if (object == null) {
            builder.append("Empty or Null JSONObject content");
            printToLogcat(logLevel, tag, builder.toString());
        } else {
            printJsonText(logLevel, tag, builder, object);
        }
    }

    private static void printJsonArray(String logLevel, String tag, StringBuilder builder, JSONArray array) {
        if (array == null) {
            builder.append("Empty or Null JSONArray content");
            printToLogcat(logLevel, tag, builder.toString());
        } else {
            printJsonText(logLevel, tag, builder, array);
        }
    }

    private static void printJsonText(String logLevel, String tag, StringBuilder builder, Object o) {
        String[] parsedBlocks;
        String parsedJson = "";
        try {
            if (o instanceof JSONObject) {
                // Indents 4 spaces per nesting level; if toString fails, parsedJson stays "" and
                // only the header lines are boxed.
                parsedJson = ((JSONObject) o).toString(4);
            } else if (o instanceof JSONArray) {
                parsedJson = ((JSONArray) o).toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        printBorder(logLevel, tag, BorderPosition.TOP);
        // When the builder already ends with a separator, as for a JSON string passed as
        // extendView, this yields an empty block, shown as a bare "║ " line after the separator,
        // since printToLogcat drops only empty strings.
        String jsonString = builder.toString() + lineSeparator + parsedJson;
        parsedBlocks = jsonString.split(lineSeparator);
        for (int i = 0, len = parsedBlocks.length; i < len; i++) {
            String line = parsedBlocks[i];
            if (i == 1) {
                printBorder(logLevel, tag, BorderPosition.MIDDEL);
            }
            printToLogcat(logLevel, tag, "\u2551 " + line + lineSeparator);
        }
        printBorder(logLevel, tag, BorderPosition.BOTTOM);
    }

    /**
     * Each border is its own logcat call at the caller's level and tag; the separator starts with
     * the same "║ " prefix as content lines so the box edge lines up.
     */
    private static void printBorder(String logLevel, String tag, BorderPosition position) {
        if (position == BorderPosition.TOP) {
            printToLogcat(logLevel, tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else if (position == BorderPosition.MIDDEL) {
            printToLogcat(logLevel, tag, "\u2551 --------------------------------------------------------------------------------------");
        } else if (position == BorderPosition.BOTTOM) {
            printToLogcat(logLevel, tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }

    /**
     * Primitive arrays use Arrays.toString and object arrays deepToString, e.g. int[]{1, 2} gives
     * "[1, 2]"; null gives "null", and a non-array such as the Map or Set from formatAndPrint uses
     * its own toString.
     */
    private static String arrayToString(final Object pVal) {
        String value = "";
        if (pVal == null) {
            return "null";
        } else if (pVal.getClass().isArray()) {
            if (pVal instanceof boolean[]) {
                value = Arrays.toString((boolean[]) pVal);
            } else if (pVal instanceof byte[]) {
                value = Arrays.toString((byte[]) pVal);
            } else if (pVal instanceof char[]) {
                value = Arrays.toString((char[]) pVal);
            } else if (pVal instanceof short[]) {
                value = Arrays.toString((short[]) pVal);
            } else if (pVal instanceof int[]) {
                value = Arrays.toString((int[]) pVal);
            } else if (pVal instanceof long[]) {
                value = Arrays.toString((long[]) pVal);
            } else if (pVal instanceof float[]) {
                value = Arrays.toString((float[]) pVal);
            } else if (pVal instanceof double[]) {
                value = Arrays.toString((double[]) pVal);
            } else if (pVal instanceof Object[]) {
                value = Arrays.deepToString((Object[]) pVal);
            } else {
                value = "Couldn't find a correct type for the object";
            }
        } else {
            value = pVal.toString();
        }
        return value;
    }

}
