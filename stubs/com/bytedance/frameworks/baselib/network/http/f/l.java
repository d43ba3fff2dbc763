// Stand-in for the network library's url splitter; no registry serves it.
package com.bytedance.frameworks.baselib.network.http.f;

import android.util.Pair;

import java.util.Map;

import okhttp3.HttpUrl;

public final class l {

    private l() {
    }

    /**
     * Splits url into its scheme-host-port prefix and its path, and puts its query parameters
     * (decoded) into queries when given. A url that does not parse gives IllegalArgumentException.
     */
    public static Pair<String, String> a(String url, Map<String, String> queries) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        boolean defaultPort = parsed.port() == HttpUrl.defaultPort(parsed.scheme());
        String prefix = parsed.scheme() + "://" + parsed.host() + (defaultPort ? "" : ":" + parsed.port());
        if (queries != null) {
            for (int k = 0; k < parsed.querySize(); k++) {
                String value = parsed.queryParameterValue(k);
                queries.put(parsed.queryParameterName(k), value == null ? "" : value);
            }
        }
        return new Pair<>(prefix, parsed.encodedPath());
    }
}
