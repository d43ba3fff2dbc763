package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.common.ModelFileUtils;

import java.io.File;
import java.io.FileNotFoundException;

/** Finds a downloaded model's file by the model's name. */
public class DownloadableModelSupportResourceFinder {

    /** The file url of the model in dir (the support's model directory when null). */
    public static String findResourceUri(String dir, String name) throws FileNotFoundException {
        File modelDir = dir != null ? new File(dir) : DownloadableModelSupport.getInstance().getModelDir();
        File[] files = modelDir.listFiles((d, file) -> !file.endsWith(".tmp") && name.equals(ModelFileUtils.parseName(file)));
        if (files == null || files.length == 0) {
            throw new FileNotFoundException("model not downloaded: " + name);
        }
        return "file://" + files[0].getAbsolutePath();
    }
}
