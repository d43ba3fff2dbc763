package android.ss.com.vboost;

/** What a boost request asks of a provider: a frequency floor or cap, a core, a priority, a scene, a thumbnail fetcher or stronger vibration. */
public enum CapabilityType {
    CPU_FREQ_MIN("cpu_freq_min", 0),
    CPU_FREQ_MAX("cpu_freq_max", 1),
    GPU_FREQ_MIN("gpu_freq_min", 2),
    GPU_FREQ_MAX("gpu_freq_max", 3),
    BUS_FREQ_MIN("bus_freq_min", 4),
    BUS_FREQ_MAX("bus_freq_max", 5),
    UFS_FREQ_MIN("ufs_freq_min", 6),
    UFS_FREQ_MAX("ufs_freq_max", 7),
    CPU_AFFINITY("cpu_affinity", 8),
    TASK_PRIORITY("task_priority", 9),
    PRESET_SCENE("preset_scene", 10),
    THUMB_FETCH("thumb_fetch", 11),
    VIBRATE_ENHANCE("vibrate_enhance", 12);

    private final String name;
    private final int index;

    CapabilityType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
