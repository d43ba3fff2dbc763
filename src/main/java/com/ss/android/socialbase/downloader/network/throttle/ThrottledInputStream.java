/*
 * Wraps an InputStream and limits bulk reads to a fixed byte rate. configure splits one second
 * into slotCount slots of intervalMs and allows contentLength / slotCount bytes per slot. read
 * caps each request to what is left of the slot and, once the quota is reached, sleeps for the
 * rest of the slot, with timeCredit from slow slots shortening later sleeps. Other InputStream
 * calls go straight to the wrapped stream.
 */
package com.ss.android.socialbase.downloader.network.throttle;

import java.io.IOException;
import java.io.InputStream;

public class ThrottledInputStream extends InputStream {
    /**
     * Value given to configure; AdaptiveThrottledInputStream treats -1 as the signal for adaptive
     * mode.
     */
    protected long totalBytes;
    protected int slotCount = 40;
    protected volatile long intervalMs;
    private final InputStream source;
    protected long windowStartTime;
    private volatile long bytesPerSlot;
    private long slotBytesRead;
    /**
     * Milliseconds by which earlier slots ran past their interval, capped at 100.
     */
    private long timeCredit;

    public int readUnthrottled(byte[] b, int off, int len) throws IOException {
        // InputStream's default bulk read calls read() byte by byte, so both the slot quota and
        // the wrapped stream's own bulk read are skipped.
        return super.read(b, off, len);
    }

    public ThrottledInputStream(InputStream inputStream) {
        this.source = inputStream;
    }

    public void configure(long contentLength, int targetSpeedSlot) {
        this.totalBytes = contentLength;
        // A slot count outside 1 to 100 keeps the previous value, which is 40 by default.
        if (targetSpeedSlot >= 1 && targetSpeedSlot <= 100) {
            this.slotCount = targetSpeedSlot;
        }
        // Example: contentLength 4,000,000 and 40 slots give 25 ms slots of 100,000 bytes, about
        // one second for the whole content. A length of 0, of -1 or below slotCount gives a quota
        // of 0 or less, which turns throttling off.
        this.intervalMs = (long) (1000 / this.slotCount);
        this.bytesPerSlot = contentLength / ((long) this.slotCount);
    }

    @Override
    public int available() throws IOException {
        return this.source.available();
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }

    @Override
    public synchronized void mark(int readlimit) {
        this.source.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.source.markSupported();
    }

    @Override
    public int read() throws IOException {
        return this.source.read();
    }

    @Override
    public synchronized void reset() throws IOException {
        this.source.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return this.source.skip(byteCount);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.bytesPerSlot <= 0) {
            return this.source.read(b, off, len);
        }
        // The first throttled read opens the first slot.
        if (this.windowStartTime == 0) {
            this.windowStartTime = System.currentTimeMillis();
        }
        long toRead = (long) len;
        long perSlot = this.bytesPerSlot;
        long slotRead = this.slotBytesRead;
        // Example: with 90,000 of a 100,000-byte slot used, a 16,384-byte request is trimmed to
        // 10,000.
        if (perSlot - slotRead > 0 && toRead > perSlot - slotRead) {
            toRead = perSlot - slotRead;
        }
        int read = this.source.read(b, off, (int) toRead);
        // End of stream (-1) adds nothing to the slot count.
        if (read != -1) {
            this.slotBytesRead += (long) read;
        }
        // Once a slot's quota is used up, sleep for the rest of the slot, offset by time earned on slow slots
        if (this.slotBytesRead >= this.bytesPerSlot) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - this.windowStartTime;
            this.windowStartTime = currentTimeMillis;
            // Example with 25 ms slots: a slot finished in 10 ms leaves 15 ms, and with 5 ms of
            // credit the sleep is 10 ms and the credit clears. A slot that took 40 ms adds 15 ms
            // of credit and does not sleep.
            long remaining = this.intervalMs - elapsed;
            if (remaining > 0) {
                long credit = this.timeCredit;
                if (remaining > credit) {
                    long sleepMs = remaining - credit;
                    this.timeCredit = 0;
                    if (sleepMs > 0) {
                        // Moving the slot start past the sleep makes the next slot's elapsed time
                        // count from when reading resumes.
                        this.windowStartTime += sleepMs;
                        try {
                            Thread.sleep(sleepMs);
                        } catch (InterruptedException e) {
                            throw new IOException(e);
                        }
                    }
                } else {
                    this.timeCredit = credit - remaining;
                }
            } else if (remaining < 0) {
                this.timeCredit += -remaining;
                if (this.timeCredit > 100) {
                    this.timeCredit = 100;
                }
            }
            this.slotBytesRead = 0;
        }
        return read;
    }
}
