/*
 * Runs as a scheduled callable when a request times out. Unless the request's timeout strategy is
 * USER_CANCEL or USE_PROVIDERS, it marks the request as timed out and has ProviderManager release
 * it. In every case it then asks RequestManager to finish the request with the flag true.
 */
package android.ss.com.vboost.request;

import android.ss.com.vboost.provider.ProviderManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public class RequestTimeoutTask implements Callable {

    private final CommandHandler request;
    /**
     * Handle of the scheduled run; it stays null until setFuture is called, and getFuture hands it
     * back.
     */
    private ScheduledFuture<Integer> future;

    RequestTimeoutTask(CommandHandler request) {
        this.request = request;
    }

    public Integer runTask(){
        final CommandHandler request = this.request;
        // Requests cancelled by the user or served by providers are not released on timeout
        if(request.getTimeoutStrategy()!=TimeoutStrategy.USER_CANCEL && request.getTimeoutStrategy()!=TimeoutStrategy.USE_PROVIDERS){
            request.isTimeout = true;
            ProviderManager.getInstance().release(request);
        }
        // Runs for every strategy, so the request is finished even when the release above is
        // skipped.
        RequestManager.getInstance().finishRequest(request,true);
        return null;
    }

    void setFuture(ScheduledFuture<Integer> future) {
        this.future = future;
    }

    ScheduledFuture<Integer> getFuture() {
        return future;
    }

    @Override
    public Object call() {
        return runTask();

    }
}
