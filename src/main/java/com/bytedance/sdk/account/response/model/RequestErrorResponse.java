/*
 * Error record for a failed request, holding its method, path, retry and timing details, tag,
 * extra text and, optionally, its params.
 */
package com.bytedance.sdk.account.response.model;

import java.util.Map;

public class RequestErrorResponse extends ErrorResponse {
    public String body;
    public int delay;
    public int errorCode;
    public String extra;
    public String hint;
    public String label;
    public String method;
    public String path;
    public Map params;
    public String prefix;
    public int requestType = -1;
    public int retries;
    public String tag;
    public int timeout;
    public String title;

    public RequestErrorResponse(String method, String path, int errorCode, int retries, String hint, int requestType, int delay, String tag, String extra) {
        // errorCode is stored both as the base requestCode and in its own field.
        super(errorCode);
        this.method = method;
        this.path = path;
        this.errorCode = errorCode;
        // timeout and prefix get fixed starting values that no constructor argument can change.
        this.timeout = 30;
        this.prefix = "";
        this.retries = retries;
        this.hint = hint;
        this.delay = delay;
        this.tag = tag;
        this.extra = extra;
        this.requestType = requestType;
    }

    public RequestErrorResponse(String method, String path, int errorCode, int retries, String hint, int requestType, int delay, String tag, String extra, Map params) {
        this(method, path, errorCode, retries, hint, requestType, delay, tag, extra);
        // params stays null when the shorter constructor is used.
        this.params = params;
    }
}
