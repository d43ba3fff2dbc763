/*
 * start() runs one blocking copy loop. It opens the connection's stream, seeks the temporary file
 * to this segment's place, and writes reads of up to 8 KB until the length is reached, the stream
 * ends, or a stop is seen. pause and cancel only set a flag that the loop checks between reads.
 * The module's isStopped covers failures and run-level stops. Progress goes to the module every 64
 * KB and once more at the end.
 */
package com.ss.android.socialbase.downloader.chain;

import com.ss.android.socialbase.downloader.chain.module.BaseSegmentModule;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.network.HttpConnection;
import com.ss.android.socialbase.downloader.network.throttle.ThrottledInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Copies a response body into the task's temporary file at its offset, and moves the offset on
 * with every write. It stops at the segment's length, on pause or cancel, or at a failure.
 */
public class SegmentDownloader {
    /**
     * Progress is reported at most once per 64 KB written, not on every read.
     */
    private static final long PROGRESS_STEP_BYTES = 64 * 1024;

    private final DownloadInfo info;
    private final HttpConnection connection;
    private final long startOffset;
    private final long length;
    private final BaseSegmentModule module;
    private volatile boolean stopped;
    private volatile InputStream input;

    public SegmentDownloader(DownloadTask task, HttpConnection connection, long startOffset, long length, BaseSegmentModule module) {
        this.info = task.getDownloadInfo();
        this.connection = connection;
        this.startOffset = startOffset;
        this.length = length;
        this.module = module;
    }

    public void start() {
        long written = 0;
        long reported = 0;
        try (RandomAccessFile file = new RandomAccessFile(info.getTempFile(), "rw")) {
            input = connection.getInputStream();
            // File positions are relative to the task's start offset: a task start of 1000 and a
            // segment start of 1500 seek to 500.
            file.seek(startOffset - info.getStartOffset());
            byte[] buffer = new byte[8192];
            while (!stopped && !module.isStopped() && (length < 0 || written < length)) {
                // The loop never reads past the segment; with 100 bytes left, it asks for 100. A
                // negative length reads to the end of the stream.
                int max = length < 0 ? buffer.length : (int) Math.min(buffer.length, length - written);
                int read = input.read(buffer, 0, max);
                if (read < 0) {
                    break;
                }
                file.write(buffer, 0, read);
                written += read;
                // The offset moves after each write, so a stop leaves it equal to the bytes on
                // disk.
                info.setCurrentOffset(startOffset - info.getStartOffset() + written);
                if (written - reported >= PROGRESS_STEP_BYTES) {
                    reported = written;
                    module.onBytesWritten();
                }
            }
        } catch (IOException e) {
            // An IOException after a stop is not reported, and the return skips the final progress
            // call.
            if (!stopped && !module.isStopped()) {
                module.onError(new BaseException(BaseException.CODE_NETWORK, e));
            }
            return;
        }
        // When the total is unknown, a natural end fixes it at the task start plus the current
        // offset.
        if (info.getTotalBytes() < 0 && !stopped && !module.isStopped()) {
            info.setTotalBytes(info.getStartOffset() + info.getCurrentOffset());
        }
        module.onBytesWritten();
    }

    public void pause() {
        stopped = true;
    }

    public void cancel() {
        stopped = true;
    }

    public void limitSpeed(long bytes, int mode) {
        InputStream stream = input;
        if (stream instanceof ThrottledInputStream) {
            ((ThrottledInputStream) stream).configure(bytes, mode);
        }
    }
}
