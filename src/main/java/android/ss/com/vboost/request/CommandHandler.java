package android.ss.com.vboost.request;

/** A request with a timeout: its strategy and whether it timed out. */
public class CommandHandler extends CapabilityRequest {
    private final TimeoutStrategy timeoutStrategy;
    public volatile boolean isTimeout;

    public CommandHandler(TimeoutStrategy timeoutStrategy) {
        this.timeoutStrategy = timeoutStrategy;
    }

    public TimeoutStrategy getTimeoutStrategy() {
        return timeoutStrategy;
    }
}
