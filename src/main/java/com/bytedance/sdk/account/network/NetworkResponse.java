package com.bytedance.sdk.account.network;

import org.json.JSONObject;

/** The answer to one passport request: the url asked, the request, the answer's json (null if none came). */
public class NetworkResponse {
    public String url;
    public RequestParams request;
    public JSONObject json;
    public long expiresAt;
}
