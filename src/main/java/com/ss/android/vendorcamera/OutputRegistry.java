/*
 * Collects output targets in three lists by use: preview, video and capture, each entry built as
 * an OutputConfig. The add methods append in call order with no duplicate check. The getters hand
 * out the live lists, and clearOutputs empties all three at once.
 */
package com.ss.android.vendorcamera;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.List;

public class OutputRegistry {
    private final List<OutputConfig> previewOutputs;
    private final List<OutputConfig> videoOutputs = new ArrayList();
    private final List<OutputConfig> captureOutputs = new ArrayList();

    public OutputRegistry() {
        MethodCollector.i(10011);
        this.previewOutputs = new ArrayList();
        MethodCollector.o(10011);
    }

    /**
     * Returns the internal list itself, so a caller's edits change the registry, and later adds
     * show up in a list already returned.
     */
    public List<OutputConfig> getPreviewOutputs() {
        return this.previewOutputs;
    }

    /**
     * Only preview entries keep the SurfaceTexture and have the preview flag set to true.
     */
    public void addPreviewOutput(Surface surface, SurfaceTexture surfaceTexture, Size size, int maxImages, int format, int priority) {
        OutputConfig outputConfig = new OutputConfig(surface, surfaceTexture, true, size, maxImages, format, priority);
        this.previewOutputs.add(outputConfig);
    }

    public void addVideoOutput(Surface surface, Size size, int maxImages, int format, int priority) {
        OutputConfig outputConfig = new OutputConfig(surface, null, false, size, maxImages, format, priority);
        this.videoOutputs.add(outputConfig);
    }

    public List<OutputConfig> getVideoOutputs() {
        return this.videoOutputs;
    }

    public void addCaptureOutput(Surface surface, Size size, int maxImages, int format, int priority) {
        OutputConfig outputConfig = new OutputConfig(surface, null, false, size, maxImages, format, priority);
        this.captureOutputs.add(outputConfig);
    }

    public List<OutputConfig> getCaptureOutputs() {
        return this.captureOutputs;
    }

    /**
     * The list objects stay the same, so lists handed out earlier become empty rather than keeping
     * old entries.
     */
    public void clearOutputs() {
        this.previewOutputs.clear();
        this.videoOutputs.clear();
        this.captureOutputs.clear();
    }
}
