/*
 * Gathers a play's id, video model or urls, options and media type through the three builders,
 * each of which writes back through the package-private setters when its done runs.
 * playSourceProvider then turns the current state into a PlaySource: one MediaSource per encoding
 * with the default first, or one for the url list, plus the options, extras and the video model.
 */
package com.ss.android.ugc.aweme.simkit.model.simdata;

import com.ss.android.ugc.aweme.simkit.api.MediaSource;
import com.ss.android.ugc.aweme.simkit.api.PlaySource;
import com.ss.android.ugc.aweme.simkit.api.PlayerInfo;
import com.ss.android.ugc.aweme.simkit.api.PlayerOptions;
import com.ss.android.ugc.playerkit.model.MediaType;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaSettings;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * What the host wants played, built step by step: its id, then either a video model (its
 * encodings, the default one first) or plain urls, then its options; playSourceProvider turns it
 * into the kit's PlaySource, keyed by the id.
 */
public class SimData {
    private String id;
    private MediaInfo mediaInfo;
    private final List<String> urls = new ArrayList<>();
    private String playItemKey;
    private PlayerOptions options;
    private MediaType mediaType = MediaType.VIDEO;

    public SimData id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Each call returns a new builder bound to this data, so values set on a builder are lost
     * unless its done runs.
     */
    public VideoModelBuilder videoModelBuilder() {
        return new VideoModelBuilder(this);
    }

    public UrlBuilder urlBuilder() {
        return new UrlBuilder(this);
    }

    public OptionsBuilder optionsBuilder() {
        return new OptionsBuilder(this);
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /**
     * Copies the list into the data's own list, so later edits to the caller's list do not change
     * what plays.
     */
    void setUrls(List<String> urls, String playItemKey) {
        this.urls.clear();
        this.urls.addAll(urls);
        this.playItemKey = playItemKey;
    }

    void setOptions(PlayerOptions options, MediaType mediaType) {
        this.options = options;
        this.mediaType = mediaType;
    }

    public Provider playSourceProvider() {
        // The provider reads the fields when create runs, not now, so builder calls made after it
        // is handed out still change each later PlaySource.
        return this::createPlaySource;
    }

    private PlaySource createPlaySource() {
        final String key = id;
        final List<MediaSource> sources = new ArrayList<>();
        long duration = mediaInfo == null ? 0 : mediaInfo.getDuration();
        // A video model takes precedence: the url list is used only when there is none, and the
        // url source then carries bitrate 0 and duration 0.
        if (mediaInfo != null) {
            MediaTrack first = mediaInfo.getDefaultTrack();
            if (first != null) {
                sources.add(source(key, first.getUrlList(), first.getBitRate(), duration));
            }
            for (MediaTrack track : mediaInfo.videoTracks) {
                // The default track was already added first; skipping it by identity keeps it from
                // appearing twice when it is also in videoTracks. For example, tracks A, B, C with
                // default B give sources B, A, C.
                if (track != first) {
                    sources.add(source(key, track.getUrlList(), track.getBitRate(), duration));
                }
            }
        } else if (!urls.isEmpty()) {
            sources.add(source(key, new ArrayList<>(urls), 0, 0));
        }
        // The current options, model and key are copied into locals, so a later done on a builder
        // replaces the fields but not what this PlaySource returns.
        final PlayerOptions playerOptions = options;
        final MediaInfo info = mediaInfo;
        final HashMap<String, Object> extras = new HashMap<>();
        // The key is added whenever setUrls set one, even if a video model decides the sources.
        if (playItemKey != null) {
            extras.put("play_item_key", playItemKey);
        }
        return new PlaySource() {
            @Override
            public String getKey() {
                return key;
            }

            @Override
            public List<MediaSource> getSources() {
                return sources;
            }

            @Override
            public PlayerOptions getOptions() {
                return playerOptions;
            }

            @Override
            public HashMap<String, Object> getExtras() {
                return extras;
            }

            /** The video model played, where the data has one. */
            @Override
            public PlayerInfo getPlayerInfo() {
                // Each call builds a new PlayerInfo that carries only the model; tracks, settings
                // and params are null, and mode and flag are 0.
                return info == null ? null : new PlayerInfo() {
                    @Override
                    public MediaInfo getVideoModel() {
                        return info;
                    }

                    @Override
                    public List<com.google.gson.JsonElement> getTracks() {
                        return null;
                    }

                    @Override
                    public MediaSettings getSettings() {
                        return null;
                    }

                    @Override
                    public int getMode() {
                        return 0;
                    }

                    @Override
                    public String getParams() {
                        return null;
                    }

                    @Override
                    public int getFlag() {
                        return 0;
                    }
                };
            }
        };
    }

    private static MediaSource source(String id, List<String> urls, int bitrate, long duration) {
        // A null url list becomes empty, and getUrl then gives null rather than throwing.
        final List<String> list = urls == null ? Collections.emptyList() : urls;
        return new MediaSource() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getUrl() {
                return list.isEmpty() ? null : list.get(0);
            }

            @Override
            public int getBitrate() {
                return bitrate;
            }

            @Override
            public List<String> getUrlList() {
                return list;
            }

            @Override
            public long getDuration() {
                return duration;
            }
        };
    }

    /** Makes the PlaySource of the data as it stands. */
    public interface Provider {
        PlaySource create();
    }
}
