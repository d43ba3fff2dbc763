/*
 * Passes LogRecords to an InstallLogger, choosing the method by record type: 1 is debug, 2 info, 3
 * warn and 4 error. Any other type, including 0 and 5, goes to verbose. The throwable is passed
 * along at every level, and a null delegate drops every record.
 */
package com.bytedance.applog.logger;

import com.bytedance.bdinstall.InstallLogger;

public class LogDelegate implements LogSink {
    private final InstallLogger delegate;

    public LogDelegate(InstallLogger delegate) {
        this.delegate = delegate;
    }

    @Override
    public void log(LogRecord record) {
        if (delegate != null) {
            switch (record.getType()) {
                case 1:
                    delegate.debug(record.getMessage(), record.getThrowable());
                    break;
                case 2:
                    delegate.info(record.getMessage(), record.getThrowable());
                    break;
                case 3:
                    delegate.warn(record.getMessage(), record.getThrowable());
                    break;
                case 4:
                    delegate.error(record.getMessage(), record.getThrowable());
                    break;
                default:
                    delegate.verbose(record.getMessage(), record.getThrowable());
                    break;
            }
        }
    }
}
