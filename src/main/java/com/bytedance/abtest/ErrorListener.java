package com.bytedance.abtest;

/**
 * Fetches the experiment configuration at url; returns the response body, or null when it fails.
 */
public interface ErrorListener {
    String request(String url);
}
