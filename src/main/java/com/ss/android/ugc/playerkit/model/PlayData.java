package com.ss.android.ugc.playerkit.model;

import android.content.Context;
import android.view.Surface;

/**
 * One prepared play: the source and surface, how it is decoded and rendered, and the state the
 * session manager keeps (status, lock, play type) to decide whether its player can be reused.
 */
public class PlayData {
    public Context context;
    public String sourceId;
    public Surface surface;
    public String uri;
    public MediaSource mediaSource;
    /** The kit's model of the source, where it plays one (null for plain urls). */
    public com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2 mediaModel;

    public String tag;
    public String subTag;
    public String playScene;
    public String enterFrom;
    public String enterFromConfig;
    public String expSf;

    public int width;
    public int height;
    public int codecType;
    public int decodeType;
    public int renderType;
    public int codecStrategy;
    public int codecThreadCount;
    public int codecBufferSize;
    public int priority;
    public int playType;
    public int status;
    public int loudnessMode;
    public float volumeLoudnessTarget;
    public int audioProcessType;
    public int audioProcessLevel;

    public long startTime;
    public boolean hasClipRange;
    public long clipStart;
    public long clipEnd;

    public boolean prepareOnly;
    public boolean preRenderEnabled;
    public boolean reuseEnabled;
    public boolean reuseFirstSession;
    public boolean locked;
    /** Whether the video may be preloaded ahead of this play. */
    public boolean canPreload;
    /** With playOnSetData: the player starts as soon as it is handed this data. */
    public boolean autoPlay;
    public boolean playOnSetData;

    private float volumeBalance;
    /** The video's length in ms when known (a remote video's, which the engine cannot read ahead). */
    public long duration;
    public PlayContext playContext;
    public PlayerConfig playerConfig;
    public java.util.Map<String, Object> extras;
    public boolean asyncPrepare;
    public boolean textureRender;

    public PlayData() {
    }

    public PlayData(Context context, String sourceId, Surface surface, String uri) {
        this.context = context;
        this.sourceId = sourceId;
        this.surface = surface;
        this.uri = uri;
    }

    /** The prepare data of a sim player's request. */
    public PlayData(MediaSource mediaSource, String tag, Context context, String sourceId, Surface surface,
            PlayContext playContext, boolean locked, int codecType, PlayerConfig playerConfig,
            java.util.Map<String, Object> extras, String uri, boolean playOnSetData, boolean autoPlay,
            boolean asyncPrepare, boolean textureRender) {
        this(context, sourceId, surface, uri);
        this.mediaSource = mediaSource;
        this.tag = tag;
        this.playContext = playContext;
        this.locked = locked;
        this.codecType = codecType;
        this.playerConfig = playerConfig;
        this.extras = extras;
        this.playOnSetData = playOnSetData;
        this.autoPlay = autoPlay;
        this.prepareOnly = !autoPlay;
        this.asyncPrepare = asyncPrepare;
        this.textureRender = textureRender;
    }

    public void setVolumeBalance(float volumeBalance) {
        this.volumeBalance = volumeBalance;
    }

    public float getVolumeBalance() {
        return volumeBalance;
    }

    public boolean isPrepareOnly() {
        return prepareOnly;
    }
}
