package com.bytedance.pia.core.utils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parts of a page URI that routes match on. */
public final class UriUtils {
    private UriUtils() {
    }

    /** The folders of the path, as a new list the caller may change; e.g. /a/b/c.html gives [a, b]. */
    public static List<String> getPathSegments(Uri uri) {
        List<String> segments = new ArrayList<>(uri.getPathSegments());
        if (!segments.isEmpty()) {
            segments.remove(segments.size() - 1);
        }
        return segments;
    }

    /** The parts of the file name, split at dots; e.g. /a/b/c.html gives [c, html]. */
    public static List<String> getLastSegments(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last == null || last.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(last.split("\\.")));
    }
}
