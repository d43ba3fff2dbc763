// Stand-in for the network library's url splitter; no registry serves it.
package com.bytedance.frameworks.baselib.network.http.f;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import okhttp3.HttpUrl;

public final class l {

    private l() {
    }

    /**
     * Splits url into its scheme-host-port prefix and its path, and puts its query parameters into
     * queries when given: names decoded, values as they stand in url (still url-encoded). A url that does not parse gives
     * IllegalArgumentException.
     */
    public static Pair<String, String> a(String url, Map<String, String> queries) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        boolean defaultPort = parsed.port() == HttpUrl.defaultPort(parsed.scheme());
        String prefix = parsed.scheme() + "://" + parsed.host() + (defaultPort ? "" : ":" + parsed.port());
        String query = parsed.encodedQuery();
        if (queries != null && query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                try {
                    name = URLDecoder.decode(name, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                queries.put(name, eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return new Pair<>(prefix, parsed.encodedPath());
    }
}
