// Stand-in for the APM agent's click hook (com.bytedance.apm.agent.v2.instrumentation.ClickAgent):
// instrumented click listeners report each click here; no APM runs in this build, so nothing is kept.
package com.bytedance.apm.agent.v2.instrumentation;

import android.view.View;

public final class ClickAgent {
    private ClickAgent() {
    }

    public static void onClick(View view) {
    }
}
