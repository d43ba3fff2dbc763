/*
 * Turns a Throwable into an "internal_error" event carrying its full printed stack trace and a
 * caller-supplied tag, then passes it to the exception handler set on the HybridMultiMonitor
 * singleton, if any; reportException uses the fixed tag "default_handle" and also logs the error.
 */
package com.bytedance.android.monitorV2.support;

import com.bytedance.android.monitorV2.EventReporter;
import com.bytedance.android.monitorV2.HybridMultiMonitor;
import com.bytedance.android.monitorV2.exception.ExceptionHandler;
import com.bytedance.android.monitorV2.logger.ApmLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {
    public static void reportError(String tag, Throwable e) {
        MethodCollector.i(26061);
        Map<String,String> m = new HashMap<>();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Printing into a StringWriter turns the whole trace, causes included, into one string
        // value for the event map.
        e.printStackTrace(pw);
        m.put("error_error_msg", sw.toString());
        m.put("error_desc", tag);
        EventReporter.INSTANCE.reportEvent(null, "internal_error", m, null);
        ExceptionHandler exceptionHandler = HybridMultiMonitor.getInstance().getExceptionHandler();
        // With no handler registered, the event is still sent and nothing else happens.
        if (exceptionHandler != null) {
            exceptionHandler.handleException(e);
        }
        MethodCollector.o(26061);
    }

    public static void reportException(Throwable e) {
        MethodCollector.i(26154);
        reportError("default_handle", e);
        ApmLogger.error("MonitorException", "monitor exception!", e);
        MethodCollector.o(26154);
    }
}
