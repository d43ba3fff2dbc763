/*
 * Turns the server's video model json into a MediaInfo: its plain fields, one MediaTrack per
 * video_list entry and one AudioTrack per audio_list entry. Parsing never fails on a missing
 * field, which gets "", null or 0 instead. getDefaultTrack then picks, among the parsed tracks,
 * the one whose definition matches auto_definition.
 */
package com.ss.android.ugc.playerkit.simapicommon.model;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A video model as the server sends it: the video's id, length and cover, and its encodings
 * (video_list), one of which the server marks as the default (auto_definition).
 */
public class MediaInfo {
    public String videoId;
    public long videoDuration;
    public String posterUrl;
    public String autoDefinition;
    public final List<MediaTrack> videoTracks = new ArrayList<>();
    /** The dash video's meta json ("video_meta"), its dash model json and the one to fall back on. */
    public String videoMeta;
    public String dashJson;
    public String dashJsonFallback;
    /** Whether the engine's dash model can be made from the tracks themselves (they come with a video meta). */
    public boolean canConstructDirectly;
    public final List<AudioTrack> audioTracks = new ArrayList<>();

    /** The model in that json, or null when it is not json. */
    public static MediaInfo parse(String json) {
        // Empty input and malformed json both give null, never an exception.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return parse(new JSONObject(json));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public static MediaInfo parse(JSONObject json) {
        MediaInfo info = new MediaInfo();
        info.videoId = json.optString("video_id");
        info.posterUrl = json.optString("poster_url");
        // Seconds to milliseconds: 12.5 becomes 12500. A missing, zero, negative or NaN value
        // gives 0, because NaN > 0 is false.
        double seconds = json.optDouble("video_duration", 0.0);
        info.videoDuration = seconds > 0 ? (long) (seconds * 1000) : 0L;
        info.autoDefinition = json.optString("auto_definition");
        JSONObject videos = json.optJSONObject("video_list");
        if (videos != null) {
            Iterator<String> keys = videos.keys();
            // The keys' own names are ignored, and entries that are not objects are skipped. Track
            // order follows the order the keys are iterated in.
            while (keys.hasNext()) {
                JSONObject video = videos.optJSONObject(keys.next());
                if (video != null) {
                    info.videoTracks.add(parseTrack(video));
                }
            }
        }
        // The null fallback leaves absent keys null, where video_id and the like become "".
        info.videoMeta = json.optString("video_meta", null);
        info.dashJson = json.optString("dash_json", null);
        info.dashJsonFallback = json.optString("dash_json_fallback", null);
        JSONArray audios = json.optJSONArray("audio_list");
        // Entries that are not objects are skipped; without audio_list the list stays empty.
        for (int i = 0; audios != null && i < audios.length(); i++) {
            JSONObject audio = audios.optJSONObject(i);
            if (audio != null) {
                info.audioTracks.add(AudioTrack.parse(audio));
            }
        }
        // Set last, since it depends on both the meta and the parsed tracks.
        info.canConstructDirectly = info.videoMeta != null && !info.videoTracks.isEmpty();
        return info;
    }

    private static MediaTrack parseTrack(JSONObject video) {
        MediaTrack track = new MediaTrack();
        track.setGearName(video.optString("definition"));
        track.setQualityType(video.optInt("quality_type"));
        track.setWidth(video.optInt("vwidth"));
        track.setHeight(video.optInt("vheight"));
        track.setBitRate(video.optInt("bitrate"));
        track.setFps(video.optInt("fps"));
        track.setCodecType(video.optString("codec_type"));
        track.setSize(video.optLong("size"));
        track.setPreloadSize(video.optInt("preload_size"));
        track.setUrlKey(video.optString("file_hash"));
        track.setChecksum(video.optString("file_id"));
        List<String> urls = new ArrayList<>();
        // main_url goes first so it becomes the model's url to play, with the backups after it.
        // Empty results are dropped.
        for (String key : new String[]{"main_url", "backup_url_1", "backup_url_2"}) {
            String url = decodeUrl(video.optString(key));
            if (!url.isEmpty()) {
                urls.add(url);
            }
        }
        JSONArray list = video.optJSONArray("url_list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                String url = list.optString(i);
                if (!url.isEmpty() && !urls.contains(url)) {
                    urls.add(url);
                }
            }
        }
        track.setUrlList(urls);
        track.setExtraJson(video.optString("extra", null));
        return track;
    }

    /** Urls come plain or base64-encoded. */
    private static String decodeUrl(String value) {
        // A value that already holds "://" is treated as a plain url; null gives "".
        if (value == null || value.isEmpty() || value.contains("://")) {
            return value == null ? "" : value;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input. The decoded text is kept
            // only if it looks like a url, so any other value passes through unchanged.
            String decoded = new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
            return decoded.contains("://") ? decoded : value;
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /** The server's default encoding: the auto definition, else the first. */
    public MediaTrack getDefaultTrack() {
        // The first track whose definition matches wins. An empty or null autoDefinition matches
        // nothing and falls through to the first track, or null when there are no tracks.
        for (MediaTrack track : videoTracks) {
            if (autoDefinition != null && !autoDefinition.isEmpty() && autoDefinition.equals(track.getGearName())) {
                return track;
            }
        }
        return videoTracks.isEmpty() ? null : videoTracks.get(0);
    }

    public long getDuration() {
        return videoDuration;
    }
}
