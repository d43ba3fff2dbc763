/*
 * Lets a plug-in listener observe and feed the speed calculator; TraceHolder keeps one static
 * listener and forwards each call to it, so with no listener set every call is a no-op that
 * returns false or null.
 */
package com.ss.android.ugc.aweme.speedpredictor.api;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public interface SpeedTraceListener {

    void onTraceEvent(Object data);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    boolean isActive();

    Object getTraceData();


    class TraceHolder {
        /**
         * Public and static, so any code can install or clear it; each forwarder reads it again on
         * every call.
         */
        public static SpeedTraceListener listener;

        public static void onTraceEvent(Object data) {
            MethodCollector.i(38850);
            if (listener != null)
                listener.onTraceEvent(data);
            MethodCollector.o(38850);
        }

        public static void setEnabled(boolean enabled) {
            MethodCollector.i(38761);
            if (listener != null)
                listener.setEnabled(enabled);
            MethodCollector.o(38761);
        }

        public static boolean isEnabled() {
            MethodCollector.i(38667);
            boolean enabled = listener != null && listener.isEnabled();
            MethodCollector.o(38667);
            return enabled;
        }

        public static boolean isActive() {
            MethodCollector.i(38745);
            // Needs the listener to be both enabled and active; isEnabled is checked first, so a
            // disabled listener is never asked isActive.
            boolean active = isEnabled() && listener != null && listener.isActive();
            MethodCollector.o(38745);
            return active;
        }

        public static Object getTraceData() {
            MethodCollector.i(38913);
            Object data = null;
            if (listener != null)
                data = listener.getTraceData();
            MethodCollector.o(38913);
            return data;
        }
    }
}
