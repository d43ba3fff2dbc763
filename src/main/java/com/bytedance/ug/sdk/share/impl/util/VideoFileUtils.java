package com.bytedance.ug.sdk.share.impl.util;

import java.io.File;

/** Names of the video files a share saves. */
public class VideoFileUtils {

    /** A number from the download URL that no file in dir has taken yet. */
    public static int generateFileId(String url, String dir) {
        int id = url == null ? 0 : url.hashCode() & 0x7fffffff;
        while (dir != null && new File(dir, id + ".mp4").exists()) {
            id++;
        }
        return id;
    }
}
