/*
 * Uploads custom crash reports stored as subdirectories of a custom_crash folder under the dump
 * directory. uploadAll walks each entry, deletes unreadable or dropped ones and passes the rest to
 * uploadSummary. uploadSummary reuses or builds the upload.json body, sends it with its
 * attachments, and removes the directory only after a successful upload, so failed entries stay
 * for the next pass.
 */
package com.bytedance.crash.crash;

import com.bytedance.crash.upload.CrashUploader;
import com.bytedance.crash.upload.UploadUrlBuilder;
import com.bytedance.crash.util.IoUtils;
import com.bytedance.crash.util.LogUtils;
import com.bytedance.crash.core.Attrs;
import com.bytedance.crash.entity.CrashEntity;
import com.bytedance.crash.debug.DebugLog;
import com.bytedance.crash.logging.Logger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomCrashUploader {
    /**
     * Null when the constructor got no dump directory; uploadAll then returns at once.
     */
    private File customCrashDirectory;

    CustomCrashUploader(File dumpDirectory) {
        MethodCollector.i(32157);
        if (dumpDirectory != null) {
            this.customCrashDirectory = IoUtils.subDir(dumpDirectory, "custom_crash");
        }
        MethodCollector.o(32157);
    }

    /**
     * Returns false without uploading if the directory is already deleted. Any throwable from
     * assembly, writing or upload is caught and logged, giving false.
     */
    private boolean uploadSummary(Attrs header, CrashSummary summary) {
        MethodCollector.i(32159);
        if (summary.isDeletedDirectory()) {
            MethodCollector.o(32159);
            return false;
        }

        File uploadFile = new File(summary.getDirectory(), "upload.json");

        // A cached upload.json is used only if it parses and carries a header object; a parse
        // failure or a missing header leads to rebuilding it.
        String json = IoUtils.readFile(uploadFile);
        JSONObject uploadJson = null;
        JSONObject headerJson = null;
        if (json != null) {
            try {
                uploadJson = new JSONObject(json);
                headerJson = uploadJson.optJSONObject("header");
            } catch (JSONException ex) {
                uploadJson = null;
            }
        }

        List<File> attachmentFileList = summary.getAttachmentFileList();

        boolean isSuccess = false;
        try {
            if (uploadJson == null || headerJson == null) {
                // Builds the body from the summary and the common header, marks it in filters as
                // from_custom, copies session_id to the top level and caches the result, so a
                // later retry sends the same body.
                CrashEntity crashEntity = summary.assemblyCrashBody(header);
                uploadJson = crashEntity.getData();
                headerJson = crashEntity.getHeader();

                JSONObject filters = uploadJson.optJSONObject("filters");
                if (filters == null) {
                    filters = new JSONObject();
                    uploadJson.put("filters", filters);
                }
                filters.put("from_custom", true);

                if (headerJson != null && headerJson.has("session_id")) {
                    uploadJson.put("session_id", headerJson.get("session_id"));
                }
                json = uploadJson.toString();
                IoUtils.writeString(uploadFile, json);
            }
            // The URL depends on the crash type and on the header taken from the cache or the
            // rebuilt entity.
            String uplooadUrl = UploadUrlBuilder.build(summary.mCrashType, headerJson);
            DebugLog.log("uploadAll Url = " + uplooadUrl);
            DebugLog.log("uploadAll crashDir = " + customCrashDirectory.getAbsolutePath());
            isSuccess = CrashUploader.upload(summary.mCrashType.getName(), uplooadUrl, json, attachmentFileList).succeeded();
        } catch (Throwable ex) {
            DebugLog.log(ex);
            Logger.warn("upload exception", ex);
        }

        // On failure the directory is kept, so the next uploadAll tries it again.
        if (isSuccess) {
            summary.deleteDirectory();
        }

        DebugLog.log("uploadAll " + customCrashDirectory.getAbsolutePath() + ", success=" + isSuccess);
        MethodCollector.o(32159);
        return isSuccess;
    }

    public void uploadAll(Attrs header) {
        MethodCollector.i(32158);
        // listFiles gives null when the folder is missing or is not a directory, which ends the
        // pass.
        File[] files = customCrashDirectory == null ? null : customCrashDirectory.listFiles();
        if (files == null) {
            MethodCollector.o(32158);
            return;
        }
        // Each entry is handled on its own and uploadSummary's result is ignored; an entry that
        // cannot be loaded as a summary is deleted.
        for (File subDir : files) {
            LogUtils.log("uploadAll " + subDir.getAbsolutePath());
            CrashSummary summary = CrashSummary.loadFromDirectory(subDir);
            LogUtils.log("uploadAll create summary");
            if (summary != null) {
                if (summary.isDisasterDrop) {
                    IoUtils.delete(summary.getDirectory());
                } else {
                    uploadSummary(header, summary);
                }
            } else {
                IoUtils.delete(subDir);
            }
        }
        MethodCollector.o(32158);
    }
}
