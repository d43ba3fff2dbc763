/*
 * Maps URIs to page names using rules registered with addRoute. Each rule is split into path
 * tokens and stored in a TokenTrie whose "*" token matches any single segment; getPageName matches
 * a URI's tokens against it and builds a name from the segments and query values the matched rule
 * marks. Results are kept in a 16-entry LRU cache that every addRoute clears, since a new rule can
 * change earlier answers.
 */
package com.bytedance.pia.core.internal;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.pia.core.utils.UriUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PageRouter {

    private final TokenTrie<String, Route> routes;
    private final LruCache2<Uri, String> pageNameCache;

    public PageRouter() {
        routes = new TokenTrie<>("*");
        pageNameCache = new LruCache2<>(16);
    }

    public String getPageName(Uri uri) {
        // Only non-empty names are ever cached, so misses and null results are recomputed on each
        // call.
        String cachedPageName = pageNameCache.get(uri);
        if (!TextUtils.isEmpty(cachedPageName)) {
            return cachedPageName;
        }

        Route originRoute = Route.parse(uri);
        if (originRoute == null) {
            return null;
        }
        Route matchedRoute = routes.match(originRoute.pathSegments);
        if (matchedRoute == null) {
            return null;
        }

        try {
            String pageName;
            StringBuilder sb = new StringBuilder("pia_page");
            for (int i = 0; i < originRoute.pathSegments.size(); i++) {
                String rule = matchedRoute.pathSegments.get(i);
                // A "^" rule segment copies the URI's own segment into the name; e.g. a "^*" rule
                // segment against "detail" adds "/detail", while a plain "*" matches but adds
                // nothing.
                if (rule.startsWith("^")) {
                    sb.append("/").append(originRoute.pathSegments.get(i));
                }
            }
            if (matchedRoute.queryNames != null) {
                for (String key : matchedRoute.queryNames) {
                    String queryValue = uri.getQueryParameter(key);
                    if (!TextUtils.isEmpty(queryValue)) {
                        sb.append("/").append(queryValue);
                    }
                }
            }
            pageName = sb.toString();
            // Returns null when no marked segment or query value contributed to the name.
            if (!pageName.equals("pia_page")) {
                pageNameCache.put(uri, pageName);
                return pageName;
            } else {
                return null;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public boolean addRoute(String rule) {
        if (TextUtils.isEmpty(rule)) {
            return false;
        }

        // The scheme prefix lets a host-relative rule parse as an absolute URI; "^" is then
        // stripped before insertion so the trie matches the bare token.
        Route route = Route.parse(Uri.parse("https://" + rule));
        if (route == null) {
            return false;
        }

        List<String> pathSegments = new ArrayList<>();
        for (String segment : route.pathSegments) {
            if (segment.startsWith("^")) {
                segment = segment.substring(1);
            }
            pathSegments.add(segment);
        }
        routes.insert(pathSegments, route);
        pageNameCache.clear();
        return true;
    }

    private static class Route {
        final List<String> pathSegments;
        final List<String> queryNames;

        Route(List<String> pathSegments, List<String> queryNames) {
            this.pathSegments = pathSegments;
            this.queryNames = queryNames;
        }

        static Route parse(Uri uri) {
            List<String> pathSegments = UriUtils.getPathSegments(uri);
            if (pathSegments.isEmpty()) {
                return null;
            }
            pathSegments.add("/");
            pathSegments.addAll(UriUtils.getLastSegments(uri));
            Set<String> queryNames = uri.getQueryParameterNames();
            if (queryNames.isEmpty()) {
                return new Route(pathSegments, null);
            }
            Route route = new Route(pathSegments, new ArrayList<>(queryNames));
            return route;
        }
    }

}
