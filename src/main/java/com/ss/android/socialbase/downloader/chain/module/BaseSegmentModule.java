/*
 * A base for steps that move bytes. bind copies the task's info, task and settings out of the
 * DownloadContext, and subclasses use the helpers to skip finished tasks, build range headers,
 * connect, check the response and disk space, and close. Failures go through onError, which sets a
 * flag that isStopped reports, so a SegmentDownloader loop stops after its current read. Pause and
 * cancel from the chain are forwarded to the subclass's own pause and cancel.
 */
package com.ss.android.socialbase.downloader.chain.module;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.chain.Step;
import com.ss.android.socialbase.downloader.chain.step.DownloadContext;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DownloadRetrySchedulerImpl;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.DefaultHttpConnection;
import com.ss.android.socialbase.downloader.network.HttpConnection;
import com.ss.android.socialbase.downloader.network.IDownloadHttpService;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What a step that moves a task's bytes needs: the request, its response, the disk space check,
 * and a failure that stops the run.
 */
public abstract class BaseSegmentModule extends AbstractStep {
    protected DownloadInfo downloadInfo;
    protected DownloadTask downloadTask;
    protected DownloadSettings downloadSetting;
    /**
     * Set by onError and never cleared here; it is volatile so a reading thread sees it without
     * locking.
     */
    private volatile boolean failed;

    public abstract void cancel();

    public abstract void pause();

    public abstract void limitSpeed(long bytes, int mode);

    @Override
    public Step bind(DownloadContext context) {
        super.bind(context);
        downloadInfo = context.info;
        downloadTask = context.task;
        downloadSetting = context.storage;
        return this;
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onCancel() {
        cancel();
    }

    /** True once the run is paused, canceled or has failed. */
    public boolean isStopped() {
        return failed || shouldStop();
    }

    public void onError(BaseException e) {
        failed = true;
        // The flag is set before the handler hears the error, so a caller checking isStopped
        // afterward sees the stop.
        handler.handleError(e);
    }

    public void onBytesWritten() {
        handler.handleProgress();
    }

    /**
     * A task whose bytes are all on disk needs no request: the chain goes on (when proceed is
     * true) and the caller stops here.
     */
    protected boolean interceptChain(Chain chain, boolean proceed) {
        long size = downloadInfo.getSegmentMaxSize();
        // A non-positive max size means an unknown size, so the task is never treated as complete
        // here.
        if (size > 0 && downloadInfo.getCurrentOffset() >= size) {
            if (proceed) {
                chain.proceed();
            }
            return true;
        }
        return false;
    }

    protected List<HttpHeader> buildRequestHeaders(long start, long end, boolean range) {
        List<HttpHeader> headers = new ArrayList<>();
        // A whole-file request (start 0, end -1) gets no header; start 500 with end -1 gives
        // "bytes=500-", and start 0 with end 999 gives "bytes=0-999".
        if (range && (start > 0 || end >= 0)) {
            headers.add(new HttpHeader("Range", "bytes=" + start + "-" + (end >= 0 ? String.valueOf(end) : "")));
        }
        return headers;
    }

    protected HttpConnection createConnection(String url, List<HttpHeader> headers, long startOffset) {
        try {
            IDownloadHttpService service = DownloadAppContext.getHttpService();
            // A registered http service wins over the built-in connection. A failure is reported
            // through onError and returns null, which handleResponse and closeConnection both
            // accept.
            return service != null ? service.downloadWithConnection(url, headers) : new DefaultHttpConnection(url, headers);
        } catch (IOException e) {
            onError(new BaseException(BaseException.CODE_NETWORK, e));
            return null;
        }
    }

    /**
     * Reads the status and length of the response. A server that answers a range request with
     * the whole file makes the task start over on its next try.
     */
    protected void handleResponse(String url, long currentOffset, HttpConnection connection) {
        if (connection == null) {
            return;
        }
        try {
            int code = connection.getResponseCode();
            downloadInfo.setHttpStatusCode(code);
            // Any status outside 2xx fails the run with CODE_HTTP_BASE plus the status; 404 gives
            // CODE_HTTP_BASE + 404.
            if (code < 200 || code >= 300) {
                onError(new BaseException(BaseException.CODE_HTTP_BASE + code, "HTTP " + code + " for " + url));
                return;
            }
            // This is the absolute byte the request asked from: the task start plus the bytes
            // already written.
            long startOffset = downloadInfo.getStartOffset() + currentOffset;
            // A non-206 answer to a request from a non-zero start means the body begins at byte 0.
            // The partial file is deleted and the offset zeroed before the run fails.
            if (code != 206 && startOffset > 0) {
                downloadInfo.setCurrentOffset(0);
                downloadInfo.getTempFile().delete();
                onError(new BaseException(BaseException.CODE_NETWORK, "range not honoured for " + url));
                return;
            }
            long total = -1;
            String contentRange = connection.getResponseHeaderField("Content-Range");
            // "bytes 500-999/2000" gives a total of 2000, and "*" after the slash gives -1.
            // Otherwise Content-Length is used, which for a 206 is only the part's size.
            if (code == 206 && contentRange != null && contentRange.lastIndexOf('/') >= 0) {
                String size = contentRange.substring(contentRange.lastIndexOf('/') + 1).trim();
                total = "*".equals(size) ? -1 : Long.parseLong(size);
            } else {
                String length = connection.getResponseHeaderField("Content-Length");
                total = length == null ? -1 : Long.parseLong(length.trim());
            }
            handler.handleConnected(total);
            DownloadRetrySchedulerImpl.getInstance().scheduleRetryWhenHasTaskConnected();
        } catch (IOException | NumberFormatException e) {
            onError(new BaseException(BaseException.CODE_NETWORK, e));
        }
    }

    /** Fails the run when the folder has not room for the bytes still to come. */
    protected void checkSpace(long segmentMaxSize, long endOffset) {
        // A non-positive size means unknown, so there is nothing to check.
        if (segmentMaxSize <= 0) {
            return;
        }
        // These are the bytes still to come: a 10 MB max with 4 MB written needs 6 MB.
        long needed = segmentMaxSize - downloadInfo.getCurrentOffset();
        long usable = new File(downloadInfo.getSavePath()).getUsableSpace();
        // getUsableSpace gives 0 also for a path that does not exist; 0 is not treated as full.
        if (usable > 0 && usable < needed) {
            onError(new BaseException(BaseException.CODE_NO_SPACE, "need " + needed + " bytes, " + usable + " free"));
        }
    }

    protected void closeConnection(HttpConnection connection) {
        if (connection != null) {
            connection.end();
        }
    }
}
