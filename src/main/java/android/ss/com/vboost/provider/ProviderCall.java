package android.ss.com.vboost.provider;

import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.CoreCluster;

/** One request as resolved for a provider: the provider and the values it applies. */
public class ProviderCall {
    public final CapabilityType capability;
    public PlayerSurfaceHolder provider;
    public int value;
    public long frequency;
    public int vibrateLevel;
    /** The thread id a CPU_AFFINITY or TASK_PRIORITY call is for. */
    public long affinity;
    public CoreCluster coreCluster;
    public SceneState scene;

    ProviderCall(CapabilityType capability) {
        this.capability = capability;
    }
}
