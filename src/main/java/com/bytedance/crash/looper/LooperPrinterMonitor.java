package com.bytedance.crash.looper;

import android.util.Printer;

import com.bytedance.apm.LooperTracking;
import com.bytedance.crash.entity.LooperMessageEntity;

import java.util.List;

/**
 * Internal implementation to track Looper messages. We attach to the main
 * thread's Looper as its message logging printer to collect snapshots at the
 * beginning and end of each DISPATCH cycle.
 *
 * We then delegate to a {@code LooperTracer} to compute stats for each
 * recording message on the UI thread.
 */
public class LooperPrinterMonitor implements LooperTracking.Tracker {
    private final LooperTracer tracer;
    private final PrinterRegistry printerRegistry;

    /**
     * Keeps a repeated startMonitoring from installing the printer and adding the listeners twice.
     */
    private boolean installed;

    /**
     *
     * @param installOnConstruction Should the printer listeners be attached at construction time?
     */
    LooperPrinterMonitor(boolean installOnConstruction) {
        this.tracer = new LooperTracer();
        this.printerRegistry = new PrinterRegistry();

        if (installOnConstruction) {
            this.startMonitoring();
        }
    }

    private void beginMessage(String tag) {
        tracer.beginMessage(tag);
    }

    private void endMessage(String tag) {
        tracer.endMessage(tag);
    }

    // region LooperTracking.Tracker implementation

    @Override
    public List<LooperMessageEntity> getHistoryMessages() {
        return tracer.getHistory();
    }

    @Override
    public LooperMessageEntity getCurrentMessage() {
        return tracer.snapshot();
    }

    // endregion

    void startMonitoring() {
        // The listeners run on the main thread whenever the Looper logs the start and the end of a
        // dispatched message.
        if (this.installed) {
            return;
        }
        this.installed = true;

        // Installing stores the printer that was in place before, so stopMonitoring can hand it
        // back.
        printerRegistry.install();

        // Add messages to tracer
        printerRegistry.addBeginListener(new Printer() {
            @Override
            public void println(String message) {
                beginMessage(message);
            }
        });
        printerRegistry.addEndListener(new Printer() {
            @Override
            public void println(String message) {
                endMessage(message);
            }
        });
    }

    /**
     * Restores the earlier printer, unless other code has replaced ours since install.
     */
    void stopMonitoring() {
        if (this.installed) {
            this.installed = false;
            this.printerRegistry.uninstall();
        }
    }
}
