/*
 * Decides, for godzilla's crash handler, whether an uncaught exception is one the app asked to
 * swallow. consumeUncaughtException gets the wanted portraits from the callback, builds one
 * portrait of the crash and compares it with each in list order. The first match goes to onCrash
 * and the crash is taken. A null exception, or a missing or empty list, lets the crash through
 * before any portrait is built.
 */
package com.bytedance.platform.godzilla.b.c;

import android.app.Application;
import android.os.Build;

import com.bytedance.platform.godzilla.common.CrashPortrait;
import com.bytedance.platform.godzilla.crash.report.CrashReporter;
import com.bytedance.platform.godzilla.plugin.CrashPlugin;
import com.bytedance.platform.godzilla.reflect.ProcessUtils;

import java.util.List;

/**
 * Godzilla's crash-report plugin: it swallows a crash whose portrait matches one of those the
 * app's callback lists, and tells the callback about it. A listed portrait's unset fields (null,
 * or 0 for the versions) match anything; its message matches a crash message that contains it.
 */
public class CrashReportPlugin extends CrashPlugin {

    private final CrashReporter.Callback callback;
    private final Application application;

    public CrashReportPlugin(CrashReporter.Callback callback, Application application) {
        this.callback = callback;
        this.application = application;
    }

    @Override
    public String getName() {
        return "CrashReportPlugin";
    }

    @Override
    public boolean consumeUncaughtException(Thread thread, Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Fetched anew on every crash rather than kept, so each check sees the callback's current
        // list.
        List<CrashPortrait> wanted = callback.getCrashPortraits();
        if (wanted == null || wanted.isEmpty()) {
            return false;
        }
        // Built once, before the loop, so every wanted portrait is compared against the same
        // values.
        CrashPortrait crash = portraitOf(thread, ex);
        for (CrashPortrait portrait : wanted) {
            // Null entries are skipped; returning on the first match means onCrash runs at most
            // once per crash.
            if (portrait != null && matches(portrait, crash)) {
                callback.onCrash(crash);
                return true;
            }
        }
        return false;
    }

    private CrashPortrait portraitOf(Thread thread, Throwable ex) {
        CrashPortrait crash = new CrashPortrait();
        crash.processName = ProcessUtils.getProcessName(application);
        StackTraceElement[] stack = ex.getStackTrace();
        // Only the innermost frame gives the class and method; an empty stack leaves both unset.
        if (stack != null && stack.length > 0) {
            crash.clazzName = stack[0].getClassName();
            crash.methodName = stack[0].getMethodName();
        }
        crash.threadName = thread == null ? null : thread.getName();
        crash.appVersion = callback.getVersionName();
        crash.updateVersion = callback.getUpdateVersionCode();
        crash.detailMessage = ex.getMessage();
        crash.throwableClassName = ex.getClass().getName();
        // A nonzero wanted osVersion must equal this API level; e.g. wanted 28 matches only on API
        // 28.
        crash.osVersion = Build.VERSION.SDK_INT;
        return crash;
    }

    private static boolean matches(CrashPortrait wanted, CrashPortrait crash) {
        // Every field must agree; e.g. wanted {throwableClassName
        // "java.lang.NullPointerException", detailMessage "view"} with the rest unset matches an
        // NPE saying "view is null" in any thread.
        return same(wanted.processName, crash.processName)
                && same(wanted.clazzName, crash.clazzName)
                && same(wanted.methodName, crash.methodName)
                && same(wanted.threadName, crash.threadName)
                && same(wanted.appVersion, crash.appVersion)
                && same(wanted.throwableClassName, crash.throwableClassName)
                && (wanted.detailMessage == null
                    || (crash.detailMessage != null && crash.detailMessage.contains(wanted.detailMessage)))
                && (wanted.updateVersion == 0 || wanted.updateVersion == crash.updateVersion)
                && (wanted.osVersion == 0 || wanted.osVersion == crash.osVersion);
    }

    private static boolean same(String wanted, String actual) {
        // A null wanted value matches anything; a set one needs exact equality, so it never
        // matches a null actual.
        return wanted == null || wanted.equals(actual);
    }
}
