// Stand-in for the video engine's stream info (com.ss.ttvideoengine.model.VideoInfo; served by no
// registry): one video or audio stream of a dash model, its values kept under the engine's keys
// (1 video type, 3 bitrate, 7 definition, 8 codec, 12 size, 18 quality, 28 file id, 42 info id,
// 44 real bitrate, 49 average bitrate) and read from the stream's json under plain names.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class VideoInfo {
    static final int[] KEYS = {1, 3, 7, 8, 12, 18, 28, 42, 44, 49};
    static final String[] NAMES = {"video_type", "bitrate", "definition", "codec_type", "size", "quality",
            "file_id", "info_id", "real_bitrate", "average_bitrate"};

    public String mFileHash;
    public int mBitrate;
    public long mSize;
    public String mMainUrl;
    public String[] mBackupUrls = new String[0];
    public int mWidth;
    public int mHeight;
    private final int mediaType;
    private final Map<Integer, Object> values = new HashMap<>();

    public VideoInfo(int mediaType) {
        this.mediaType = mediaType;
    }

    /** VideoRef.TYPE_VIDEO or TYPE_AUDIO. */
    public int getMediatype() {
        return mediaType;
    }

    /** The resolution its definition names ("720p", ...), Undefine for none or an audio stream. */
    public Resolution getResolution() {
        return Resolution.fromDefinition(getValueStr(7));
    }

    public void extractFields(JSONObject json) {
        for (int i = 0; i < KEYS.length; i++) {
            if (json.has(NAMES[i])) {
                values.put(KEYS[i], json.opt(NAMES[i]));
            }
        }
        mFileHash = json.optString("file_hash", null);
        mMainUrl = json.optString("main_url", null);
        String backup = json.optString("backup_url_1", null);
        mBackupUrls = backup == null ? new String[0] : new String[]{backup};
        mWidth = json.optInt("vwidth");
        mHeight = json.optInt("vheight");
        sync();
    }

    public void setValue(int key, Object value) {
        values.put(key, value);
        sync();
    }

    public int getValueInt(int key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : parse(value);
    }

    public long getValueLong(int key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : parse(value);
    }

    public String getValueStr(int key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static int parse(Object value) {
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void sync() {
        mBitrate = getValueInt(3);
        mSize = getValueLong(12);
    }

    @Override
    public String toString() {
        return "VideoInfo{" + values + "}";
    }
}
