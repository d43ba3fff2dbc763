package com.bytedance.bdturing.query;

import android.app.Activity;

/**
 * Starts a verify query: the page path, then the query type every verify page reads.
 */
public final class QueryStringBuilder {
    private QueryStringBuilder() {
    }

    public static StringBuilder createQueryBuilder(int queryType, String path, Activity activity) {
        StringBuilder sb = new StringBuilder(path == null ? "" : path);
        sb.append("?type=").append(queryType);
        return sb;
    }
}
