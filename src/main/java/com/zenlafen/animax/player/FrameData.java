/*
 * Holds one frame's byte buffer together with two lists of integer indices and drawable items. The
 * buffer stays null until setBuffer is called.
 */
package com.zenlafen.animax.player;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class FrameData {
    private ByteBuffer buffer;
    private ArrayList<Integer> indices;
    private ArrayList<ShadowRoundRectDrawable> items;

    public FrameData() {
        MethodCollector.i(36048);
        this.indices = new ArrayList<>();
        this.items = new ArrayList<>();
        MethodCollector.o(36048);
    }

    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Returns the list that this object holds, so callers add items to it in place; the same holds
     * for getIndices.
     */
    public ArrayList<ShadowRoundRectDrawable> getItems() {
        return this.items;
    }

    public ArrayList<Integer> getIndices() {
        return this.indices;
    }
}
