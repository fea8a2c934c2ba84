/*
 * Acts as the central sink for captured log lines. init prepares the log directory, creates an
 * unregistered "main" session and makes itself the LogcatWriter sink, then on a background thread
 * cleans old files, zips pending ones and uploads files from about the last two days. start and
 * stop add or remove keyed, registered sessions whose release uploads their logs, and print fans
 * each line out to the main session and every started keyed session. A chained uncaught-exception
 * handler records the crash's stack trace and releases keyed sessions.
 */
package com.syronix.common.logger.logcat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.syronix.common.logger.logfile.LogFileWriter;
import com.syronix.common.logger.storage.LogStorage;
import com.syronix.common.logger.upload.DefaultUploader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogcatManager implements LogPrinter {
    private LogcatSession session;
    private ConcurrentHashMap<String, LogcatSession> sessions = new ConcurrentHashMap<>();
    private LogcatReader reader;
    private boolean initialized = false;
    Context appContext;
    LogcatConfig config;


    public static LogcatManager getInstance() {
        return LogcatManagerHolder.INSTANCE;
    }

    /**
     * 初始化LogcatManager
     */
    public void init(Context context, LogcatConfig config) {
        // A null context only logs and returns, leaving initialized false, so start and stop keep
        // refusing. config must be non-null because config.store is read directly.
        if (context == null) {
            try {
                throw new LoggerException("LogcatManager初始化参数Context 不可为空");
            } catch (LoggerException e) {
                Log.e("lib_logger", e.getMessage(), e);
            }
            return;
        }
        appContext = context.getApplicationContext();
        this.config = config;

        LogStorage.ensureLogDir(context);

        // With no store configured, a DefaultUploader is installed on the shared config, so
        // sessions and the upload thread can call config.store without a null check.
        if (this.config.store == null) {
            this.config.store = new DefaultUploader(appContext);
        }

        LogcatSession oldSession = session;
        // The main session is created with register false, so releasing the old one rotates its
        // file without uploading it.
        session = new LogcatSession(context, "main", this.config, false);
        if (oldSession != null) {
            oldSession.release();
        }
        // Keyed sessions from any earlier init are released and discarded here.
        for (LogcatSession old : sessions.values()) {
            if (old != null) {
                old.release();
            }
        }
        sessions.clear();

        //设置LogcatWriter输出目标为当前类
        LogcatWriter.getInstance().setSink(this);
        // Set only after the sink is in place; start and stop check this flag.
        initialized = true;

        //启动清理和上传线程
        new Thread() {
            @Override
            public void run() {
                cleanOldLogs();
                LogFileWriter.zipPendingFiles(appContext);

                //只上传两天的日志
                Calendar calendar = Calendar.getInstance();
                // The range starts two days back at hour 0 and minute 0, with seconds and
                // milliseconds kept from now, and ends now; for example init at 15:30 on day 10
                // covers day 8 from 00:00 up to the current time.
                calendar.add(Calendar.DATE, -2);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                long begin = calendar.getTimeInMillis(), end = System.currentTimeMillis();
                List<File> files = LogFileWriter.listFilesBetween(appContext, begin, end);
                if (files != null) {
                    LogcatManager.this.config.store.uploadFiles(files.toArray(new File[0]));
                }
            }
        }.start();

        //设置默认的未捕获异常处理器
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // The previous handler is captured first and called after handleCrash, so whatever handler
        // was installed before still runs.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handleCrash(e);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
    }

    public LogcatConfig getConfig() {
        return config;
    }

    /**
     * 字符转Map
     */
    private static HashMap<String, String> toParams(String... args) {
        // Keys and values alternate; an odd-length or empty array gives an empty map, and a
        // trailing ':' or '=' is stripped from each key, so ("uid:", "42", "room=", "7") becomes
        // uid=42, room=7. A repeated key keeps its last value.
        HashMap<String, String> params = new HashMap<>();
        if (args != null && args.length % 2 != 0) {
            return params;
        }
        if (args == null || args.length == 0) {
            return params;
        }
        for (int i = 0, l = args.length; i + 1 < l; i += 2) {
            String key = args[i].replaceFirst("[:=]$", "");
            String value = args[i + 1];
            params.put(key, value);
        }
        return params;
    }

    /**
     * 开始记录日志，配置重复监控标识会被替换
     *
     * @param key    监控标识
     * @param filter 过滤器，将符合条件的日志输出到对应文件
     * @param args   监控跟踪参数，按键、值成对传入
     */
    public void start(String key, LogcatFilter filter, String... args) {
        if (!initialized) {
            try {
                throw new LoggerException("LogcatManager 未调用init，请在init之后调用该方法");
            } catch (LoggerException le) {
                Log.e("lib_logger", le.getMessage(), le);
            }
            return;
        }
        // Reusing a key releases the previous session first, which rotates its file and uploads it
        // because keyed sessions are registered.
        if (sessions.containsKey(key)) {
            sessions.get(key).release();
            sessions.remove(key);
        }

        String[] target = new String[args.length];
        System.arraycopy(args, 0, target, 0, args.length);

        // mergeParams rewrites the shared config's extras, so they reflect the most recent start
        // call rather than a per-key set.
        if (config != null) {
            config.mergeParams(toParams(target));
        }

        // The filter argument replaces config.filter even when null, in which case the session
        // falls back to the default filter.
        LogcatSession session = new LogcatSession(appContext, key, config, true);
        session.setFilter(filter);
        sessions.put(key, session);
    }

    /**
     * 停止采集日志
     *
     * @param key 使用start方法开始采集日志时传入的key
     */
    public void stop(String key) {
        if (!initialized) {
            try {
                throw new LoggerException("LogcatManager 未调用init，请在init之后调用该方法");
            } catch (LoggerException le) {
                Log.e("lib_logger", le.getMessage(), le);
            }
            return;
        }
        // An unknown key is ignored.
        if (sessions.containsKey(key)) {
            LogcatSession session = sessions.get(key);
            session.release();
            sessions.remove(key);
        }
    }

    @Override
    public synchronized boolean isEnabled() {
        // True while the main session exists or any keyed session is registered;
        // LogcatWriter.isEnabled checks this before writing.
        return session != null || !sessions.isEmpty();
    }

    /**
     * 打印日志
     *
     * @param content 日志内容
     */
    @Override
    public void print(String content) {
        if (session != null) {
            session.log(content);
        }

        // Iterating a ConcurrentHashMap tolerates start and stop running at the same time as
        // printing.
        for (Map.Entry<String, LogcatSession> entry : sessions.entrySet()) {
            LogcatSession session = entry.getValue();
            if (session != null && session.isStarted()) {
                session.log(content);
            }
        }
    }

    /**
     * 处理crash，并关闭资源
     */
    private void handleCrash(Throwable throwable) {
        // Keyed sessions are released, so their files are rotated and uploaded, and the map is
        // cleared; the main session stays in place and appContext is cleared last.
        if (reader != null) {
            reader.stopReading();
        }
        PrettyLogger.writeToWriter("e", "exception", Log.getStackTraceString(throwable));

        for (String key : sessions.keySet()) {
            LogcatSession session = sessions.get(key);
            if (session != null) {
                session.release();
            }
        }

        sessions.clear();
        appContext = null;
    }

    /**
     * 删除旧文件
     */
    final synchronized void cleanOldLogs() {
        // Delegates to LogFileWriter with appContext and 10; synchronized, so concurrent calls on
        // this manager run one at a time.
        LogFileWriter.deleteOldFiles(appContext, 10);
    }

    public String encode(String content) {
        // When plainText is false, non-empty content becomes Base64 of the marker
        // "log_encode_start", then the UTF-8 content in Base64, then Base64 of "log_encode_end",
        // all without line wraps; otherwise content is returned unchanged.
        if (!config.plainText && !TextUtils.isEmpty(content)) {
            try {
                String start = Base64.encodeToString("log_encode_start".getBytes(), Base64.NO_WRAP);
                String end = Base64.encodeToString("log_encode_end".getBytes(), Base64.NO_WRAP);
                content = start + Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP) + end;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
