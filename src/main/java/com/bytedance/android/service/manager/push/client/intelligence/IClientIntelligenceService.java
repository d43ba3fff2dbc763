package com.bytedance.android.service.manager.push.client.intelligence;

public interface IClientIntelligenceService {

    /** Whether the user opens pushes often (a high click-through rate). */
    boolean curIsHighCtr();
}
