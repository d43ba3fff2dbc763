package android.ss.com.vboost.capabilities;

/** How a provider limits the cores a thread may use: not at all, or by binding it to a cluster. */
public enum CoreLimitBy {
    NONE,
    BIND_CLUSTER
}
