/*
 * Builds one AudioTrack from an entry of a video model's audio_list. It copies audio_extra and,
 * when present, the audio_meta object with its bitrate, size, codec, file fields and url_list.
 */
package com.ss.android.ugc.playerkit.simapicommon.model;

import org.json.JSONObject;

/** One audio stream of a dash video: its meta (bitrate, size, codec, file, urls) and its extra json. */
public class AudioTrack {
    public String audioExtra;
    public AudioMeta audioMeta;

    /**
     * Package-private; MediaInfo.parse calls it for each object in audio_list. A missing string
     * becomes null through the optString fallback, and a missing number becomes 0. audioMeta stays
     * null without audio_meta, and urls stays null without url_list. These urls are kept as given,
     * with no base64 decoding.
     */
    static AudioTrack parse(JSONObject json) {
        AudioTrack track = new AudioTrack();
        track.audioExtra = json.optString("audio_extra", null);
        JSONObject meta = json.optJSONObject("audio_meta");
        if (meta != null) {
            AudioMeta audioMeta = new AudioMeta();
            audioMeta.bitRate = meta.optLong("bitrate");
            audioMeta.quality = meta.optString("quality", null);
            audioMeta.size = meta.optLong("size");
            audioMeta.codecType = meta.optString("codec_type", null);
            audioMeta.fileHash = meta.optString("file_hash", null);
            audioMeta.fileId = meta.optString("file_id", null);
            audioMeta.subInfo = meta.optString("sub_info", null);
            JSONObject urls = meta.optJSONObject("url_list");
            if (urls != null) {
                audioMeta.urls = new Urls();
                audioMeta.urls.mainUrl = urls.optString("main_url", null);
                audioMeta.urls.backupUrl1 = urls.optString("backup_url_1", null);
                audioMeta.urls.backupUrl2 = urls.optString("backup_url_2", null);
            }
            track.audioMeta = audioMeta;
        }
        return track;
    }

    public static class AudioMeta {
        public long bitRate;
        public String quality;
        public long size;
        public String codecType;
        public String fileHash;
        public String fileId;
        public String subInfo;
        public Urls urls;
    }

    public static class Urls {
        public String mainUrl;
        public String backupUrl1;
        public String backupUrl2;
    }
}
