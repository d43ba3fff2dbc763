// Stand-in for the texture renderer's texture (com.ss.texturerender.effect.EffectTexture; served by no registry):
// a GL texture with its size, target and formats, where it came from (source type 3: a HardwareBuffer) and its
// options.
package com.ss.texturerender.effect;

import android.hardware.HardwareBuffer;
import android.os.Bundle;

/**
 * The source type is set once, from whether a HardwareBuffer is given (3 with one, 0 without), and
 * the texture id and options it keeps have no getter.
 */
public class EffectTexture {
    private final HardwareBuffer hardwareBuffer;
    private final int texId;
    private final int width;
    private final int height;
    private final int texTarget;
    private final int internalFormat;
    private final int format;
    private final int type;
    private final Bundle options;
    private int sourceType;

    public EffectTexture(HardwareBuffer hardwareBuffer, int texId, int width, int height, int texTarget,
                         int internalFormat, int format, int type, Bundle options) {
        this.hardwareBuffer = hardwareBuffer;
        this.texId = texId;
        this.width = width;
        this.height = height;
        this.texTarget = texTarget;
        this.internalFormat = internalFormat;
        this.format = format;
        this.type = type;
        this.options = options;
        this.sourceType = hardwareBuffer != null ? 3 : 0;
    }

    public int getSourceType() {
        return sourceType;
    }

    public HardwareBuffer getHardwareBuffer() {
        return hardwareBuffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTexTarget() {
        return texTarget;
    }

    public int getInternalFormat() {
        return internalFormat;
    }

    public int getFormat() {
        return format;
    }

    public int getType() {
        return type;
    }
}
