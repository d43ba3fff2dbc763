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

    /** A bool of the native side: one byte, true when not zero. */
    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    /** The next length bytes as UTF-8 text. */
    public String readString(int length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
