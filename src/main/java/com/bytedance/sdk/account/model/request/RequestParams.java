package com.bytedance.sdk.account.model.request;

/** What a request api call sends. */
public class RequestParams {
}
