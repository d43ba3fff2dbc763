package com.bytedance.flow.butterfly.lancet;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.services.apm.api.ApmErrorReporter;

/**
 * Makes sure a Dialog is dismissed on the main thread. Callers on the main looper dismiss
 * directly. Callers on any other thread post a DismissAction to a main-looper handler, which calls
 * dismiss again, now on the main thread. Any Throwable is reported with the dialog in the message
 * instead of being thrown.
 */
public class DialogLancet {

    /**
     * Bound to the main looper when the class loads, so posted actions always run on the main
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class DismissAction implements Runnable {
        private Object target;

        public DismissAction(Object target) {
            this.target = target;
        }

        @Override
        public void run() {
            try {
                Log.d("DialogLancet", "DismissAction: " + target);
                // A target that is not a Dialog fails the cast and is reported by the catch below.
                dismiss((Dialog) target);
            } catch (Throwable t) {
                ApmErrorReporter.reportWithMessage(t, "DismissAction: " + target);
            }
        }


        public static void dismiss(Dialog dialog) {
            try {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Log.d("DialogLancet", "dismiss on UI thread: " + dialog + ", " + dialog);
                    dialog.dismiss();
                } else {
                    Log.d("DialogLancet", "dismiss on nonUI thread: " + dialog + ", " + dialog);
                    // When the posted action runs, it re-enters dismiss on the main thread and
                    // takes the direct branch.
                    mainHandler.post(new DismissAction(dialog));
                }
            } catch (Throwable t) {
                // A null dialog leads to a NullPointerException at dismiss(), which is reported
                // here.
                ApmErrorReporter.reportWithMessage(t, "dismissDialog: " + dialog + ", " + dialog);
            }
        }
    }
}
