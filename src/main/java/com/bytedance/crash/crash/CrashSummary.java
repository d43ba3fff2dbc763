package com.bytedance.crash.crash;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.core.Attrs;
import com.bytedance.crash.entity.CrashEntity;
import com.bytedance.crash.util.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One saved crash under custom_crash: a folder with its summary.json (crash_type, the crash's data,
 * disaster_drop when it is to be dropped unsent), the upload.json built from it, and any other
 * files, which go with it as attachments.
 */
public class CrashSummary {
    static final String SUMMARY_FILE = "summary.json";
    static final String UPLOAD_FILE = "upload.json";

    private final File directory;
    private final JSONObject summary;
    final CrashType mCrashType;
    final boolean isDisasterDrop;

    private CrashSummary(File directory, JSONObject summary, CrashType crashType) {
        this.directory = directory;
        this.summary = summary;
        this.mCrashType = crashType;
        this.isDisasterDrop = summary.optBoolean("disaster_drop");
    }

    /** Null when the folder holds no readable summary or names no known crash type. */
    static CrashSummary loadFromDirectory(File directory) {
        String text = IoUtils.readFile(new File(directory, SUMMARY_FILE));
        if (text == null) {
            return null;
        }
        try {
            JSONObject summary = new JSONObject(text);
            String typeName = summary.optString("crash_type");
            for (CrashType type : CrashType.values()) {
                if (type.getName().equals(typeName)) {
                    return new CrashSummary(directory, summary, type);
                }
            }
        } catch (JSONException ignored) {
            // not a summary
        }
        return null;
    }

    File getDirectory() {
        return directory;
    }

    boolean isDeletedDirectory() {
        return !directory.exists();
    }

    void deleteDirectory() {
        IoUtils.delete(directory);
    }

    List<File> getAttachmentFileList() {
        List<File> files = new ArrayList<>();
        File[] children = directory.listFiles();
        if (children != null) {
            for (File file : children) {
                String name = file.getName();
                if (file.isFile() && !SUMMARY_FILE.equals(name) && !UPLOAD_FILE.equals(name)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /** The crash's data as the body, and the app's header with the crash's type and time. */
    CrashEntity assemblyCrashBody(Attrs header) throws JSONException {
        JSONObject data = summary.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        JSONObject headerJson = header == null ? new JSONObject() : header.toJson();
        headerJson.put("crash_type", mCrashType.getName());
        headerJson.put("crash_time", summary.optLong("timestamp"));
        return new CrashEntity(data, headerJson);
    }
}
