/*
 * Holds at most one Throwable, created inside recordThrottled so that its stack trace shows that
 * caller's path. Once it exists, further calls do nothing and getThrowable keeps returning it.
 */
package app.metrics;

/**
 * 记录一个Throwable
 */
public class ThrowableSampler {

    private static volatile ThrowableSampler instance = null;
    //用于节流
    private int counter;
    //仅存一个Throwable
    private Throwable throwable;

    public static ThrowableSampler getInstance() {
        if (null == instance) {
            synchronized (ThrowableSampler.class) {
                if (null == instance) {
                    instance = new ThrowableSampler();
                }
            }
        }
        return instance;
    }

    private ThrowableSampler() {
        this.counter = 0;
        this.throwable = null;
    }

    public synchronized void recordThrottled() {
        if (null != throwable) {
            return;
        }
        // Calls 1 to 30 raise counter from 0 to 30, and the 31st call creates the Throwable.
        if (counter++ >= 30) {
            counter = 0;
            this.throwable = new Throwable();
        }
    }

    public synchronized Throwable getThrowable() {
        return throwable;
    }
}
