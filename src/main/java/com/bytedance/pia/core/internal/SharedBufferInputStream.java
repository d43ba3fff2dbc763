/*
 * Lets several readers consume one source InputStream independently: bytes are pulled lazily into
 * a growable array held by a reference-counted SharedBuffer, and each stream (the first and every
 * fork) keeps its own position and mark over that array. Reads lock on the shared buffer, top it
 * up to the needed length, then copy from it. Closing a stream releases its reference once, and
 * the source is closed and the array dropped only when the count reaches zero.
 */
package com.bytedance.pia.core.internal;

import java.io.IOException;
import java.io.InputStream;

/**
 * 内部缓存的输入流（多个流可通过 fork 共享同一份缓冲）
 */
public class SharedBufferInputStream extends InputStream {

    private final SharedBuffer buffer;
    private int position = 0;
    private int markPosition = 0;
    private boolean closed = false;

    private SharedBufferInputStream(SharedBuffer buffer) {
        this.buffer = buffer;
    }

    public SharedBufferInputStream(InputStream inputStream) {
        this(inputStream, 8 * 1024);
    }

    public SharedBufferInputStream(InputStream inputStream, int bufferSize) {
        this(new SharedBuffer(inputStream, bufferSize).acquire());
    }

    /**
     * A fork starts at position 0, so it replays every byte already buffered, whatever the parent
     * has read.
     */
    public SharedBufferInputStream fork() {
        synchronized (buffer) {
            return new SharedBufferInputStream(buffer.acquire());
        }
    }

    @Override
    public int available() throws IOException {
        synchronized (buffer) {
            // Counts buffered bytes plus what the source reports ready, minus this reader's
            // offset; e.g. 100 buffered, 50 ready and position 30 give 120.
            return buffer.getAvailable() - position;
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (buffer) {
            // The flag keeps a repeated close from releasing this stream's reference twice.
            if (closed) {
                return;
            }
            closed = true;
            buffer.release();
        }
    }

    @Override
    public void mark(int readLimit) {
        // readLimit is ignored because the buffer never discards bytes, so any marked position
        // stays reachable.
        markPosition = position;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read() {
        synchronized (buffer) {
            buffer.ensureBuffered(position + 1);
            if (position >= buffer.count) {
                return -1;
            }
            return buffer.data[position++] & 0xFF;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        synchronized (buffer) {
            if (b == null) {
                throw new NullPointerException();
            } else if (off < 0 || len < 0 || len > b.length - off) {
                throw new IndexOutOfBoundsException();
            }
            int canReadBytes = Math.min(b.length - off, len);
            buffer.ensureBuffered(position + canReadBytes);
            int availableBytes = buffer.count - position;
            // A zero-length request returns 0 instead of -1, even at end of stream.
            if (availableBytes <= 0 && canReadBytes > 0) {
                return -1;
            }
            int readBytes = Math.min(availableBytes, canReadBytes);
            System.arraycopy(buffer.data, position, b, off, readBytes);
            position += readBytes;
            return readBytes;
        }
    }

    @Override
    public void reset() {
        position = markPosition;
    }

    /**
     * 带引用计数的共享缓冲
     */
    private static class SharedBuffer {

        private final InputStream inputStream;
        public byte[] data;
        public int count = 0;
        private int refCount = 0;

        SharedBuffer(InputStream inputStream, int bufferSize) {
            this.inputStream = inputStream;
            data = new byte[bufferSize];
        }

        public int getAvailable() throws IOException {
            return count + inputStream.available();
        }

        public void ensureBuffered(int minBytes) {
            try {
                if (data == null) {
                    throw new IOException("The stream has been closed!");
                }

                // Check whether to extend the buffer size.
                if (minBytes > data.length) {
                    // Grows to double the length or to minBytes, whichever is larger; e.g. length
                    // 8192 with minBytes 9000 becomes 16384, with minBytes 20000 becomes 20000.
                    byte[] tmp = new byte[Math.max(data.length * 2, minBytes)];
                    System.arraycopy(data, 0, tmp, 0, data.length);
                    data = tmp;
                }

                // Try to read more data.
                while (count < minBytes) {
                    // Reads at most 1024 bytes per call and stops early at end of stream, so count
                    // can stay below minBytes.
                    int readBytes = Math.min(data.length - count, 1024);
                    int n = inputStream.read(data, count, readBytes);
                    if (n == -1) {
                        break;
                    }
                    count += n;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        public SharedBuffer acquire() {
            refCount += 1;
            return this;
        }

        public void release() throws IOException {
            refCount -= 1;
            if (refCount <= 0) {
                inputStream.close();
                data = null;
            }
        }

        // 不声明受检异常，原样抛出（包括 IOException）
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
