package com.bytedance.push.client.intelligence;

/** The client's judgement of a push: whether to show it now. */
public class IntelligenceResult {
    public final boolean show;

    public IntelligenceResult(boolean show) {
        this.show = show;
    }
}
