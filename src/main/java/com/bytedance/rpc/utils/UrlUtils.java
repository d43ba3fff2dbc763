package com.bytedance.rpc.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Url building for the RPC layer: query strings onto a base and a path joined in front of the
 * query part.
 */
public final class UrlUtils {

    /** The type of a body that carries no serialized param. */
    public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    private UrlUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Appends the queries to url, after "?" or, when url has a query already, after "&". Entries
     * with an empty name are left out; with encode, names and values are url-encoded.
     */
    public static String buildUrl(String url, Map<String, String> queries, boolean encode) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        if (queries == null || queries.isEmpty()) {
            return sb.toString();
        }
        boolean hasQuery = sb.indexOf("?") >= 0;
        for (Map.Entry<String, String> entry : queries.entrySet()) {
            if (isEmpty(entry.getKey())) {
                continue;
            }
            char last = sb.length() == 0 ? 0 : sb.charAt(sb.length() - 1);
            if (!hasQuery) {
                sb.append('?');
                hasQuery = true;
            } else if (last != '?' && last != '&') {
                sb.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append(encode ? encode(entry.getKey()) : entry.getKey()).append('=')
                    .append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    /**
     * Puts path between the host part of url and its query: joinPath("/a/b", "http://h?x=1")
     * gives "http://h/a/b?x=1". An absolute path (with a scheme) takes url's query only.
     */
    public static String joinPath(String path, String url) {
        if (url == null) {
            url = "";
        }
        if (isEmpty(path)) {
            return url;
        }
        int q = url.indexOf('?');
        String base = q >= 0 ? url.substring(0, q) : url;
        String query = q >= 0 ? url.substring(q) : "";
        if (path.contains("://")) {
            return path + query;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1) + query;
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path + query;
        }
        return base + path + query;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
