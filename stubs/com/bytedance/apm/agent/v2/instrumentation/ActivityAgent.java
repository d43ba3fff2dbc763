// Stand-in for the APM agent's activity hook (com.bytedance.apm.agent.v2.instrumentation.ActivityAgent):
// instrumented activities mark the start and end of their lifecycle methods; no APM runs here.
package com.bytedance.apm.agent.v2.instrumentation;

public final class ActivityAgent {
    private ActivityAgent() {
    }

    public static void onTrace(String activityName, String methodName, boolean isStart) {
    }
}
