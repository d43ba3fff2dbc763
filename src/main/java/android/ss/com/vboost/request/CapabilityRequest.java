package android.ss.com.vboost.request;

import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.CoreCluster;
import android.ss.com.vboost.FrequencyLevel;
import android.ss.com.vboost.Scene;
import android.ss.com.vboost.provider.ProviderCall;

/** One boost request: the capability and its values; call is the provider call it was resolved to. */
public class CapabilityRequest {
    public CapabilityType capability;
    public ProviderCall call;
    public FrequencyLevel level;
    public long frequency;
    public int vibrateLevel;
    /** The thread id of a CPU_AFFINITY or TASK_PRIORITY request. */
    public long affinity;
    public CoreCluster coreCluster;
    public Scene scene;
    /** True once the request ends: its release reuses call. */
    public volatile boolean end;
}
