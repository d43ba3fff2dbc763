package com.ss.android.socialbase.downloader.exception;

/**
 * A failed download: an error code and the cause. Codes 1000-1099 are the downloader's own,
 * HTTP statuses are 2000 plus the status.
 */
public class BaseException extends Exception {
    public static final int CODE_UNKNOWN = 1000;
    public static final int CODE_NETWORK = 1023;
    public static final int CODE_IO = 1024;
    public static final int CODE_NO_SPACE = 1006;
    public static final int CODE_LENGTH_MISMATCH = 1027;
    public static final int CODE_HTTP_BASE = 2000;

    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public BaseException(int errorCode, Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Network failures and server errors (5xx) may pass on a later try; the rest will not. */
    public boolean isRetryable() {
        return errorCode == CODE_NETWORK || errorCode >= CODE_HTTP_BASE + 500 && errorCode < CODE_HTTP_BASE + 600;
    }
}
