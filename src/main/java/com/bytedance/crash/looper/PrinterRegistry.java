/*
 * Hooks the main Looper's message logging so that registered listeners see the begin and end of
 * each dispatched message. install reads the current printer through reflection on Looper's
 * mLogging field, saves it, and puts DispatchPrinter in its place with setMessageLogging.
 * DispatchPrinter sends lines starting with '>' to the begin listeners and lines starting with '<'
 * to the end listeners, then forwards every line to the saved printer. uninstall puts the saved
 * printer back.
 */
package com.bytedance.crash.looper;

import android.os.Looper;
import android.util.Printer;

import com.bytedance.crash.util.LogUtils;
import com.bytedance.crash.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PrinterRegistry {
    private final Printer dispatchPrinter;
    private final MainLooperLogging looperLogging;

    private final List<Printer> beginListeners;
    private final List<Printer> endListeners;

    /**
     * The printer that was set before install, possibly null; it keeps receiving every line.
     */
    private Printer originalPrinter;

    PrinterRegistry() {
        this.dispatchPrinter = new DispatchPrinter();
        this.looperLogging = new MainLooperLogging();
        this.beginListeners = new ArrayList<>();
        this.endListeners = new ArrayList<>();
        this.originalPrinter = null;
    }

    class DispatchPrinter implements Printer {
        @Override
        public void println(String message) {
            if (message != null) {
                if (message.charAt(0) == '>') {
                    dispatch(beginListeners, message);
                } else if (message.charAt(0) == '<') {
                    dispatch(endListeners, message);
                }

                // forward to the printer that was installed before ours
                if (originalPrinter != null && originalPrinter != this) {
                    originalPrinter.println(message);
                }
            }
        }
    }

    /**
     * The catch covers the whole loop, so a listener that throws stops the remaining listeners for
     * that line. The error is logged instead of reaching the looper.
     */
    private void dispatch(List<? extends Printer> listeners, String message) {
        try {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).println(message);
            }
        } catch (Throwable throwable) {
            LogUtils.logError(throwable);
        }
    }

    void install() {
        Printer original = looperLogging.getLogger();
        // When ours is already installed, originalPrinter is left alone so it never points at
        // DispatchPrinter and forwards to itself.
        if (original != this.dispatchPrinter) {
            looperLogging.setLogger(dispatchPrinter);
            originalPrinter = original;
        }
    }

    void addEndListener(Printer printer) {
        endListeners.add(printer);
    }

    void uninstall() {
        // If another printer replaced ours after install, it is left in place rather than
        // overwritten.
        if (looperLogging.getLogger() == dispatchPrinter) {
            looperLogging.setLogger(originalPrinter);
        }
    }

    void addBeginListener(Printer printer) {
        beginListeners.add(printer);
    }

    private static class MainLooperLogging {
        private final Looper mainLooper;
        private final Field loggingField;

        MainLooperLogging() {
            mainLooper = Looper.getMainLooper();
            loggingField = findLoggingField();
        }

        private Field findLoggingField() {
            return ReflectUtils.findField("android.os.Looper", "mLogging");
        }

        Printer getLogger() {
            return (Printer) ReflectUtils.getFieldValue(loggingField, mainLooper);
        }

        void setLogger(Printer printer) {
            if (mainLooper != null) {
                mainLooper.setMessageLogging(printer);
            }
        }
    }
}
