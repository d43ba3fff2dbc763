package android.ss.com.vboost.capabilities;

/**
 * A provider's rule for one capability: whether it is a hard limit, the range of levels it takes,
 * whether requests time out and after how many milliseconds, and whether it is exclusive with the
 * priority it holds.
 */
public class CapabilityRule {
    public final boolean hard;
    public final int minLevel;
    public final int maxLevel;
    public final boolean timeout;
    public final int timeoutMs;
    public final boolean exclusive;
    public final int priority;

    public CapabilityRule(boolean hard, int minLevel, int maxLevel, boolean timeout, int timeoutMs, boolean exclusive, int priority) {
        this.hard = hard;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.timeout = timeout;
        this.timeoutMs = timeoutMs;
        this.exclusive = exclusive;
        this.priority = priority;
    }
}
