/*
 * Describes one loaded resource as a mutable bean. The source Uri is fixed at construction. Every
 * other field starts unset (null, or 0 for version) and is filled through setters. No accessor
 * copies, checks or derives anything, so the lists, JSON objects and stream are shared with
 * whoever set them. ResourceInfo extends it with a loader name, channel and bundle.
 */
package com.bytedance.lynx.hybrid.resource.model;

import android.net.Uri;
import java.io.InputStream;
import java.util.List;
import org.json.JSONObject;

/**
 * A loaded resource as the hybrid resource loader describes it: where it came from, its file,
 * how it was fetched and its result.
 */
public class CommandHandler {
    /**
     * Final and set only by the constructor, so it can't change later; it is null if the caller
     * passed null.
     */
    private final Uri source;
    private String filePath;
    private String type;
    private String from;
    private String cacheState;
    /**
     * A primitive long, so an unset version reads as 0 rather than null.
     */
    private long version;
    private String fetcher;
    /**
     * fetcher holds a single name and fetchers a list. They are stored independently, and nothing
     * keeps them in step.
     */
    private List<String> fetchers;
    /**
     * Typed Object, so any config can be stored here; getConfig's callers must cast the value
     * themselves.
     */
    private Object config;
    private String errorInfo;
    private JSONObject extra;
    private String status;
    private JSONObject performance;
    private JSONObject metrics;
    private String cacheKey;
    /**
     * The stream is only held here: this class never opens, reads or closes it, so closing is left
     * to the code that reads it.
     */
    private InputStream inputStream;

    public CommandHandler(Uri source) {
        this.source = source;
    }

    public Uri getSource() { return source; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getCacheState() { return cacheState; }
    public void setCacheState(String cacheState) { this.cacheState = cacheState; }
    public long getVersion() { return version; }
    public void setVersion(long version) { this.version = version; }
    public String getFetcher() { return fetcher; }
    public void setFetcher(String fetcher) { this.fetcher = fetcher; }
    public List<String> getFetchers() { return fetchers; }
    public void setFetchers(List<String> fetchers) { this.fetchers = fetchers; }
    public Object getConfig() { return config; }
    public void setConfig(Object config) { this.config = config; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
    public JSONObject getExtra() { return extra; }
    public void setExtra(JSONObject extra) { this.extra = extra; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public JSONObject getPerformance() { return performance; }
    public void setPerformance(JSONObject performance) { this.performance = performance; }
    public JSONObject getMetrics() { return metrics; }
    public void setMetrics(JSONObject metrics) { this.metrics = metrics; }
    public String getCacheKey() { return cacheKey; }
    public void setCacheKey(String cacheKey) { this.cacheKey = cacheKey; }
    public InputStream getInputStream() { return inputStream; }
    public void setInputStream(InputStream inputStream) { this.inputStream = inputStream; }
}
