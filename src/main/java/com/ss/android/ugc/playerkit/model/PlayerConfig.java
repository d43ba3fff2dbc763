package com.ss.android.ugc.playerkit.model;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.ss.android.ugc.aweme.video.preload.api.PreloadTask;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

import java.util.Map;

/**
 * One player's configuration: the engine type, the engine options by option id (int and float),
 * the resolution limits of bitrate selection, and the app's common config and params.
 */
public class PlayerConfig {

    /** The engine a player runs on. */
    public enum Type {
        TT,
        TT_HARDWARE
    }

    /** Tells whether a media may be played or preloaded. */
    public interface MediaFilter {
        boolean accept(MediaModel2 mediaModel);
    }

    private Type type = Type.TT;
    private SparseIntArray intOptions = new SparseIntArray();
    private SparseArray<Float> floatOptions = new SparseArray<>();
    private boolean bitrateSelectEnabled;
    private int maxHeight;
    private int minHeight;
    private boolean preferLowRes;
    private MediaFilter mediaFilter;
    private PreloadTask preloadTask;
    private Object commonConfig;
    private Map<String, String> commonParams;
    private int enableThreadPool;
    private boolean surfaceLifecycleEnabled;
    private android.content.Context context;
    private int srMaxTextureWidth;
    private int srMaxTextureHeight;
    private boolean ignoreSrResolutionLimit;
    private boolean openSrOptForMali;
    private boolean forceTextureRender;

    public static PlayerConfig create() {
        return new PlayerConfig();
    }

    public static PlayerConfig newInstance() {
        return new PlayerConfig();
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public SparseIntArray getIntOptions() {
        return intOptions;
    }

    public void setIntOptions(SparseIntArray intOptions) {
        this.intOptions = intOptions;
    }

    public SparseArray<Float> getFloatOptions() {
        return floatOptions;
    }

    public void setFloatOptions(SparseArray<Float> floatOptions) {
        this.floatOptions = floatOptions;
    }

    public boolean isBitrateSelectEnabled() {
        return bitrateSelectEnabled;
    }

    public void setBitrateSelectEnabled(boolean bitrateSelectEnabled) {
        this.bitrateSelectEnabled = bitrateSelectEnabled;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public boolean isPreferLowRes() {
        return preferLowRes;
    }

    public void setPreferLowRes(boolean preferLowRes) {
        this.preferLowRes = preferLowRes;
    }

    public MediaFilter getMediaFilter() {
        return mediaFilter;
    }

    public void setMediaFilter(MediaFilter mediaFilter) {
        this.mediaFilter = mediaFilter;
    }

    public PreloadTask getPreloadTask() {
        return preloadTask;
    }

    public void setPreloadTask(PreloadTask preloadTask) {
        this.preloadTask = preloadTask;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCommonConfig() {
        return (T) commonConfig;
    }

    public void setCommonConfig(Object commonConfig) {
        this.commonConfig = commonConfig;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public void setCommonParams(Map<String, String> commonParams) {
        this.commonParams = commonParams;
    }

    /** 1: the engine plays on the native thread pool (engine option 411). */
    public int getEnableThreadPool() {
        return enableThreadPool;
    }

    public void setEnableThreadPool(int enableThreadPool) {
        this.enableThreadPool = enableThreadPool;
    }

    /** Whether the engine lets go of a surface (a SurfaceWrapper) once it is destroyed. */
    public boolean isSurfaceLifecycleEnabled() {
        return surfaceLifecycleEnabled;
    }

    public void setSurfaceLifecycleEnabled(boolean surfaceLifecycleEnabled) {
        this.surfaceLifecycleEnabled = surfaceLifecycleEnabled;
    }

    /** The app's context, where super-resolution keeps its kernels and caches; the player's host sets it. */
    public android.content.Context getContext() {
        return context;
    }

    public void setContext(android.content.Context context) {
        this.context = context;
    }

    /** The largest texture super-resolution renders (0: the engine's own limit), and whether its resolution limit is ignored. */
    public int getSrMaxTextureWidth() {
        return srMaxTextureWidth;
    }

    public void setSrMaxTextureWidth(int srMaxTextureWidth) {
        this.srMaxTextureWidth = srMaxTextureWidth;
    }

    public int getSrMaxTextureHeight() {
        return srMaxTextureHeight;
    }

    public void setSrMaxTextureHeight(int srMaxTextureHeight) {
        this.srMaxTextureHeight = srMaxTextureHeight;
    }

    public boolean isIgnoreSrResolutionLimit() {
        return ignoreSrResolutionLimit;
    }

    public void setIgnoreSrResolutionLimit(boolean ignoreSrResolutionLimit) {
        this.ignoreSrResolutionLimit = ignoreSrResolutionLimit;
    }

    /** Whether super-resolution gets its lens params for Mali GPUs. */
    public boolean isOpenSrOptForMali() {
        return openSrOptForMali;
    }

    public void setOpenSrOptForMali(boolean openSrOptForMali) {
        this.openSrOptForMali = openSrOptForMali;
    }

    /** Whether every play renders through textures, whatever its params ask. */
    public boolean isForceTextureRender() {
        return forceTextureRender;
    }

    public void setForceTextureRender(boolean forceTextureRender) {
        this.forceTextureRender = forceTextureRender;
    }
}
