package com.ss.android.socialbase.downloader.model;

import com.ss.android.socialbase.downloader.constants.DownloadConstants;

import java.io.File;

/**
 * One download: where it comes from and goes to, and how far it has got. The bytes go to a
 * temporary file beside the target until the task has finished. Offsets are relative to
 * startOffset; endOffset -1 means "to the end of the resource".
 */
public class DownloadInfo {
    private final int id;
    private final String url;
    private final String savePath;
    private volatile String name;
    private volatile int status;
    private volatile long currentOffset;
    private long startOffset;
    private long endOffset = -1;
    private volatile long totalBytes = -1;
    private long verifyOffset;
    private String requestHeaders;
    private int notificationVisibility;
    private boolean notificationHidden;
    private int retryCount;
    private int maxRetryCount;
    private int errorCode;
    private volatile String tag;
    /** The status the server answered last, 0 before; how long the last run took, in ms. */
    private volatile int httpStatusCode;
    private volatile long downloadTime;
    private java.util.List<String> backupUrls;
    private long netSpeedLimit;

    public DownloadInfo(String url, String savePath, String name) {
        this.url = url;
        this.savePath = savePath;
        this.name = name;
        this.id = buildId(url, savePath);
    }

    /** A task is known by its url and folder, so the same file asked for twice is one task. */
    public static int buildId(String url, String savePath) {
        int id = (url + "|" + savePath).hashCode() & 0x7fffffff;
        return id == 0 ? 1 : id;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    /** The id, name, folder and file path as the app's code asks for them. */
    public int i() {
        return id;
    }

    public String j() {
        return name;
    }

    public String m() {
        return savePath;
    }

    public String p() {
        return getTargetFile().getPath();
    }

    /** The file now goes by name (the app renamed it). */
    public void d(String name) {
        this.name = name;
    }

    public File getTargetFile() {
        return new File(savePath, name);
    }

    public File getTempFile() {
        return new File(savePath, name + DownloadConstants.TEMP_FILE_SUFFIX);
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public java.util.List<String> getBackupUrls() {
        return backupUrls;
    }

    public void setBackupUrls(java.util.List<String> backupUrls) {
        this.backupUrls = backupUrls;
    }

    public long getNetSpeedLimit() {
        return netSpeedLimit;
    }

    public void setNetSpeedLimit(long netSpeedLimit) {
        this.netSpeedLimit = netSpeedLimit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    /** The bytes downloaded so far. */
    public long getCurBytes() {
        return currentOffset;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /** The bytes this task's segment holds, or -1 while the length is not known. */
    public long getSegmentMaxSize() {
        if (endOffset >= 0) {
            return endOffset - startOffset + 1;
        }
        return totalBytes < 0 ? -1 : totalBytes - startOffset;
    }

    /** The absolute position of the segment's last byte, or -1 while the length is not known. */
    public long getEndPosition() {
        if (endOffset >= 0) {
            return endOffset;
        }
        return totalBytes < 0 ? -1 : totalBytes - 1;
    }

    public long getVerifyOffset() {
        return verifyOffset;
    }

    public void setVerifyOffset(long verifyOffset) {
        this.verifyOffset = verifyOffset;
    }

    public String getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public int getNotificationVisibility() {
        return notificationVisibility;
    }

    public void setNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
    }

    public boolean isNotificationHidden() {
        return notificationHidden;
    }

    public void setNotificationHidden(boolean notificationHidden) {
        this.notificationHidden = notificationHidden;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
