package com.ss.android.ttve.nativePort;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the values the native side packed into a byte array, one after another, in the byte order
 * of the device.
 */
public class BufferReader {
    private final ByteBuffer buffer;

    public BufferReader(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder());
    }

    public int readInt() {
        return buffer.getInt();
    }

    public float readFloat() {
        return buffer.getFloat();
    }
}
