/*
 * Runs the logcat command and feeds its output lines to LogcatWriter, using the global write type
 * as a switch: a read line selects CONSOLE mode and is forwarded, while a run of empty reads
 * switches back to PRINTER. The loop ends on stopReading, after too many empty reads, or on an
 * exception, and the finally block closes the reader and destroys the process.
 */
package com.syronix.common.logger.logcat;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @desc 执行命令读取日志，读到日志行时切换为控制台方式写入，连续读不到日志行时切回打印方式
 */
public class LogcatReader extends Thread {
    private String command = "logcat";
    private boolean stopped;
    private BufferedReader reader;

    private int emptyCount;

    @Override
    public void run() {
        super.run();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 5 * 1024);
            String line = null;
            while (!stopped) {
                line = reader.readLine();
                // readLine returns null at end of stream, which also counts as empty; after 5
                // consecutive empty reads the mode returns to PRINTER and after 101 the loop ends,
                // while any non-empty line resets the count.
                if (TextUtils.isEmpty(line)) {
                    emptyCount++;
                    if (emptyCount > 4) {
                        LogcatWriter.writeType = LogcatWriter.WriteType.PRINTER;
                    }
                    if (emptyCount > 100) {
                        break;
                    }
                } else {
                    emptyCount = 0;
                    LogcatWriter.writeType = LogcatWriter.WriteType.CONSOLE;
                    LogcatWriter logcatWriter = LogcatWriter.getWriter(LogcatWriter.WriteType.CONSOLE);
                    if (logcatWriter != null && logcatWriter.isEnabled()) {
                        logcatWriter.write(line);
                    }
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    public void stopReading() {
        stopped = true;
    }
}
