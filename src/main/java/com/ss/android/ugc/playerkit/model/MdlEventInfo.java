/*
 * Collects one media loader task event through its setters and turns it into JSON text for
 * logging. toString goes through toJson, so printing the object gives the same JSON.
 */
package com.ss.android.ugc.playerkit.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A task event of the media loader: the range of a file it loaded, and how long it took. */
public class MdlEventInfo {
    /** 0 start, 1 completed, 2 cancel. */
    private int eventType;
    private String fileHash;
    private int taskType;
    private long bytesLoaded;
    private long offset;
    private long endOffset;
    private long loadDuration;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setBytesLoaded(long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    /**
     * Writes each field under a snake_case key, in the order the fields are declared. info must
     * not be null, or the field reads throw NullPointerException. A null fileHash leaves
     * "file_hash" out, because JSONObject.put with a null value removes that key.
     */
    public static String toJson(MdlEventInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("event_type", info.eventType);
            json.put("file_hash", info.fileHash);
            json.put("task_type", info.taskType);
            json.put("bytes_loaded", info.bytesLoaded);
            json.put("offset", info.offset);
            json.put("end_offset", info.endOffset);
            json.put("load_duration", info.loadDuration);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson(this);
    }
}
