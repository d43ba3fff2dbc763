/*
 * Base for collectors that read one file path into a StatInfo. refresh opens the file and hands it
 * to parse, which subclasses override, and the result is kept in lastInfo.
 */
package com.bytedance.sysmonitor.core.statfile;

import com.bytedance.watson.util.LogUtils;

import java.io.File;

public abstract class BaseStatFile {

    /**
     * Set by refresh on every call, null included, so it always holds the most recent parse
     * result.
     */
    protected StatInfo lastInfo;
    private String path;
    private File file;

    public BaseStatFile(String path) {
        this.lastInfo = null;
        this.path = null;
        this.file = null;
        this.path = path;
    }

    /**
     * Builds the File only on the first call and reuses it afterwards. A null path returns null
     * and leaves lastInfo untouched.
     */
    public StatInfo refresh() {
        if (path == null) {
            LogUtils.warn("refresh and path null");
            return null;
        }
        if (file == null) {
            file = new File(path);
        }
        lastInfo = parse(file);
        return lastInfo;
    }

    /**
     * The base parser yields null, so a subclass that does not override parse always refreshes to
     * null.
     */
    protected StatInfo parse(File file) {
        return null;
    }

    @Override
    public String toString() {
        return "BaseStatFile{" +
                "mPath='" + path + '\'' +
                ", mFile=" + file +
                ", mLastInfo=" + lastInfo +
                '}';
    }
}
