package android.ss.com.vboost;

/** The CPU cluster a thread is to run on: the little cores, the big (gold) ones or the prime (super) core. */
public enum CoreCluster {
    LITTLE,
    GOLD,
    SUPER
}
