package com.bytedance.crash.looper;

import com.bytedance.apm.LooperTracking;
import com.bytedance.crash.entity.LooperMessageEntity;
import com.bytedance.crash.util.LogUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards tracker queries to whichever delegate setEnabled picked. Until then, a no-op delegate
 * answers every query with null.
 */
public class LooperMonitorProxy implements LooperTracking.Tracker {

    private final AtomicBoolean started;

    private LooperTracking.Tracker delegate;

    LooperMonitorProxy() {
        this.started = new AtomicBoolean(false);
        this.delegate = new NoOpMonitorDelegate();
    }

    // region LooperTracking.Tracker implementation

    @Override
    public List<LooperMessageEntity> getHistoryMessages() {
        // A failing delegate yields null here, without logging, the same result the no-op delegate
        // gives.
        try {
            return delegate.getHistoryMessages();
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    public LooperMessageEntity getCurrentMessage() {
        try {
            return delegate.getCurrentMessage();
        } catch (Throwable throwable) {
            LogUtils.logError(throwable);
            return null;
        }
    }

    // endregion

    /**
     * Proxy the {@code setEnabled} calls as appropriate to a delegate monitor.
     *
     * {@code enabled = false} stops a running internal monitor. Otherwise, on the first call only,
     * an external tracker is used if one is available, else the internal monitor is started when enabled.
     */
    public void setEnabled(boolean enabled) {
        // started is set on the first call whatever its argument. A first call with false and no
        // external tracker therefore keeps the no-op delegate for good. Later calls can only stop
        // an internal monitor, never restart it.
        if (!enabled && (delegate instanceof LooperPrinterMonitor)) {
            ((LooperPrinterMonitor) delegate).stopMonitoring();
        } else if (this.started.compareAndSet(false, true)) {
            LooperTracking.Tracker externalDelegate = LooperTracking.getTracker();
            if (externalDelegate != null) {
                this.delegate = externalDelegate;
            } else if (enabled) {
                // The constructor argument true already installs the printer, so the following
                // startMonitoring call returns early.
                this.delegate = new LooperPrinterMonitor(true);
                ((LooperPrinterMonitor) this.delegate).startMonitoring();
            }
        }
    }

    static class NoOpMonitorDelegate implements LooperTracking.Tracker {

        @Override
        public List<LooperMessageEntity> getHistoryMessages() {
            return null;
        }

        @Override
        public LooperMessageEntity getCurrentMessage() {
            return null;
        }
    }
}
