package com.bytedance.crash.entity;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.core.CrashRecordBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header of an upload: whose record it is (process, version, session, package), the kind of
 * crash, the process id and when.
 */
public class Header {
    private final JSONObject json = new JSONObject();

    private Header() {
    }

    public static Header create(CrashRecordBase record, long time, CrashType crashType, int pid) throws JSONException {
        Header header = new Header();
        header.json.put("process_name", record.getProcessNameOr(""));
        header.json.put("app_version", record.getVersionName());
        header.json.put("session_id", record.getSessionId());
        header.json.put("package", record.getPackageName());
        header.json.put("crash_type", crashType.getName());
        header.json.put("pid", pid);
        header.json.put("timestamp", time);
        return header;
    }

    public JSONObject toJson() {
        return json;
    }
}
