/*
 * Holds the values reported for one play as plain mutable fields. Each field has its own getter
 * and setter, which read or write it as is, with no checks, conversions or links between fields. A
 * field that was never set keeps its Java default: null for strings, 0 for ints and longs, and 0.0
 * for doubles. The object is not synchronized, so filling it on one thread and reading it on
 * another needs a hand-off of its own.
 */
package com.ss.android.ugc.aweme.playereventreporter;

/**
 * What is reported about one play of a video: the app, the video and its encoding, the cache and
 * network at its start, and the quality of its first frame.
 */
public class VideoInfo {
    /**
     * appId, appVersion and aid are separate strings, and each is null until its setter is called.
     */
    private String appId;
    private String appVersion;
    private String aid;
    /**
     * duration is an int while the bitrates below are longs; every setter stores whatever number
     * it gets, negative ones included.
     */
    private int duration;
    /**
     * hitCache is an int, not a boolean, so a reader compares it with a number; 0 is also what it
     * reads when it was never set.
     */
    private int hitCache;
    private int preCacheSize;
    /**
     * The three bitrates are kept apart: setting playBitrate changes neither videoBitrate nor
     * audioBitrate.
     */
    private long playBitrate;
    private long videoBitrate;
    private int videoQuality;
    private long audioBitrate;
    private int audioQuality;
    /**
     * codecName, codecId and the later codecNameStr are three independent fields; nothing keeps
     * them in agreement, so whoever sets one must set the others too.
     */
    private String codecName;
    private int codecId;
    private int internetSpeed;
    private String access2;
    private int enableHdr;
    private String format;
    /**
     * Eight doubles, one Sr and one Ori value for each of the suffixes 1080, 960, 864 and 720,
     * each with its own setter; an unset one reads 0.0, which a reader cannot tell apart from a
     * real zero.
     */
    private double mvmafSrV1080;
    private double mvmafSrV960;
    private double mvmafSrV864;
    private double mvmafSrV720;
    private double mvmafOriV1080;
    private double mvmafOriV960;
    private double mvmafOriV864;
    private double mvmafOriV720;
    /**
     * The view size is stored height first, and each side has its own setter, so a reader may see
     * one side updated but not the other.
     */
    private int viewHeight;
    private int viewWidth;
    private double vqsOrigin;
    /**
     * bitRateSet is kept as one String exactly as given, not split or parsed here.
     */
    private String bitRateSet;
    private int lowBitrateSrOriginQuality;
    /**
     * bytevc1 is stored as an int apart from codecId and the codec names, and it is not derived
     * from them.
     */
    private int bytevc1;
    /**
     * videoSize is a long, unlike the int sizes around it, so large values are not cut short.
     */
    private long videoSize;
    private String codecNameStr;
    private int preloaded;
    private int batterySaver;
    private double ptPredictL;
    /** The url the video was fetched from. */
    private String url;

    /**
     * Returns null until setUrl is called; setUrl also accepts null, which puts the field back to
     * its default.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHitCache() {
        return hitCache;
    }

    public void setHitCache(int hitCache) {
        this.hitCache = hitCache;
    }

    public int getPreCacheSize() {
        return preCacheSize;
    }

    public void setPreCacheSize(int preCacheSize) {
        this.preCacheSize = preCacheSize;
    }

    public long getPlayBitrate() {
        return playBitrate;
    }

    public void setPlayBitrate(long playBitrate) {
        this.playBitrate = playBitrate;
    }

    public long getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public long getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(long audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public void setAudioQuality(int audioQuality) {
        this.audioQuality = audioQuality;
    }

    public String getCodecName() {
        return codecName;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public int getCodecId() {
        return codecId;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public int getInternetSpeed() {
        return internetSpeed;
    }

    public void setInternetSpeed(int internetSpeed) {
        this.internetSpeed = internetSpeed;
    }

    public String getAccess2() {
        return access2;
    }

    public void setAccess2(String access2) {
        this.access2 = access2;
    }

    public int getEnableHdr() {
        return enableHdr;
    }

    public void setEnableHdr(int enableHdr) {
        this.enableHdr = enableHdr;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public double getMvmafSrV1080() {
        return mvmafSrV1080;
    }

    public void setMvmafSrV1080(double mvmafSrV1080) {
        this.mvmafSrV1080 = mvmafSrV1080;
    }

    public double getMvmafSrV960() {
        return mvmafSrV960;
    }

    public void setMvmafSrV960(double mvmafSrV960) {
        this.mvmafSrV960 = mvmafSrV960;
    }

    public double getMvmafSrV864() {
        return mvmafSrV864;
    }

    public void setMvmafSrV864(double mvmafSrV864) {
        this.mvmafSrV864 = mvmafSrV864;
    }

    public double getMvmafSrV720() {
        return mvmafSrV720;
    }

    public void setMvmafSrV720(double mvmafSrV720) {
        this.mvmafSrV720 = mvmafSrV720;
    }

    public double getMvmafOriV1080() {
        return mvmafOriV1080;
    }

    public void setMvmafOriV1080(double mvmafOriV1080) {
        this.mvmafOriV1080 = mvmafOriV1080;
    }

    public double getMvmafOriV960() {
        return mvmafOriV960;
    }

    public void setMvmafOriV960(double mvmafOriV960) {
        this.mvmafOriV960 = mvmafOriV960;
    }

    public double getMvmafOriV864() {
        return mvmafOriV864;
    }

    public void setMvmafOriV864(double mvmafOriV864) {
        this.mvmafOriV864 = mvmafOriV864;
    }

    public double getMvmafOriV720() {
        return mvmafOriV720;
    }

    public void setMvmafOriV720(double mvmafOriV720) {
        this.mvmafOriV720 = mvmafOriV720;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public double getVqsOrigin() {
        return vqsOrigin;
    }

    public void setVqsOrigin(double vqsOrigin) {
        this.vqsOrigin = vqsOrigin;
    }

    public String getBitRateSet() {
        return bitRateSet;
    }

    public void setBitRateSet(String bitRateSet) {
        this.bitRateSet = bitRateSet;
    }

    public int getLowBitrateSrOriginQuality() {
        return lowBitrateSrOriginQuality;
    }

    public void setLowBitrateSrOriginQuality(int lowBitrateSrOriginQuality) {
        this.lowBitrateSrOriginQuality = lowBitrateSrOriginQuality;
    }

    public int getBytevc1() {
        return bytevc1;
    }

    public void setBytevc1(int bytevc1) {
        this.bytevc1 = bytevc1;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getCodecNameStr() {
        return codecNameStr;
    }

    public void setCodecNameStr(String codecNameStr) {
        this.codecNameStr = codecNameStr;
    }

    public int getPreloaded() {
        return preloaded;
    }

    public void setPreloaded(int preloaded) {
        this.preloaded = preloaded;
    }

    public int getBatterySaver() {
        return batterySaver;
    }

    public void setBatterySaver(int batterySaver) {
        this.batterySaver = batterySaver;
    }

    public double getPtPredictL() {
        return ptPredictL;
    }

    public void setPtPredictL(double ptPredictL) {
        // Like every other setter, this overwrites the value with no range check and does not
        // touch any other field.
        this.ptPredictL = ptPredictL;
    }
}
