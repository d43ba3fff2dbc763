/*
 * Downloads a task's remaining byte range over one HTTP connection as a single segment of a
 * download chain. execute returns early if the chain intercepts or the task is stopped; otherwise
 * downloadSegment builds range headers, opens the connection, checks the response and free space,
 * then hands the connection to a SegmentDownloader. The connection is closed afterwards and the
 * chain proceeds. cancel, pause and limitSpeed act on the SegmentDownloader once it exists, and
 * otherwise on the connection.
 */
package com.ss.android.socialbase.downloader.singlesegment;

import com.ss.android.socialbase.downloader.chain.SegmentDownloader;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.chain.module.BaseSegmentModule;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.bridge.DownloadUtils;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.HttpConnection;
import com.ss.android.socialbase.downloader.network.ThrottleableConnection;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.log.DownloadLogger;

import java.util.List;

public class SingleSegmentModule extends BaseSegmentModule {
    /**
     * Set by downloadSegment and read by cancel, pause and limitSpeed; null until the connection
     * is created.
     */
    private HttpConnection connection;

    private SegmentDownloader segmentDownloader;

    private void downloadSegment() {
        String url = downloadInfo.getUrl();

        long currentOffset = DownloadUtils.getCurrentOffset(downloadInfo);

        // Re-request some bytes before the current offset so the response can be verified
        int verifyResponseFileLength = downloadSetting.optInt("verify_response_pre_file_length");
        // The rewind applies only when the progress exceeds the setting. For example, offset 1000
        // with a setting of 100 records a verify offset of 1000 and resumes at 900.
        if (verifyResponseFileLength > 0 && verifyResponseFileLength < DownloadConstants.MAX_VERIFY_PRE_FILE_LENGTH) {
            if (currentOffset > verifyResponseFileLength) {
                downloadInfo.setVerifyOffset(currentOffset);
                currentOffset = currentOffset - verifyResponseFileLength;
                downloadInfo.setCurrentOffset(currentOffset);
            }
        }

        // Absolute byte position: the task's start offset plus the progress within it.
        long startOffset = downloadInfo.getStartOffset() + currentOffset;
        List<HttpHeader> httpHeaders = buildRequestHeaders(startOffset, downloadInfo.getEndOffset(), true);
        Chain.headerInterceptor.intercept(httpHeaders);
        downloadInfo.setRequestHeaders(httpHeaders.toString());
        connection = createConnection(url, httpHeaders, startOffset);
        if (isStopped()) {
            return;
        }
        handleResponse(url, currentOffset, connection);
        long segmentMaxSize = downloadInfo.getSegmentMaxSize();
        long endOffset = downloadInfo.getEndPosition();
        checkSpace(segmentMaxSize, endOffset);
        if (isStopped()) {
            return;
        }
        // Passes the bytes left from the possibly rewound offset, so any re-requested verify bytes
        // are counted.
        segmentDownloader = new SegmentDownloader(downloadTask, connection, startOffset, segmentMaxSize - currentOffset, this);
        segmentDownloader.start();
    }


    @Override
    public void cancel() {
        // Before the downloader exists, only the connection can be acted on.
        if (segmentDownloader != null) {
            segmentDownloader.cancel();
        } else {
            closeConnection(connection);
        }
    }

    @Override
    public void limitSpeed(long bytes, int mode) {
        // Any value other than the default 1 throttles at the connection, if it supports it;
        // otherwise the downloader limits speed.
        if (DownloadSettings.obtain(downloadInfo.getId()).optInt("use_default_throttle_speed", 1) != 1) {
            if (connection != null && connection instanceof ThrottleableConnection) {
                try {
                    ((ThrottleableConnection) connection).setThrottleNetSpeed(bytes);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (segmentDownloader != null) {
                segmentDownloader.limitSpeed(bytes, mode);
            }
        }
    }

    @Override
    public void execute(Chain chain) {
        if (DownloadLogger.isEnabled()) {
            DownloadLogger.log("DownloadSingleSegmentModule", downloadInfo.getId(), "proceed", "Run");
        }
        if (interceptChain(chain, true) || isStopped()) {
            return;
        }
        try {
            downloadSegment();
        } finally {
            // Closes the connection even when downloadSegment throws; chain.proceed is then
            // skipped.
            closeConnection(connection);
        }
        chain.proceed();
    }

    @Override
    public void pause() {
        if (segmentDownloader != null) {
            segmentDownloader.pause();
        } else {
            closeConnection(connection);
        }
    }
}
