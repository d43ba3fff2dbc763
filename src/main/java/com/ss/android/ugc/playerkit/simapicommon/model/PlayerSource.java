package com.ss.android.ugc.playerkit.simapicommon.model;

/**
 * What a player is asked to play: a default model and, where the server offers one, a preferred
 * model (another encoding of the same video) that is played when the player supports it.
 */
public class PlayerSource {
    private MediaModel2 defaultModel;
    private MediaModel2 preferredModel;
    private com.ss.android.ugc.playerkit.model.VideoMetaInfo videoInfo;
    private String enterFrom;
    private int priority;
    /** What a play source gave (SimHelper): its high and low models, cover, scene tag, tracks as json, player info, key and timing. */
    private MediaModel2 highModel;
    private MediaModel2 lowModel;
    private String coverUrl;
    private String sceneTag;
    private java.util.List<com.google.gson.JsonElement> tracks;
    private int playerMode;
    private String playerParams;
    private int playerFlag;
    private String key;
    private long startTime;
    public long timeout;

    /** The model that plays: the preferred one where there is one, else the default. */
    public MediaModel2 getMediaModel() {
        return preferredModel != null ? preferredModel : defaultModel;
    }

    public String getSourceId() {
        MediaModel2 model = getMediaModel();
        return model == null ? null : model.getSourceId();
    }

    /** The server's video model of the model that plays. */
    public MediaInfo getVideoModelData() {
        MediaModel2 model = getMediaModel();
        return model == null ? null : model.getMediaInfo();
    }

    public boolean isDash() {
        MediaModel2 model = getMediaModel();
        return model != null && model.isDash();
    }

    /** The url model of the model that plays. */
    public UrlModel primaryModel() {
        MediaModel2 model = getMediaModel();
        return model == null ? null : model.getUrlModel();
    }

    /** The default model's url model, when a preferred model plays. */
    public UrlModel secondaryModel() {
        return preferredModel != null && defaultModel != null ? defaultModel.getUrlModel() : null;
    }

    /** The url model of the server's default encoding of the video. */
    public UrlModel tertiaryModel() {
        MediaInfo info = getVideoModelData();
        MediaTrack track = info == null ? null : info.getDefaultTrack();
        return track == null ? null : track.getUrlModel();
    }

    /** The encodings of the model that plays. */
    public java.util.List<MediaTrack> tracks() {
        MediaModel2 model = getMediaModel();
        return model == null ? null : model.getTracks();
    }

    /** What the host knows of the video beyond its urls. */
    public com.ss.android.ugc.playerkit.model.VideoMetaInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(com.ss.android.ugc.playerkit.model.VideoMetaInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /** The page the play comes from. */
    public String getEnterFrom() {
        return enterFrom;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public MediaModel2 getDefaultModel() {
        return defaultModel;
    }

    public void setDefaultModel(MediaModel2 defaultModel) {
        this.defaultModel = defaultModel;
    }

    public MediaModel2 getPreferredModel() {
        return preferredModel;
    }

    public void setPreferredModel(MediaModel2 preferredModel) {
        this.preferredModel = preferredModel;
    }

    /** Plays these encodings: they become the tracks of the model that plays (none without a model). */
    public void setBitRateTracks(java.util.List<MediaTrack> tracks) {
        MediaModel2 model = getMediaModel();
        if (model != null) {
            model.setTracks(tracks);
        }
    }

    public void setHighModel(MediaModel2 highModel) {
        this.highModel = highModel;
    }

    public void setLowModel(MediaModel2 lowModel) {
        this.lowModel = lowModel;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }

    public void setTracks(java.util.List<com.google.gson.JsonElement> tracks) {
        this.tracks = tracks;
    }

    public void setPlayerMode(int playerMode) {
        this.playerMode = playerMode;
    }

    public void setPlayerParams(String playerParams) {
        this.playerParams = playerParams;
    }

    public void setPlayerFlag(int playerFlag) {
        this.playerFlag = playerFlag;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
