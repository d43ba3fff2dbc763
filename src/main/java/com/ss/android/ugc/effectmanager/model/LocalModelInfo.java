/*
 * Describes a local model file by name, version, size and md5. An instance from fromFile holds a
 * file URI, and each getter fills its field on first read by parsing the file name, or the whole
 * path for the version, then keeps the result. A non-empty value stored through a setter, or a
 * size other than -1, is returned without parsing. An instance from the public constructor has no
 * URI, so its getters return only what setters stored.
 */
package com.ss.android.ugc.effectmanager.model;

import android.net.Uri;

import com.ss.android.ugc.effectmanager.common.ModelFileUtils;

import java.io.File;

public class LocalModelInfo {

    @Override
    public String toString() {
        // Built from the getters, so printing an instance can trigger parsing of the URI.
        return "LocalModelInfo{" +
                "name=" + getName() +
                "\'" + ",version=" + getVersion() +
                "\'" + ",size=" + getSize() +
                "\'" + ",md5=" + getMd5() +
                '\'' +
                '}';
    }

    private LocalModelInfo(final Uri uri) {
        this.uri = uri;
    }

    public LocalModelInfo() {
        this.uri = null;
    }

    public String getName() {
        // An empty name counts as unset, so a parse that yields an empty name is retried on every
        // call.
        if (name == null || name.isEmpty()) {
            if (uri != null) {
                String path = uri.getPath();
                name = ModelFileUtils.parseName(new File(path).getName());
            }
        }
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getVersion() {
        if (version == null || version.isEmpty()) {
            if (uri != null) {
                final String path = uri.getPath();
                version = parseVersion(path);
            }
        }
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public int getSize() {
        // -1 is the unset marker, so a parsed size of -1 triggers a fresh parse on each call.
        if (size == -1) {
            if (uri != null) {
                final String path = uri.getPath();
                size = ModelFileUtils.parseSize(new File(path).getName());
            }
        }
        return size;
    }

    public void setSize(final int size) {
        this.size = size;
    }

    public String getMd5() {
        if (md5 == null || md5.isEmpty()) {
            if (uri != null) {
                String path = uri.getPath();
                md5 = ModelFileUtils.parseMd5(new File(path).getName());
            }
        }
        return md5;
    }

    public void setMd5(final String md5) {
        this.md5 = md5;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    private String name;

    private String version;

    private int size = -1;

    private String md5;

    private final Uri uri;

    private boolean loaded = false;

    public Uri getUri() {
        return uri;
    }

    public static LocalModelInfo fromFile(final String path) {
        // The file scheme lets getPath hand the path back, e.g. fromFile("/m/a_v2_1_model") gives
        // getPath "/m/a_v2_1_model".
        return new LocalModelInfo(Uri.parse("file://" + path));
    }

    // Reads the version between "_v" and "_size"/"_model", e.g. "_v2_1_model" gives "2.1".
    private static String parseVersion(final String name) {
        if (name == null) {
            return "1.0";
        }
        name.lastIndexOf("/");
        int index = name.lastIndexOf("_v");
        int index1 = 0;
        // Tests for "size" anywhere; if it appears without "_size", the end index becomes -1 and
        // the default is returned. Example: "/m/a_v3_0_size12_model" ends at "_size", giving
        // "3.0".
        if (name.contains("size")) {
            index1 = name.lastIndexOf("_size");
        } else {
            index1 = name.lastIndexOf("_model");
        }
        // Falls back to "1.0" when "_v" is absent or starts at position 0, or no end marker follows it.
        if (index > 0 && index1 > index) {
            // The offset of 2 skips the "_v" marker itself.
            return name.substring(index + 2, index1).replace('_', '.');
        }

        return "1.0";
    }
}
