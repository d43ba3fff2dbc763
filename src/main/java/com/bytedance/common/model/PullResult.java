/*
 * Built either empty or from the two request kinds, then filled in by chained setters that return
 * this.
 */
package com.bytedance.common.model;

/**
 * Whether a pull may go to the server and for which kinds, and how a request ended.
 */
public class PullResult {

    private boolean canRequest;
    private boolean needRequestRedBadge;
    private boolean needRequestLocalPush;
    private int code;
    private int result;
    private int errorCode;
    /**
     * Starts as "", so getMessage is non-null unless the constructor or setMessage is passed null.
     */
    private String message = "";
    private long requestTime;

    public PullResult() {
    }

    public PullResult(boolean needRequestRedBadge, boolean needRequestLocalPush, String message) {
        this.needRequestRedBadge = needRequestRedBadge;
        this.needRequestLocalPush = needRequestLocalPush;
        // True when at least one kind is needed, e.g. (false, true, msg) gives true and (false,
        // false, msg) gives false.
        this.canRequest = needRequestRedBadge || needRequestLocalPush;
        this.message = message;
    }

    public boolean canRequest() {
        return canRequest;
    }

    public boolean needRequestRedBadge() {
        return needRequestRedBadge;
    }

    public boolean needRequestLocalPush() {
        return needRequestLocalPush;
    }

    public int getCode() {
        return code;
    }

    public PullResult setCode(int code) {
        this.code = code;
        return this;
    }

    public PullResult setResult(int result) {
        this.result = result;
        return this;
    }

    public PullResult setErrorCode(int errorCode) {
        // The error code also replaces code, so getCode reports it until a later setCode
        // overwrites it.
        this.errorCode = errorCode;
        this.code = errorCode;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PullResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Unlike the other setters, it returns nothing, so it cannot be chained.
     */
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
