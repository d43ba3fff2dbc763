/*
 * Writes log records to Android Logcat under the tag "AppLog", but only while the owning AppLog
 * instance is in debug mode. Debug mode is checked on every record, so a change takes effect on
 * the next one. Error records pass through the ButterflyLogger hook before reaching Logcat.
 */
package com.bytedance.applog.logger;

import android.util.Log;

import com.bytedance.applog.AppLogInstance;
import com.bytedance.flow.butterfly.m.ButterflyLogger;

public class ConsoleLogger implements LogSink {
    private final AppLogInstance appConfig;

    public ConsoleLogger(AppLogInstance appLog) {
        // Must be assigned before the log call below, because log reads it to check debug mode.
        this.appConfig = appLog;

        // 第一条记录
        log(LogRecord.builder()
                .setTag(appLog.getAppId())
                .setLevel(1)
                .setThreadName(Thread.currentThread().getName())
                .setMessage("Console logger debug is:" + appLog.isDebugMode())
                .getRecord());
    }

    @Override
    public void log(LogRecord record) {
        if (!appConfig.isDebugMode()) {
            return;
        }

        // The record type picks the Logcat level: 0 is verbose, 2 info, 3 warn, and 4 and 5 error.
        // Any other type, including 1, prints the formatted message at debug level.
        switch (record.getType()) {
            case 0:
                Log.v("AppLog", record.getMessage());
                break;
            case 2:
                Log.i("AppLog", record.getMessage());
                break;
            case 3:
                Log.w("AppLog", record.getMessage(), record.getThrowable());
                break;
            case 4:
            case 5:
                errorWithHook("AppLog", record.getMessage(), record.getThrowable());
                break;
            default:
                Log.d("AppLog", record.getFormattedMessage());
                break;
        }
    }

    /**
     * 先交给 butterfly 钩子记录，再输出到 Logcat
     */
    public static int errorWithHook(String tag, String message, Throwable tr) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", message);
        return Log.e(tag, message, tr);
    }
}
