/*
 * Holds one output target: a Surface or SurfaceTexture, its Size, image format, buffer count,
 * priority and whether it feeds preview. Every value is fixed at construction and read back
 * through getters. Nothing here validates the values, so nulls and any ints pass through
 * unchanged.
 */
package com.ss.android.vendorcamera;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

public class OutputConfig {
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private boolean preview;
    private Size size;
    private int maxImages;
    private int format;
    private int priority;

    /**
     * OutputRegistry passes null for surfaceTexture and false for preview on video and capture
     * outputs.
     */
    public OutputConfig(Surface surface, SurfaceTexture surfaceTexture, boolean preview, Size size, int maxImages, int format, int priority) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
        this.preview = preview;
        this.size = size;
        this.maxImages = maxImages;
        this.format = format;
        this.priority = priority;
    }

    public Surface getSurface() {
        return this.surface;
    }

    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    public int getFormat() {
        return this.format;
    }

    public Size getSize() {
        return this.size;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getMaxImages() {
        return this.maxImages;
    }
}
