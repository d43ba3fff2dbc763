/*
 * Chooses which video gear, or which DASH resolution, a media model should play. It decides from
 * the measured network speed, can then swap in another gear that is already partly cached, and
 * writes the outcome into the model and into per-source session state. Non-DASH requests enter
 * through selectBitrateForSource, and DASH requests through getProperBitrateForDash, which either
 * runs the same list pipeline with isDash true or falls back to the resolution-based
 * getProperResolution path. The list pipeline filters and sorts the tracks and lets a configured
 * PlayerFactory build the result, or calls back into createPlayer, where doSelectBitrate runs the
 * tracker and the cache search. applySelectResult then stores the result. Static fields
 * (lastSpeed, the per-URL-key speed cache and the audio cache keyed by video file id) are shared
 * by every instance and thread.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.model.DashTrackInfo;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.SimKitService;
import com.ss.android.ugc.aweme.simkit.SimKitService2;
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateFilterConfig;
import com.ss.android.ugc.aweme.simkit.api.PlaybackStarter;
import com.ss.android.ugc.aweme.simkit.api.PlayerFactory;
import com.ss.android.ugc.aweme.simkit.api.PlayerParams;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.CustomBitrateCurve;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.bitrate.select.sdk.core.BitrateMatchError;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.SelectConfig;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.function.Function;
import com.ss.android.ugc.playerkit.model.DashAutoBitrateSet;
import com.ss.android.ugc.playerkit.model.VideoMetaInfo;
import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimFileInfo;
import belvanex.foundation.util.CollectionUtils;
import com.ss.android.ugc.playerkit.util.DisplayUtils;
import com.ss.android.ugc.playerkit.e.ResolutionGate;
import com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as a PlayerCreator, so selectBitrateFromList can hand itself to the PlayerFactory, and
 * the factory can call createPlayer to get the speed-based selection.
 */
public class DashBitrateSelector implements PlayerFactory.PlayerCreator {
    /**
     * Last positive speed seen by doSelectBitrate or getProperResolution when useLastSpeed is on.
     * It is shared by all instances, and -1 means no speed has been recorded yet.
     */
    private static int lastSpeed = -1;
    protected static Integer cachedValue;
    /**
     * Speed stored with each selected track's URL key by applySelectResult. When the cache search
     * swaps in a gear, doSelectBitrate reads it so the result carries the speed from when that
     * gear was last chosen.
     */
    private static ConcurrentHashMap<String, Float> speedByUrlKey;
    /**
     * Insertion order of the keys in speedByUrlKey, used to evict the oldest entry once more than
     * 50 are held.
     */
    private static ConcurrentLinkedQueue<String> recentUrlKeys;
    /**
     * Audio choice per video file id, filled by getAudioBitrate. Keys are weak, so an entry can
     * disappear when its key string is no longer referenced elsewhere, and a miss simply
     * recomputes the choice.
     */
    private static Map<String, SimAudioBitrate> audioBitrateCache;
    /**
     * Used only on the native-SDK result-compare path to describe how two selections differ.
     */
    private final SelectResultComparator bitrateComparator;
    /**
     * Null unless the dimension filter config was enabled when this instance was built. When null,
     * selectBitrateFromList skips this filter step.
     */
    private BitrateFilter firstVideoFilter;

    /**
     * The config is read once here, so enabling or disabling the dimension filter later does not
     * affect an instance that already exists. Each return path keeps the MethodCollector i/o pair
     * with matching ids, as every method in this class does.
     */
    public DashBitrateSelector() {
        MethodCollector.i(40279);
        this.bitrateComparator = new SelectResultComparator();
        IDimensionBitrateFilterConfig filterConfig = SimKitEntry.getInstance().getConfig().getDimensionBitrateFilterConfig();
        if (filterConfig != null && filterConfig.isEnabled()) {
            this.firstVideoFilter = new BitrateFilter();
        }
        MethodCollector.o(40279);
    }

    /**
     * Descending order by bitrate. For example, tracks of 1500 and 800 give 800 - 1500 = -700, so
     * the 1500 track sorts first.
     */
    private static int compareBitRateDesc(MediaTrack mediaTrack, MediaTrack mediaTrack2) {
        MethodCollector.i(41316);
        int bitRate = mediaTrack2.getBitRate() - mediaTrack.getBitRate();
        MethodCollector.o(41316);
        return bitRate;
    }

    /**
     * Returns -1 when the preloader or the model is missing. For DASH the cached bytes of the
     * paired audio file (found through getAudioBitrate) are added to the video track's cached
     * bytes. Non-DASH returns only the video figure.
     */
    private long getCacheSize(IVideoPreloadManager iVideoPreloadManager, MediaModel2 mediaModel2, MediaTrack mediaTrack, IVideoModel2 iVideoModel2, boolean isDash) {
        long size;
        MethodCollector.i(40772);
        if (iVideoPreloadManager == null || mediaModel2 == null) {
            size = -1;
        } else if (isDash) {
            SimAudioBitrate audioBitrate = getAudioBitrate(mediaTrack, mediaModel2, iVideoModel2);
            long cacheSize = iVideoPreloadManager.getVideoCacheSize(mediaTrack, true);
            if (!(audioBitrate == null || audioBitrate.getAudioMeta() == null)) {
                cacheSize += iVideoPreloadManager.getCacheSizeByKey(audioBitrate.getAudioMeta().getFileKey());
            }
            MethodCollector.o(40772);
            return cacheSize;
        } else {
            size = iVideoPreloadManager.getVideoCacheSize(mediaTrack, false);
        }
        MethodCollector.o(40772);
        return size;
    }

    // Prefers another gear whose cached part lets it play without stalling at the current speed.
    private BitRateItem findBestBitrateByCache(BitRateItem bitRateItem, MediaTrack[] mediaTrackArr, MediaModel2 mediaModel2, IVideoModel2 iVideoModel2, boolean isDash, int currentSpeed, StringBuilder sb) {
        // Returns null when an input or the preloader is missing, or when no other gear qualifies.
        // Otherwise it returns the first qualifying track in array order (modes 0 and 2) or the
        // one with the most cache (mode 1).
        MethodCollector.i(40771);
        if (bitRateItem == null || mediaTrackArr == null || mediaModel2 == null) {
            logError("select-cache", "findBestBitrateByCache input is null , isDash = " + isDash + "\n");
            MethodCollector.o(40771);
            return null;
        }
        IVideoPreloadManager preloader = IVideoPreloadManager.getInstance();
        if (preloader == null) {
            logError("select-cache", "findBestBitrateByCache preloader is null , isDash = " + isDash + "\n");
            MethodCollector.o(40771);
            return null;
        }
        // A null builder means no reason trace is wanted, as in the native find-cache comparison
        // in doSelectBitrate.
        boolean appendReason = sb != null;
        if (appendReason) {
            // Writes one "gear_bitrate_cache_size_" group per track, for example
            // "(540p_800000_120000_900000_)". doSelectBitrate later folds this into changeReason.
            sb.append("(");
            for (MediaTrack mediaTrack : mediaTrackArr) {
                sb.append(mediaTrack.getGearName());
                sb.append("_");
                sb.append(mediaTrack.getBitRate());
                sb.append("_");
                sb.append(getCacheSize(preloader, mediaModel2, mediaTrack, iVideoModel2, isDash));
                sb.append("_");
                sb.append(mediaTrack.getSize());
                sb.append("_");
            }
            sb.append(")");
        }
        SimAudioBitrate simAudioBitrate = null;
        int compareMode = 0;
        long selectedCacheSize = 0;
        // Locates the current choice by URL key. Its cache size becomes the baseline for mode 1,
        // and its audio is used to tell whether a candidate shares the same audio. If several
        // tracks match, the last one wins.
        for (MediaTrack mediaTrack2 : mediaTrackArr) {
            if (isSameBitrate(mediaTrack2, bitRateItem)) {
                selectedCacheSize = getCacheSize(preloader, mediaModel2, mediaTrack2, iVideoModel2, isDash);
                simAudioBitrate = getAudioBitrate(mediaTrack2, mediaModel2, iVideoModel2);
            }
        }
        // The default threshold comes from the common config. Only mode 2 with a positive setting
        // replaces it.
        double switchThreshold = SimKitEntry.getInstance().getConfig().getCommonConfig().getThreshold();
        // The compare mode is read from settings only for DASH, so non-DASH selection always uses
        // mode 0.
        if (isDash) {
            compareMode = PlayerSettingCenter.getDashBitrateCompareMode();
        }
        if (compareMode == 2 && PlayerSettingCenter.getDashBitrateSwitchThreshold() > 0) {
            switchThreshold = (double) PlayerSettingCenter.getDashBitrateSwitchThreshold();
        }
        MediaTrack bestTrack = null;
        for (MediaTrack mediaTrack4 : mediaTrackArr) {
            if (!isSameBitrate(mediaTrack4, bitRateItem)) {
                // The total size goes through the same audio-adding logic as the cache size, so
                // both figures cover video plus audio for DASH.
                long cacheSize = getCacheSize(preloader, mediaModel2, mediaTrack4, iVideoModel2, isDash);
                long totalSize = getTotalSize(preloader, mediaModel2, mediaTrack4, iVideoModel2, isDash);
                if (isDash) {
                    SimAudioBitrate audioBitrate = getAudioBitrate(mediaTrack4, mediaModel2, iVideoModel2);
                    // When the candidate uses the very same audio object as the current choice,
                    // that audio is taken out of both figures so only the video part is weighed.
                    // The identity check depends on getAudioBitrate returning the cached instance.
                    if (simAudioBitrate == audioBitrate && audioBitrate != null && audioBitrate.getAudioMeta() != null) {
                        cacheSize -= preloader.getCacheSizeByKey(audioBitrate.getAudioMeta().getFileKey());
                        totalSize -= preloader.getTotalSizeByKey(audioBitrate.getAudioMeta().getFileKey());
                    }
                }
                Log.d("select-cache", "select bitrate result ===================== cache result , isDash = " + isDash + "\n" + " uriKey = " + mediaTrack4.getUrlKey() + "bitrate = " + mediaTrack4.getBitRate() + "\n" + "cacheSize = " + cacheSize + " totalSize = " + totalSize + "\n\n\n\n");
                // Gears with no cached bytes, including the -1 returned when inputs are missing,
                // are never picked.
                if (cacheSize > 0) {
                    if (compareMode == 0 || compareMode == 2) {
                        double toDownloadSize = (double) (totalSize - cacheSize);
                        // The time needed to fetch the rest at the current speed must not exceed
                        // the cached share of the play time times the threshold. Duration is
                        // divided by 1000, so it is taken as milliseconds. Example: total
                        // 2,000,000, cached 500,000, speed 1,000,000, threshold 1.0 and 10,000 ms
                        // give 1.5 <= 0.25 * 10 = 2.5, so canHandle is true.
                        boolean canHandle = currentSpeed > 0 && totalSize > 0 && mediaModel2.getDuration() > 0.0d && toDownloadSize / ((double) currentSpeed) <= ((((double) cacheSize) * switchThreshold) / ((double) totalSize)) * (mediaModel2.getDuration() / 1000.0d);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(" uriKey = ");
                        sb2.append(mediaTrack4.getUrlKey());
                        sb2.append("bitrate = ");
                        sb2.append(mediaTrack4.getBitRate());
                        sb2.append("\n");
                        sb2.append(" toDownloadSize = ");
                        sb2.append(toDownloadSize);
                        sb2.append(" currentSpeed = ");
                        sb2.append(currentSpeed);
                        sb2.append(" duration = ");
                        sb2.append(mediaModel2.getDuration());
                        sb2.append(" bitrateSwitchThreshold = ");
                        sb2.append(switchThreshold);
                        sb2.append(" canHandle = ");
                        sb2.append(canHandle);
                        sb2.append(" isdash = ");
                        sb2.append(isDash);
                        sb2.append("\n\n\n\n");
                        Log.d("select-cache", sb2.toString());
                        // A higher gear is accepted if it is fully cached or passes canHandle. An
                        // equal or lower gear must pass canHandle. The reason tags "1speed" and
                        // "2speed" tell the two cases apart in logs.
                        if (mediaTrack4.getBitRate() > bitRateItem.getBitRate()) {
                            if (cacheSize >= totalSize || canHandle) {
                                if (appendReason) {
                                    sb.append(" 1speed ");
                                    sb.append(currentSpeed);
                                    sb.append(" ");
                                }
                                bestTrack = mediaTrack4;
                                // Stops at the first match. With the list sorted by descending
                                // bitrate, as selectBitrateFromList passes it, the highest
                                // qualifying gear wins.
                                break;
                            }
                        } else if (canHandle) {
                            if (appendReason) {
                                sb.append("2speed ");
                                sb.append(currentSpeed);
                                sb.append(" ");
                            }
                            bestTrack = mediaTrack4;
                            break;
                        }
                    } else if (compareMode == 1 && cacheSize > selectedCacheSize) {
                        if (appendReason) {
                            sb.append("3speed ");
                            sb.append(currentSpeed);
                            sb.append(" ");
                        }
                        bestTrack = mediaTrack4;
                        // Raises the bar, so a later candidate must hold even more cached bytes to
                        // replace this one.
                        selectedCacheSize = cacheSize;
                    }
                }
            }
        }
        MethodCollector.o(40771);
        return bestTrack;
    }

    /**
     * Wraps selectGearForSource so BandwidthUtil.selectBitrate can run a trial selection. Speed,
     * curve, type and tracker are fixed when the function is created.
     */
    private Function<MediaModel2, MediaTrack> createSelectFunction(final BitrateSelector bitrateSelector, final int speed, final BitrateCurve curve, final int selectType) {
        MethodCollector.i(40930);
        Function<MediaModel2, MediaTrack> selectFunction = mediaModel2 -> selectGearForSource(speed, curve, selectType, bitrateSelector, mediaModel2);
        MethodCollector.o(40930);
        return selectFunction;
    }

    /**
     * Returns null when the video model or the track is missing, or when the model lists no audio.
     * The track's video file id is used as a cache key first, so repeat calls for the same id
     * return the same object.
     */
    private SimAudioBitrate getAudioBitrate(MediaTrack mediaTrack, MediaModel2 mediaModel2, IVideoModel2 iVideoModel2) {
        SimAudioBitrate simAudioBitrate = null;
        MethodCollector.i(41248);
        if (iVideoModel2 == null || mediaTrack == null) {
            MethodCollector.o(41248);
            return null;
        }
        List<SimAudioBitrate> audioBitrates = mediaModel2.getAudioBitrates();
        if (audioBitrates == null || audioBitrates.isEmpty()) {
            Log.d("DashReConstruct", "updateBitrateInfo audioBitrates is empty");
            MethodCollector.o(41248);
            return null;
        }
        if (mediaTrack.getFileInfo() != null) {
            String fileKey = mediaTrack.getFileInfo().getFileId();
            if (!TextUtils.isEmpty(fileKey)) {
                // The cache is keyed only by the video file id, so two models that share a file id
                // share the cached audio choice.
                simAudioBitrate = audioBitrateCache.get(fileKey);
                if (simAudioBitrate != null) {
                    MethodCollector.o(41248);
                    return simAudioBitrate;
                }
            }
        }
        // Works on a copy, so changes to the model's own list do not affect the loop.
        ArrayList<SimAudioBitrate> arrayList = new ArrayList<>(audioBitrates);
        // With one audio track there is nothing to match. With several, the one whose file id
        // equals the id the video model reports for this track is used; the last match wins, and
        // the first entry is the fallback.
        if (arrayList.size() == 1) {
            simAudioBitrate = arrayList.get(0);
            Log.d("DashReConstruct", "updateBitrateInfo only one audio bitrate");
        } else if (arrayList.size() > 0) {
            String audioFileId = iVideoModel2.getAudioFileId(mediaTrack, false);
            Log.d("DashReConstruct", "updateBitrateInfo multi audio bitrate, target audio_file_id " + audioFileId);
            if (!TextUtils.isEmpty(audioFileId)) {
                for (SimAudioBitrate simAudioBitrate2 : arrayList) {
                    if (simAudioBitrate2.getAudioMeta() != null && TextUtils.equals(audioFileId, simAudioBitrate2.getAudioMeta().getFileId())) {
                        Log.d("DashReConstruct", "updateBitrateInfo multi audio bitrate, find target audio bitrate " + simAudioBitrate2);
                        simAudioBitrate = simAudioBitrate2;
                    }
                }
            }
            if (simAudioBitrate == null) {
                simAudioBitrate = arrayList.get(0);
            }
        }
        if (mediaTrack.getFileInfo() != null) {
            String fileKey = mediaTrack.getFileInfo().getFileId();
            if (!TextUtils.isEmpty(fileKey)) {
                // Stores the choice so the next lookup for this file id, including the many made
                // by the cache search, skips the matching.
                audioBitrateCache.put(fileKey, simAudioBitrate);
            }
        }
        MethodCollector.o(41248);
        return simAudioBitrate;
    }

    /**
     * Runs a single tracker selection with dynamic adjustment turned off, then maps the result
     * back to the model's own track by URL key. Returns null for a missing model, an empty list or
     * no match.
     */
    private MediaTrack selectGearForSource(int speed, BitrateCurve curve, int selectType, BitrateSelector bitrateSelector, MediaModel2 mediaModel2) {
        MethodCollector.i(41263);
        MediaTrack mediaTrack = null;
        if (mediaModel2 == null) {
            MethodCollector.o(41263);
            return null;
        }
        List<MediaTrack> bitrateList = mediaModel2.isDash() ? mediaModel2.getBitRates() : mediaModel2.getBitRates();
        if (CollectionUtils.INSTANCE.isNullOrEmpty(bitrateList)) {
            MethodCollector.o(41263);
            return null;
        }
        Map<String, Object> selectParams = buildSelectParams(mediaModel2, (double) speed, curve, selectType, bitrateList);
        // This is set after buildSelectParams, so the trial selection never uses dynamic
        // adjustment, whatever the cold-boot rule decided.
        selectParams.put("KEY_DISABLE_DYNAMIC", true);
        BitrateSelection selection = bitrateSelector.select(bitrateList, selectParams);
        Iterator<MediaTrack> it = bitrateList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MediaTrack next = it.next();
            if (isSameBitrate(selection, next)) {
                mediaTrack = next;
                break;
            }
        }
        MethodCollector.o(41263);
        return mediaTrack;
    }

    /**
     * Resolution-based DASH path. It builds bitrate-only tracks plus their resolutions from the
     * video model's track infos, runs the tracker on them, maps the chosen index back to a
     * resolution, and lets the video model pick the best matching resolution. Returns null when
     * there is no video model, no tracks or no usable selection.
     */
    private BestResolutionInfo getProperResolution(MediaModel2 mediaModel2, String sourceId, IVideoModel2 iVideoModel2) {
        MethodCollector.i(41165);
        Log.d("dash_startup", "getProperResolution sourceId:" + sourceId);
        if (iVideoModel2 == null) {
            MethodCollector.o(41165);
            return null;
        }
        int speed = (int) SimKitEntry.getInstance().getSpeedCalculator().getSpeed();
        // Without a measured speed, fall back to the last known speed or the configured default.
        if (SimKitEntry.getInstance().getConfig().getCommonConfig().useLastSpeed()) {
            if (speed <= 0) {
                speed = lastSpeed;
                if (speed <= 0) {
                    speed = SimKitEntry.getInstance().getConfig().getCommonConfig().getDefaultSpeed();
                }
                SimKitEntry.getInstance().getSpeedCalculator().setSpeedHint((double) speed);
            } else {
                // Only positive measurements are remembered, so a zero reading never overwrites a
                // good earlier speed.
                lastSpeed = speed;
            }
        }
        List trackList = new ArrayList();
        List resolutionList = new ArrayList();
        // Stays true when the model is null or has no bitrate list. It decides whether
        // updateBitrateInfo runs and sets useNewDash on the result.
        boolean noDashVideoList = true;
        if (!(mediaModel2 == null || mediaModel2.getBitRates() == null || mediaModel2.getBitRates().isEmpty())) {
            noDashVideoList = false;
        }
        List<DashTrackInfo> trackInfos = iVideoModel2.getBitrateAndResolutionList(mediaModel2);
        if (trackInfos != null) {
            for (DashTrackInfo dashTrackInfo : trackInfos) {
                // trackList and resolutionList are filled together, so position i of each comes
                // from the same DashTrackInfo. Every later index lookup relies on this.
                MediaTrack mediaTrack = new MediaTrack();
                mediaTrack.setBitRate(dashTrackInfo.bitrate);
                trackList.add(mediaTrack);
                resolutionList.add(dashTrackInfo.resolution);
            }
        }
        // For long videos, keeps only entries at or below the positive resolution value closest to
        // the screen's. Example: a screen value of 1080 with options 540, 720, 1080 and 1440 gives
        // differences 540, 360, 0 and 360, so entries up to 1080 are kept.
        if (PlayerSettingCenter.INSTANCE.isFilterLVideoResolutions() && mediaModel2 != null && mediaModel2.isLongVideo()) {
            ArrayList filteredResolutions = new ArrayList();
            ArrayList filteredTracks = new ArrayList();
            int maxResolution = Integer.MAX_VALUE;
            if (trackInfos != null) {
                int minDiff = Integer.MAX_VALUE;
                int closestResolution = Integer.MAX_VALUE;
                for (DashTrackInfo dashTrackInfo2 : trackInfos) {
                    if (dashTrackInfo2.resolutionValue > 0) {
                        int abs = Math.abs(dashTrackInfo2.resolutionValue - DisplayUtils.getScreenResolution(SimApiCommon.getApplication()));
                        // The strict comparison keeps the first option found when two are equally
                        // close. If no value is positive, the limit stays Integer.MAX_VALUE and
                        // every entry passes.
                        if (abs < minDiff) {
                            closestResolution = dashTrackInfo2.resolutionValue;
                            minDiff = abs;
                        }
                    }
                }
                maxResolution = closestResolution;
            }
            if (trackInfos != null) {
                for (DashTrackInfo dashTrackInfo3 : trackInfos) {
                    if (dashTrackInfo3.resolutionValue <= maxResolution) {
                        MediaTrack mediaTrack2 = new MediaTrack();
                        mediaTrack2.setBitRate(dashTrackInfo3.bitrate);
                        filteredTracks.add(mediaTrack2);
                        filteredResolutions.add(dashTrackInfo3.resolution);
                    }
                }
            }
            // If the filter leaves nothing, the unfiltered lists stay in use.
            if (!filteredTracks.isEmpty()) {
                resolutionList = filteredResolutions;
                trackList = filteredTracks;
            }
        }
        if (trackList.size() == 0) {
            MethodCollector.o(41165);
            return null;
        }
        BitrateSelection bitrateSelection;
        // A single track is taken as is, without asking the tracker.
        if (trackList.size() == 1) {
            bitrateSelection = new BitrateSelection();
            bitrateSelection.selected = (BitRateItem) trackList.get(0);
        } else {
            BitrateSelector tracker = SimKitService2.getService().getTracker();
            if (tracker == null) {
                MethodCollector.o(41165);
                return null;
            }
            // Unlike buildSelectParams, this map carries only speed, the optional DASH curve and
            // the source id, with no bitrate-factor adjustment.
            Map<String, Object> selectParams = SelectConfig.Builder.newBuilder().setSpeed(speed).build();
            BitrateCurve autoBitrateSet = buildAutoBitrateSet();
            if (autoBitrateSet != null) {
                selectParams.put("KEY_AUTO_BITRATE_SET", autoBitrateSet);
            }
            selectParams.put("source_id", sourceId);
            bitrateSelection = tracker.select(trackList, selectParams);
            if (tracker instanceof DynamicCurveSelectorWrapper) {
                ((DynamicCurveSelectorWrapper) tracker).getCurrentCurve();
            }
        }
        if (bitrateSelection != null) {
            BitrateQualityHolder.getQuality();
            // The chosen item must be one of the trackList objects. An index outside the
            // resolution list ends the method with null.
            int indexOf = trackList.indexOf(bitrateSelection.selected);
            if (indexOf < 0 || indexOf >= resolutionList.size()) {
                MethodCollector.o(41165);
                return null;
            }
            // The video model may return a different resolution than the one asked for, so its
            // position is looked up again before session bitrates are copied.
            BestResolutionInfo bestResolution = iVideoModel2.findBestResolution((IResolution) resolutionList.get(indexOf));
            int indexOf2 = (bestResolution == null || bestResolution.resolution == null) ? -1 : resolutionList.indexOf(bestResolution.resolution);
            if (indexOf2 >= 0 && indexOf2 < trackList.size()) {
                Session session = SessionManager.getInstance().getSession(sourceId);
                if (!(session == null || trackList.get(indexOf2) == null)) {
                    // trackInfos is not null here, because trackList is filled only from it.
                    // Resolutions are matched by reference, and the first matching info sets the
                    // session's video and audio bitrate.
                    for (DashTrackInfo bestInfo : trackInfos) {
                        if (bestInfo.resolution == resolutionList.get(indexOf2)) {
                            session.bitrate = bestInfo.videoBitrate;
                            session.audioBitrate = bestInfo.audioBitrate;
                            break;
                        }
                    }
                }
            }
            IResolution origResolution = (indexOf2 < 0 || indexOf2 >= resolutionList.size()) ? null : (IResolution) resolutionList.get(indexOf2);
            StringBuilder sb = new StringBuilder();
            sb.append("getProperResolution result:");
            sb.append(bestResolution);
            sb.append(", orig resolution:");
            sb.append(origResolution);
            sb.append(", bitrate:");
            sb.append(bitrateSelection.selected);
            sb.append(", with speed:");
            sb.append(speed);
            sb.append(", sourceId:");
            sb.append(sourceId);
            Log.d("dash_startup", sb.toString());
            // Audio and track details are resolved only when the model has a DASH video list.
            if (!(bestResolution == null || noDashVideoList)) {
                updateBitrateInfo(bestResolution, mediaModel2, iVideoModel2, false);
            }
            if (bestResolution != null) {
                bestResolution.useNewDash = !noDashVideoList;
            }
            MethodCollector.o(41165);
            return bestResolution;
        }
        MethodCollector.o(41165);
        return null;
    }

    /**
     * Assembles the tracker parameters. The speed is cast to int, and the bitrate factor from the
     * media meta shifts the curve (mode 1) or the bitrates (mode 2) or does nothing otherwise. The
     * factor is also stored in SessionManager for the source on every call.
     */
    private Map<String, Object> buildSelectParams(MediaModel2 mediaModel2, double speed, BitrateCurve curve, int selectType, List<MediaTrack> list) {
        MethodCollector.i(41033);
        int bitrateCurveAdjustMode = PlayerSettingCenter.INSTANCE.getBitrateCurveAdjustMode();
        float bitrateFactor = getVideoBitrateFactor(mediaModel2);
        SessionManager.getInstance().setBitrateFactor(mediaModel2.getSourceId(), bitrateFactor);
        SelectConfig.Builder builder = SelectConfig.Builder.newBuilder().setSpeed((int) speed);
        if (bitrateCurveAdjustMode == 1) {
            builder.adjustCurve(bitrateFactor);
        } else if (bitrateCurveAdjustMode == 2) {
            builder.adjustBitrate(bitrateFactor);
        }
        Map<String, Object> selectParams = builder.build();
        selectParams.put("source_id", mediaModel2.getSourceId());
        selectParams.put("bitrate_quality_config", BitrateQualityHolder.getQuality());
        // A null curve leaves no KEY_AUTO_BITRATE_SET entry in the map.
        if (curve != null) {
            selectParams.put("KEY_AUTO_BITRATE_SET", curve);
        } else {
            selectParams.remove("KEY_AUTO_BITRATE_SET");
        }
        // The native SDK path also receives the select type, the raw track list and the model
        // itself.
        if (PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK()) {
            selectParams.put("select_type", selectType);
            selectParams.put("sim_bitrate_list", list);
            selectParams.put("sim_video_url_model", mediaModel2);
        }
        // On a cold-boot model with simplified first-video selection, dynamic adjustment is turned
        // off.
        if (PlayerSettingCenter.isSimplifyFirstVideoSelect() && mediaModel2.isColdBoot()) {
            selectParams.put("KEY_DISABLE_DYNAMIC", true);
        }
        MethodCollector.o(41033);
        return selectParams;
    }

    /**
     * Matches by identity, then by URL key. Two items whose keys are both null count as the same,
     * because TextUtils.equals(null, null) is true.
     */
    private static boolean isSameBitrate(BitRateItem bitRateItem, BitRateItem bitRateItem2) {
        boolean same;
        MethodCollector.i(40452);
        if (bitRateItem == bitRateItem2) {
            same = true;
        } else if (bitRateItem == null || bitRateItem2 == null) {
            same = false;
        } else {
            same = TextUtils.equals(bitRateItem.getUrlKey(), bitRateItem2.getUrlKey());
        }
        MethodCollector.o(40452);
        return same;
    }

    /**
     * Sends the message to ButterflyLogger under the tag with "->hook" appended, and to Log.e
     * under the plain tag. It returns the Log.e result.
     */
    public static int logError(String tag, String message) {
        MethodCollector.i(40757);
        ButterflyLogger.INSTANCE.error(tag + "->hook", message);
        int result = Log.e(tag, message);
        MethodCollector.o(40757);
        return result;
    }

    /**
     * Counterpart of getCacheSize for full sizes: -1 when inputs are missing, and the paired audio
     * total added for DASH.
     */
    private long getTotalSize(IVideoPreloadManager iVideoPreloadManager, MediaModel2 mediaModel2, MediaTrack mediaTrack, IVideoModel2 iVideoModel2, boolean isDash) {
        long size;
        MethodCollector.i(40843);
        if (iVideoPreloadManager == null || mediaModel2 == null) {
            size = -1;
        } else if (isDash) {
            SimAudioBitrate audioBitrate = getAudioBitrate(mediaTrack, mediaModel2, iVideoModel2);
            long totalSize = iVideoPreloadManager.getVideoTotalSize(mediaTrack, true);
            if (!(audioBitrate == null || audioBitrate.getAudioMeta() == null)) {
                totalSize += iVideoPreloadManager.getTotalSizeByKey(audioBitrate.getAudioMeta().getFileKey());
            }
            MethodCollector.o(40843);
            return totalSize;
        } else {
            size = iVideoPreloadManager.getVideoTotalSize(mediaTrack, false);
        }
        MethodCollector.o(40843);
        return size;
    }

    /**
     * Returns null when the DASH auto-bitrate setting is absent or disabled. The returned curve
     * reads the settings object's fields on every call, so it follows later changes to that same
     * object.
     */
    private BitrateCurve buildAutoBitrateSet() {
        MethodCollector.i(41181);
        final DashAutoBitrateSet dashAutoBitrateSet = PlayerSettingCenter.INSTANCE.getDashAutoBitrateSet();
        if (dashAutoBitrateSet == null || !dashAutoBitrateSet.enable) {
            MethodCollector.o(41181);
            return null;
        }
        BitrateCurve curve = new BitrateCurve() {
            @Override
            public double getFirstParam() {
                return dashAutoBitrateSet.firstParam;
            }

            @Override
            public double getSecondParam() {
                return dashAutoBitrateSet.secondParam;
            }

            @Override
            public double getThirdParam() {
                return dashAutoBitrateSet.thirdParam;
            }

            @Override
            public double getFourthParam() {
                return dashAutoBitrateSet.fourthParam;
            }

            @Override
            public double getMinBitrate() {
                return dashAutoBitrateSet.minBitrate;
            }
        };
        MethodCollector.o(41181);
        return curve;
    }

    /**
     * Old DASH path. It gets a resolution from getProperResolution, then attaches enhancement and
     * buffer values taken from PlayerFactory params when useStrategy allows, or fixed defaults
     * otherwise. Returns null only when both models are null, or when getProperResolution gives
     * none.
     */
    private BestResolutionInfo getProperBitrateForDashOld(MediaModel2 mediaModel2, IVideoModel2 iVideoModel2, boolean useStrategy) {
        MethodCollector.i(41250);
        PlayerFactory playerFactory = SimKitEntry.getInstance().getConfig().getCommonConfig().getPlayerFactory();
        long duration;
        String sourceId;
        if (mediaModel2 != null) {
            sourceId = mediaModel2.getSourceId();
            duration = mediaModel2.getDuration();
        } else if (iVideoModel2 == null) {
            MethodCollector.o(41250);
            return null;
        } else {
            sourceId = iVideoModel2.getSourceId();
            // Without a media model, the video model's duration is multiplied by 1000 to reach the
            // unit that createPlayerParams and startPlayback receive here.
            duration = iVideoModel2.getDuration() * 1000;
        }
        BestResolutionInfo properResolution = getProperResolution(mediaModel2, sourceId, iVideoModel2);
        PlayerParams playerParams;
        int threadCount;
        int minBuffer;
        int maxBuffer;
        boolean useHardware;
        int decodeMode;
        // Defaults when strategy is off or no params come back: threadCount 1, both buffers -1,
        // decodeMode -1 and no hardware.
        if (useStrategy && playerFactory != null && (playerParams = playerFactory.createPlayerParams(sourceId, mediaModel2, true, duration, 0, "", 1.0f, 0, 0, 0, 0)) != null) {
            threadCount = playerParams.mOpenSR;
            minBuffer = playerParams.mSuperResolutionType;
            maxBuffer = playerParams.mBrSrBitrate;
            useHardware = playerParams.mEnableUltra;
            decodeMode = playerParams.mBrSrSharpLevel;
        } else {
            decodeMode = -1;
            minBuffer = -1;
            maxBuffer = -1;
            threadCount = 1;
            useHardware = false;
        }
        Session session = SessionManager.getInstance().getSession(sourceId);
        if (session != null) {
            session.preSuperResolution = threadCount;
            // A level of 100 marks super resolution as open, for the session and for the result.
            session.isOpenSuperResolution = threadCount == 100;
        }
        PlaybackStarter playbackStarter = SimKitEntry.getInstance().getConfig().getCommonConfig().getPlaybackStarter();
        int sharpenLevel;
        // The playback starter is asked for a sharpen level only when super resolution is not at
        // 100. Otherwise sharpening stays 0, so both are never open together.
        if (threadCount != 100 && useStrategy && playbackStarter != null) {
            sharpenLevel = playbackStarter.startPlayback(sourceId, true, duration, 0, "", 1.0f, 0, 0, 0, 0);
        } else {
            sharpenLevel = 0;
        }
        if (session != null) {
            session.preSharpen = sharpenLevel;
            session.isSharpen = sharpenLevel == 100;
        }
        if (properResolution != null) {
            properResolution.superResolutionLevel = threadCount;
            properResolution.minBuffer = minBuffer;
            properResolution.maxBuffer = maxBuffer;
            properResolution.useHardware = useHardware;
            properResolution.decodeMode = decodeMode;
            properResolution.openSuperResolution = threadCount == 100;
            properResolution.openSharpen = sharpenLevel == 100;
            properResolution.sharpenLevel = sharpenLevel;
        }
        Log.d("DashReConstruct", "getProperBitrateForDashOld sourceId " + sourceId + " dashResult " + properResolution);
        MethodCollector.o(41250);
        return properResolution;
    }

    /**
     * Reads the "qprf" value from the meta's extra JSON, for example "0.8" gives 0.8f. Missing
     * meta, a parse failure or an empty value all give 1.0f.
     */
    public float getVideoBitrateFactor(MediaModel2 mediaModel2) {
        MethodCollector.i(41090);
        if (mediaModel2 == null || TextUtils.isEmpty(mediaModel2.getMeta())) {
            logError("getVideoBitrateFactor", "meta null!!");
            MethodCollector.o(41090);
            return 1.0f;
        }
        try {
            // The default string is the text of 1.0f, so a meta without "qprf" parses to 1.0f.
            String optString = VideoMetaInfo.parse(mediaModel2.getMeta()).getExtraJson().optString("qprf", "" + 1.0f);
            if (!TextUtils.isEmpty(optString)) {
                float parseFloat = Float.parseFloat(optString);
                MethodCollector.o(41090);
                return parseFloat;
            }
        } catch (Exception e) {
            logError("getVideoBitrateFactor", "parse meta error!! " + e.getMessage());
        }
        MethodCollector.o(41090);
        return 1.0f;
    }

    /**
     * Non-DASH entry point: no video model is passed and isDash is false, so the skip check and
     * all filters apply.
     */
    public BitRateItem selectBitrateForSource(MediaModel2 mediaModel2, boolean useStrategy, int selectType) {
        MethodCollector.i(40372);
        BitRateItem selectBitrateFromList = selectBitrateFromList(mediaModel2, null, useStrategy, selectType, false);
        MethodCollector.o(40372);
        return selectBitrateFromList;
    }

    /**
     * The new list-based path is used only when the model exists, the setting enables it for this
     * duration and the model lists DASH video tracks. Otherwise the old resolution path answers.
     */
    public BestResolutionInfo getProperBitrateForDash(MediaModel2 mediaModel2, IVideoModel2 iVideoModel2, boolean useStrategy) {
        MethodCollector.i(41214);
        if (mediaModel2 == null || !PlayerSettingCenter.enableDashNewBitrateSelectAsMp4(mediaModel2.getDuration())) {
            BestResolutionInfo oldDashBestResolution = getProperBitrateForDashOld(mediaModel2, iVideoModel2, useStrategy);
            MethodCollector.o(41214);
            return oldDashBestResolution;
        }
        List<MediaTrack> dashVideoBitrates = mediaModel2.getBitRates();
        if (dashVideoBitrates == null || dashVideoBitrates.isEmpty()) {
            BestResolutionInfo oldDashBestResolution2 = getProperBitrateForDashOld(mediaModel2, iVideoModel2, useStrategy);
            MethodCollector.o(41214);
            return oldDashBestResolution2;
        }
        Log.d("DashReConstruct", "getProperBitrateForDashNew sourceId " + mediaModel2.getSourceId() + " begin");
        BestResolutionInfo bestResolutionInfo = new BestResolutionInfo();
        // Select type 1 is fixed for this DASH path.
        BitRateItem selectBitrateFromList = selectBitrateFromList(mediaModel2, iVideoModel2, useStrategy, 1, true);
        if (selectBitrateFromList == null) {
            // If selection fails, the model's first listed track is used, in the model's own order
            // rather than sorted.
            selectBitrateFromList = dashVideoBitrates.get(0);
        }
        if (selectBitrateFromList == null) {
            Log.d("DashReConstruct", "getProperBitrateForDashNew sourceId " + mediaModel2.getSourceId() + " result " + bestResolutionInfo);
        } else {
            // Finds the model's own track object with the chosen URL key, so videoTrack points
            // into the model and not at a selection copy.
            Iterator<MediaTrack> it = mediaModel2.getBitRates().iterator();
            MediaTrack mediaTrack = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MediaTrack next = it.next();
                if (isSameBitrate(next, selectBitrateFromList)) {
                    mediaTrack = next;
                    break;
                }
            }
            Pair resolutionPair = iVideoModel2.findResolution(mediaTrack);
            if (resolutionPair != null) {
                bestResolutionInfo.resolution = (IResolution) resolutionPair.first;
                bestResolutionInfo.quality = (String) resolutionPair.second;
            }
            // Only a VideoPlayer result carries the enhancement and buffer fields. Any other item
            // leaves them at their BestResolutionInfo defaults.
            if (selectBitrateFromList instanceof VideoPlayer) {
                VideoPlayer videoPlayer = (VideoPlayer) selectBitrateFromList;
                bestResolutionInfo.openSuperResolution = videoPlayer.openSuperResolution;
                bestResolutionInfo.decodeMode = videoPlayer.decodeMode;
                bestResolutionInfo.superResolutionLevel = videoPlayer.superResolutionLevel;
                bestResolutionInfo.openSharpen = videoPlayer.openSharpen;
                bestResolutionInfo.sharpenLevel = videoPlayer.sharpenLevel;
                bestResolutionInfo.minBuffer = videoPlayer.minBuffer;
                bestResolutionInfo.maxBuffer = videoPlayer.maxBuffer;
                bestResolutionInfo.useHardware = videoPlayer.useHardware;
            }
            bestResolutionInfo.videoTrack = mediaTrack;
            bestResolutionInfo.useNewDash = true;
            // With isNewDash true, the audio is derived from the chosen video track, and track
            // indices are filled from the matching track info.
            updateBitrateInfo(bestResolutionInfo, mediaModel2, iVideoModel2, true);
            StringBuilder sb = new StringBuilder();
            sb.append("getProperBitrateForDashNew sourceId ");
            sb.append(mediaModel2.getSourceId());
            sb.append(" result ");
            sb.append(bestResolutionInfo);
            Log.d("DashReConstruct", sb.toString());
        }
        MethodCollector.o(41214);
        return bestResolutionInfo;
    }

    /**
     * PlayerCreator callback. A null model gives null, and anything else goes to doSelectBitrate,
     * which subclasses may override.
     */
    @Override
    public VideoPlayer createPlayer(MediaModel2 mediaModel2, List<MediaTrack> list, IVideoModel2 iVideoModel2, CustomBitrateCurve customCurve, int selectType, boolean isDash) {
        VideoPlayer video;
        MethodCollector.i(40531);
        if (mediaModel2 == null) {
            video = null;
        } else {
            video = doSelectBitrate(mediaModel2, list, iVideoModel2, customCurve, selectType, isDash);
        }
        MethodCollector.o(40531);
        return video;
    }

    /**
     * Runs the speed-based tracker selection, optionally compares native and business results,
     * then may swap the gear for a cached one. The result carries the speed, the curve and a
     * change-reason trace. Returns null when settings, the tracker or the selection is missing.
     */
    protected VideoPlayer doSelectBitrate(MediaModel2 mediaModel2, List<MediaTrack> list, IVideoModel2 iVideoModel2, CustomBitrateCurve customCurve, int selectType, boolean isDash) {
        MethodCollector.i(40619);
        // The value 0 written under the temp_* keys turns native list caching and curve finding
        // off for that selection.
        Integer disabledFlag = 0;
        // Array snapshot used by the cache search; later changes to the list do not affect it.
        MediaTrack[] mediaTrackArr = list.toArray(new MediaTrack[0]);
        SimApiCommon.getApplication();
        StringBuilder sb = new StringBuilder();
        // Without rate settings, no selection is attempted.
        RateSettingsResponse settings = RateSettingsProvider.getInstance().getSettings();
        if (settings == null) {
            MethodCollector.o(40619);
            return null;
        }
        BitrateSelector tracker = SimKitService2.getService().getTracker();
        if (tracker == null) {
            MethodCollector.o(40619);
            return null;
        }
        int currentSpeed = (int) SimKitEntry.getInstance().getSpeedCalculator().getSpeed();
        if (SimKitEntry.getInstance().getConfig().getCommonConfig().useLastSpeed()) {
            if (currentSpeed <= 0) {
                currentSpeed = lastSpeed;
                if (currentSpeed <= 0) {
                    currentSpeed = SimKitEntry.getInstance().getConfig().getCommonConfig().getDefaultSpeed();
                }
                SimKitEntry.getInstance().getSpeedCalculator().setSpeedHint((double) currentSpeed);
            } else {
                lastSpeed = currentSpeed;
            }
        }
        BitrateCurve curve;
        // A curve from settings is used only for DASH with the dash-curve setting on and the auto
        // set enabled. A caller-supplied custom curve always replaces it.
        if (!isDash || !PlayerSettingCenter.getDashSelectAsMp4UseDashCurve() || (curve = buildAutoBitrateSet()) == null) {
            curve = null;
        }
        if (customCurve != null) {
            curve = customCurve;
        }
        BitrateSelection selection;
        // In the old DASH transformation, speed always goes through BandwidthUtil, native caching
        // is switched off, and a null selection is caught only by the final check.
        if (isDash && PlayerSettingCenter.INSTANCE.getDashTransformationUseOld()) {
            int adjustedSpeed = BandwidthUtil.selectBitrate(mediaModel2, currentSpeed, createSelectFunction(tracker, currentSpeed, curve, selectType));
            Log.d("adjustBandwidth", "currentSpeed = " + currentSpeed + " , adjustBandwidth = " + adjustedSpeed);
            Map<String, Object> selectParams = buildSelectParams(mediaModel2, adjustedSpeed, curve, selectType, list);
            selectParams.put("origin_speed", currentSpeed);
            selectParams.put("temp_list_cache_enable", disabledFlag);
            selectParams.put("temp_find_curve_enable", disabledFlag);
            selection = tracker.select(list, selectParams);
        } else {
            int adjustedSpeed = currentSpeed;
            // BandwidthUtil is skipped only when native list caching is on and neither compare
            // flag is set. For example, with caching on and result compare on, the speed is still
            // adjusted.
            if (!isNativeListCacheEnabled() || (isNativeListCacheEnabled() && (PlayerSettingCenter.INSTANCE.getNativeResultCompare() || PlayerSettingCenter.INSTANCE.getNativeProcessCompare()))) {
                adjustedSpeed = BandwidthUtil.selectBitrate(mediaModel2, currentSpeed, createSelectFunction(tracker, currentSpeed, curve, selectType));
            }
            Log.d("adjustBandwidth", "currentSpeed = " + currentSpeed + " , adjustBandwidth = " + adjustedSpeed);
            double adjustedBandwidth = adjustedSpeed;
            Map<String, Object> selectParams = buildSelectParams(mediaModel2, adjustedBandwidth, curve, selectType, list);
            // The unadjusted speed travels with the adjusted one, so the selector can see both.
            selectParams.put("origin_speed", currentSpeed);
            selection = tracker.select(list, selectParams);
            if (selection == null) {
                logError("selected-bitrate", "select bitrate result ===================== selectedBitrate is null return , isDash = " + isDash + "\n");
                MethodCollector.o(40619);
                return null;
            }
            Log.d("real_select_bitrate", "uri = " + mediaModel2.getUrlKey() + "\nuse_model = " + selection.useModel + "\ncalculatedBitRate: " + ((long) selection.calculatedBitRate));
            // Runs a second selection for comparison and stores a difference string on the result.
            // It runs only with a dynamic-curve tracker and native result compare on.
            if ((tracker instanceof DynamicCurveSelectorWrapper) && PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK() && PlayerSettingCenter.INSTANCE.getNativeResultCompare()) {
                VideoPlayer compareResult = VideoPlayer.from(selection);
                Map<String, Object> compareParams = buildSelectParams(mediaModel2, adjustedBandwidth, curve, selectType, list);
                // With native list cache or curve finding on, the comparison run turns them off.
                // Otherwise it forces the business selector, so the two runs differ in exactly
                // that respect.
                if (PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK() && (PlayerSettingCenter.INSTANCE.getNativeSelectUseListCache() || PlayerSettingCenter.INSTANCE.getNativeSelectUseFindCurve())) {
                    compareParams.put("origin_speed", currentSpeed);
                    compareParams.put("temp_list_cache_enable", disabledFlag);
                    compareParams.put("temp_find_curve_enable", disabledFlag);
                } else if (PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK()) {
                    compareParams.put("force_use_biz_selector", 1);
                }
                // If the first run's map holds a bitrate_curve entry after selection, it is copied
                // so both runs use the same curve.
                if (selectParams.get("bitrate_curve") != null) {
                    compareParams.put("bitrate_curve", selectParams.get("bitrate_curve"));
                }
                BitrateSelection compareSelection = tracker.select(list, compareParams);
                if (compareSelection != null) {
                    Log.d("compare_select_bitrate", "uri = " + mediaModel2.getUrlKey() + "\nuse_model = " + compareSelection.useModel + "\ncalculatedBitRate: " + ((long) compareSelection.calculatedBitRate));
                    compareResult.selectDiffStr = this.bitrateComparator.compare(list, compareParams, compareSelection, compareResult);
                }
                // A real difference (neither empty nor "same") gets the change reason appended, to
                // explain it.
                if (!(TextUtils.isEmpty(compareResult.selectDiffStr) || TextUtils.equals(compareResult.selectDiffStr, "same"))) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(compareResult.selectDiffStr);
                    sb2.append("&change_reason=");
                    sb2.append(compareResult.changeReason);
                    compareResult.selectDiffStr = sb2.toString();
                }
                if (selection instanceof VideoPlayer) {
                    ((VideoPlayer) selection).selectDiffStr = compareResult.selectDiffStr;
                }
            }
            // Checks how the native SDK's cache lookup compares with this class's own.
            // compareFlags bit 1 means both items exist, bit 2 means native made no cache change,
            // and bit 4 means native agrees with findBestBitrateByCache. Example: before A, final
            // B, and the business search finding B gives 1 | 4 = 5.
            if (PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK() && PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDKFindCache() && PlayerSettingCenter.INSTANCE.getNativeFindCacheCompare()) {
                BitRateItem bitRateItem = selection.selected;
                BitRateItem bitRateItem2 = selection instanceof VideoPlayer ? ((VideoPlayer) selection).beforeFindCacheBitrate : null;
                Log.d("selected-bitrate", "native select bitrate result ===================== , isDash = " + isDash + "\nsourceId = " + mediaModel2.getSourceId() + " uri = " + mediaModel2.getUri() + " des = " + mediaModel2.getVideoId() + "\ncalculatedBitRate: " + selection.calculatedBitRate + "\n\n\n\n");
                StringBuilder sb3 = new StringBuilder();
                sb3.append("native select bitrate result : finalBitRate urlKey = ");
                sb3.append(bitRateItem == null ? "null" : bitRateItem.getUrlKey());
                sb3.append("\n");
                Log.d("selected-bitrate", sb3.toString());
                StringBuilder sb4 = new StringBuilder();
                sb4.append("native select bitrate result : beforeFindCacheBitrate urlKey = ");
                sb4.append(bitRateItem2 == null ? "null" : bitRateItem2.getUrlKey());
                sb4.append("\n");
                Log.d("selected-bitrate", sb4.toString());
                if (bitRateItem == null || bitRateItem2 == null) {
                    Log.d("selected-bitrate", "native select bitrate result : finalBitRate or beforeFindCacheBitrate is null\n");
                } else if (selection instanceof VideoPlayer) {
                    VideoPlayer nativeResult = (VideoPlayer) selection;
                    nativeResult.compareFlags |= 1;
                    boolean isSameBitrate = isSameBitrate(bitRateItem, bitRateItem2);
                    if (isSameBitrate) {
                        nativeResult.compareFlags |= 2;
                    }
                    Log.d("selected-bitrate", "native select bitrate result : finalBitRate beforeFindCacheBitrate is " + isSameBitrate + "\n");
                    BitRateItem findBestBitrateByCache = findBestBitrateByCache(bitRateItem2, mediaTrackArr, mediaModel2, iVideoModel2, isDash, currentSpeed, null);
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("native select bitrate compare : biz properCacheBitrateBiz urlKey = ");
                    sb5.append(findBestBitrateByCache != null ? findBestBitrateByCache.getUrlKey() : "null");
                    sb5.append("\n");
                    Log.d("selected-bitrate", sb5.toString());
                    // When the business search finds nothing, the pre-cache choice is what native
                    // is expected to have kept.
                    if (isSameBitrate(bitRateItem, findBestBitrateByCache != null ? findBestBitrateByCache : bitRateItem2)) {
                        nativeResult.compareFlags |= 4;
                    }
                }
            }
        }
        // From here both paths publish the select info, report match errors and log, then may swap
        // in a cached gear.
        if (selection != null) {
            SessionManager.getInstance().setSelectInfo(mediaModel2.getSourceId(), selection.getResultInfo());
            BitrateCurve currentCurve = tracker instanceof DynamicCurveSelectorWrapper ? ((DynamicCurveSelectorWrapper) tracker).getCurrentCurve() : null;
            reportBitrateNotMatch(selection, mediaModel2);
            BitRateItem selectedBitrate = selection.selected;
            StringBuilder sb6 = new StringBuilder();
            sb6.append("select bitrate via speed --------------> uri: ");
            sb6.append(mediaModel2.getUrlKey());
            sb6.append("\n");
            sb6.append("currentSpeed: ");
            // The speed is divided by 8 and by 1000 to print the KBps figure next to the raw bps
            // value.
            sb6.append((SimKitEntry.getInstance().getSpeedCalculator().getSpeed() / 8.0d) / 1000.0d);
            sb6.append("KBps\uff0c");
            sb6.append(SimKitEntry.getInstance().getSpeedCalculator().getSpeed());
            sb6.append("bps\n");
            sb6.append("BitRateList: ");
            sb6.append(list.toString());
            sb6.append("\n");
            sb6.append("calculatedBitRate: ");
            sb6.append((long) selection.calculatedBitRate);
            sb6.append(", ");
            sb6.append(selection.calculatedBitRate);
            sb6.append("\n");
            sb6.append("selectedBitRate: ");
            sb6.append(selectedBitrate);
            sb6.append("\n");
            Log.d("wbp-test-speed", sb6.toString());
            if (selectedBitrate != null) {
                StringBuilder sb7 = new StringBuilder();
                sb7.append("select bitrate result ===================== before find cache , isDash = ");
                sb7.append(isDash);
                sb7.append("\nsourceId = ");
                sb7.append(mediaModel2.getSourceId());
                sb7.append(" uri = ");
                sb7.append(mediaModel2.getUri());
                sb7.append(" des = ");
                sb7.append(mediaModel2.getVideoId());
                sb7.append("\ncalculatedBitRate: ");
                sb7.append(selection.calculatedBitRate);
                sb7.append("selectedBitRate: ");
                sb7.append(selectedBitrate.getUrlKey());
                sb7.append("\n\n\n\n");
                Log.d("selected-bitrate", sb7.toString());
                BitRateItem properBitrate;
                // The cache search runs here only when native find-cache is not handling it:
                // native SDK off, its find-cache off, or DASH on the old transformation. A swap
                // also takes the speed recorded earlier for the new gear, if any.
                if ((!PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK()
                        || !PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDKFindCache()
                        || isDash && PlayerSettingCenter.INSTANCE.getDashTransformationUseOld())
                        && (properBitrate = findBestBitrateByCache(selectedBitrate, mediaTrackArr, mediaModel2, iVideoModel2, isDash, currentSpeed, sb)) != null) {
                    Float cachedSpeed = speedByUrlKey.get(properBitrate.getUrlKey());
                    currentSpeed = cachedSpeed != null ? cachedSpeed.intValue() : currentSpeed;
                    selection.selected = properBitrate;
                } else {
                    properBitrate = selectedBitrate;
                }
                StringBuilder sb8 = new StringBuilder();
                sb8.append("select bitrate result ===================== after find cache , isDash = ");
                sb8.append(isDash);
                sb8.append("\nsourceId = ");
                sb8.append(mediaModel2.getSourceId());
                sb8.append(" uri = ");
                sb8.append(mediaModel2.getUri());
                sb8.append(" des = ");
                sb8.append(mediaModel2.getVideoId());
                sb8.append("\nproperBitrate: ");
                sb8.append(properBitrate.getUrlKey());
                sb8.append("\ncache changedReason: ");
                sb8.append(sb);
                sb8.append("\n\n\n\n");
                Log.d("selected-bitrate", sb8.toString());
                Log.d("selected-bitrate", "select bitrate result ===================== end \n\n\n\n\n\n\n");
            }
            // The result reflects any swapped gear. changeReason is the gear list and reason tags,
            // then extraInfo, then a closing "]".
            VideoPlayer result = VideoPlayer.from(selection);
            result.speed = currentSpeed;
            if (!(selection == null || selection.extraInfo == null)) {
                sb.append(selection.extraInfo.toString());
            }
            result.changeReason = sb.append("]").toString();
            result.curve = currentCurve;
            MethodCollector.o(40619);
            return result;
        }
        // Reached only on the old transformation path, since the other path already returned when
        // the selection was null.
        logError("selected-bitrate", "select bitrate result ===================== selectedBitrate is null return , isDash = " + isDash + "\n");
        MethodCollector.o(40619);
        return null;
    }

    /**
     * Removes null entries, applies the low-device, codec and dimension filters, and sorts by
     * descending bitrate. For DASH it adjusts copies of the tracks. It then obtains a player from
     * the factory or from createPlayer, maps DASH copies back to the originals, adjusts and stores
     * the result.
     */
    private BitRateItem selectBitrateFromList(MediaModel2 mediaModel2, IVideoModel2 iVideoModel2, boolean useStrategy, int selectType, boolean isDash) {
        VideoPlayer videoPlayer;
        MethodCollector.i(40451);
        // The common-config skip check applies only to non-DASH models.
        if (mediaModel2 == null || (!isDash && SimKitService.getInstance().getConfig().getCommonConfig().shouldSkip(mediaModel2))) {
            MethodCollector.o(40451);
            return null;
        }
        List<MediaTrack> bitrateList = isDash ? mediaModel2.getBitRates() : mediaModel2.getBitRates();
        if (bitrateList == null || bitrateList.isEmpty()) {
            MethodCollector.o(40451);
            return null;
        }
        // Null tracks are removed in place, from the list the model returned.
        int index = 0;
        while (index < bitrateList.size()) {
            if (bitrateList.get(index) == null) {
                bitrateList.remove(index);
            } else {
                index++;
            }
        }
        // All three filters run unless this is DASH with the DASH filter disabled.
        if (!isDash || !PlayerSettingCenter.getDisableDashBitrateFilter()) {
            // Keeps gears at or below the low-device resolution limit. For example, with a limit
            // of 540, gears of 360, 540 and 720 leave 360 and 540, and if no gear fits the full
            // list is kept.
            if (PlayerSettingCenter.INSTANCE.getUSE_540P_FOR_LOW_DEVICE()) {
                Log.d("OriginBitrateSelect", "filter high resolution bitrate, before " + bitrateList);
                List<MediaTrack> lowResolutionList = new ArrayList<>();
                for (int i3 = 0; i3 < bitrateList.size(); i3++) {
                    MediaTrack mediaTrack = bitrateList.get(i3);
                    if (ResolutionGate.getResolution(mediaTrack.getQualityType(), mediaTrack.getGearName(), mediaTrack.getWidth(), mediaTrack.getHeight()) <= PlayerSettingCenter.INSTANCE.getBITRATE_FOR_LOW_DEVICE()) {
                        lowResolutionList.add(bitrateList.get(i3));
                    }
                }
                if (lowResolutionList.size() != 0) {
                    bitrateList = lowResolutionList;
                }
                Log.d("OriginBitrateSelect", "filter high resolution bitrate, after " + bitrateList);
            }
            int disable_bytevc2_by_resolution = PlayerSettingCenter.INSTANCE.getDISABLE_BYTEVC2_BY_RESOLUTION();
            // Removes gears whose isBytevc1 value is 2 and whose resolution exceeds the setting.
            // Unlike the low-device filter, this can empty the list.
            if (disable_bytevc2_by_resolution > 0) {
                Log.d("OriginBitrateSelect", "disable bytevc2 by resolution, before " + bitrateList);
                Iterator<MediaTrack> it = bitrateList.iterator();
                while (it.hasNext()) {
                    MediaTrack next = it.next();
                    if (next.isBytevc1() == 2 && ResolutionGate.getResolution(next.getQualityType(), next.getGearName(), next.getWidth(), next.getHeight()) > disable_bytevc2_by_resolution) {
                        it.remove();
                    }
                }
                Log.d("OriginBitrateSelect", "disable bytevc2 by resolution, after " + bitrateList);
            }
            // On a cold boot with simplified first-video selection, the dimension filter is
            // skipped.
            if (this.firstVideoFilter != null) {
                if (mediaModel2.isColdBoot() && PlayerSettingCenter.isSimplifyFirstVideoSelect()) {
                    Log.d("OriginBitrateSelect", "simplify first video select");
                } else {
                    bitrateList = this.firstVideoFilter.filterByBitrate(bitrateList, mediaModel2.getSourceId());
                }
            }
        }
        // The filtered list is recorded for the source before the emptiness check, so the session
        // also sees an empty result.
        SessionManager.getInstance().setBitrateList(mediaModel2.getSourceId(), bitrateList);
        if (bitrateList.isEmpty()) {
            MethodCollector.o(40451);
            return null;
        }
        // sortedList holds the original track objects, highest bitrate first.
        List<MediaTrack> sortedList = new ArrayList<>(bitrateList);
        Collections.sort(sortedList, (first, second) -> compareBitRateDesc(first, second));
        PlayerFactory playerFactory = SimKitEntry.getInstance().getConfig().getCommonConfig().getPlayerFactory();
        List<MediaTrack> selectList;
        if (isDash) {
            // DASH selects on copies, so the bitrate rewrites do not change the model's tracks.
            // Mode 2 adds the paired audio bitrate, for example 1,200,000 + 128,000 = 1,328,000.
            // Mode 1 uses the file's real bitrate when it is positive.
            selectList = new ArrayList<>(MediaTrack.copyList(sortedList));
            int dashBitrateMode = PlayerSettingCenter.getDashBitrateMode(mediaModel2.getDuration(), false);
            StringBuilder sb = new StringBuilder();
            sb.append("sourceId ");
            sb.append(mediaModel2.getSourceId());
            sb.append(" copy video bitrate dashBitrateFixMode ");
            sb.append(dashBitrateMode);
            sb.append(" duration ");
            sb.append(mediaModel2.getDuration());
            Log.d("DashReConstruct", sb.toString());
            for (MediaTrack mediaTrack2 : selectList) {
                if (dashBitrateMode == 2) {
                    SimAudioBitrate audioBitrate = getAudioBitrate(mediaTrack2, mediaModel2, iVideoModel2);
                    int bitRate = mediaTrack2.getBitRate() + (audioBitrate == null ? 0 : audioBitrate.getBitRate());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("sourceId ");
                    sb2.append(mediaModel2.getSourceId());
                    sb2.append(" replace bitrate ");
                    sb2.append(mediaTrack2.getBitRate());
                    sb2.append(" with sum bitrate ");
                    sb2.append(bitRate);
                    Log.d("DashReConstruct", sb2.toString());
                    mediaTrack2.setBitRate(bitRate);
                } else if (dashBitrateMode == 1) {
                    SimFileInfo fileInfo = mediaTrack2.getFileInfo();
                    if (fileInfo != null && fileInfo.getRealBitrate() > 0) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("sourceId ");
                        sb3.append(mediaModel2.getSourceId());
                        sb3.append(" replace bitrate ");
                        sb3.append(mediaTrack2.getBitRate());
                        sb3.append(" with real bitrate ");
                        sb3.append(fileInfo.getRealBitrate());
                        Log.d("DashReConstruct", sb3.toString());
                        mediaTrack2.setBitRate(fileInfo.getRealBitrate());
                    }
                }
            }
        } else {
            selectList = sortedList;
        }
        // The factory gets this instance as its creator, except for DASH when low-bitrate super
        // resolution is disabled.
        if (useStrategy && playerFactory != null && (!isDash || !PlayerSettingCenter.getDisableDashLowBitrateSr())) {
            videoPlayer = playerFactory.createPlayer(mediaModel2, selectList, iVideoModel2, selectType, isDash, this);
        } else {
            videoPlayer = null;
        }
        // If the factory returns nothing, this class's own selection runs without a custom curve.
        if (videoPlayer == null) {
            videoPlayer = createPlayer(mediaModel2, selectList, iVideoModel2, null, selectType, isDash);
        }
        if (videoPlayer != null && isDash) {
            // Map the selection made on the copied dash list back to the original track.
            for (int i4 = 0; i4 < selectList.size(); i4++) {
                // Matches the chosen copy by URL key and takes the original at the same position.
                // This relies on selectList and sortedList lining up position by position.
                if (isSameBitrate(videoPlayer, (BitRateItem) selectList.get(i4))) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("sourceId ");
                    sb4.append(mediaModel2.getSourceId());
                    sb4.append(" recover selected bitrate ");
                    sb4.append(videoPlayer.selected);
                    sb4.append(" with ");
                    sb4.append(sortedList.get(i4));
                    Log.d("DashReConstruct", sb4.toString());
                    videoPlayer.selected = sortedList.get(i4);
                    break;
                }
            }
        }
        // BitrateResultAdjuster's output is what the caller gets, while applySelectResult records
        // the unadjusted player.
        VideoPlayer finalResult = BitrateResultAdjuster.adjust(mediaModel2, videoPlayer, useStrategy, isDash);
        // The sorted originals are passed, so for DASH the model and session store the real track
        // and not a rewritten copy.
        applySelectResult(mediaModel2, videoPlayer, sortedList, isDash);
        StringBuilder sb5 = new StringBuilder();
        sb5.append("final select:");
        sb5.append(finalResult != null ? "bitRate=" + finalResult.getBitRate() + ", gearName=" + finalResult.getGearName() + ", qualityType=" + finalResult.getQualityType() + ", isBytevc1=" + finalResult.isBytevc1() : "N/A");
        sb5.append(", change reason:");
        sb5.append(videoPlayer == null ? "" : videoPlayer.changeReason);
        Log.d("wbp-test-speed", sb5.toString());
        StringBuilder sb6 = new StringBuilder();
        sb6.append("final select:");
        sb6.append(finalResult != null ? "bitRate=" + finalResult.getBitRate() + ", gearName=" + finalResult.getGearName() + ", qualityType=" + finalResult.getQualityType() + ", isBytevc1=" + finalResult.isBytevc1() : "N/A");
        sb6.append(", change reason:");
        sb6.append(videoPlayer != null ? videoPlayer.changeReason : "");
        Log.d("wbp_preload_all_path", sb6.toString());
        if (videoPlayer != null) {
            // The quality config is stamped on the player after it has been stored.
            videoPlayer.qualityConfig = BitrateQualityHolder.getQuality();
        }
        MethodCollector.o(40451);
        return finalResult;
    }

    /**
     * Sends a "video_bitrate_not_match" metric when the selection has an error, unless redundant
     * monitoring is off. Missing rate settings replace the error with code 7 and its message.
     */
    private void reportBitrateNotMatch(BitrateSelection bitrateSelection, MediaModel2 mediaModel2) {
        MethodCollector.i(41021);
        if (PlayerSettingCenter.getDisableRedundantMonitor()) {
            MethodCollector.o(41021);
            return;
        }
        try {
            BitrateMatchError gearMatchError = bitrateSelection.error;
            if (RateSettingsProvider.getInstance().getSettings() == null) {
                gearMatchError = new BitrateMatchError(7, "gear config is not init");
            }
            if (gearMatchError != null) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("bitrate_not_match_code", gearMatchError.getCode());
                jSONObject.put("bitrate_not_match_msg", gearMatchError.getMessage());
                if (mediaModel2 != null) {
                    jSONObject.put("group_id", mediaModel2.getSourceId());
                }
                SimKitEntry.getInstance().getConfig().getMonitor().reportMetric("video_bitrate_not_match", jSONObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodCollector.o(41021);
    }

    /**
     * Null audio changes nothing. Otherwise the model, the session and SessionManager receive the
     * audio choice.
     */
    private void updateAudioBitrate(MediaModel2 mediaModel2, SimAudioBitrate simAudioBitrate) {
        MethodCollector.i(41249);
        if (simAudioBitrate == null) {
            MethodCollector.o(41249);
            return;
        }
        mediaModel2.setSelectedAudioBitrate(simAudioBitrate);
        Session session = SessionManager.getInstance().getSession(mediaModel2.getSourceId());
        if (session != null) {
            session.sourceId = mediaModel2.getSourceId();
            session.audioBitrate = simAudioBitrate.getBitRate();
            if (session.audioBitrate <= 0) {
                // A missing audio bitrate is estimated from size and duration. Example: 160,000
                // bytes over 10,000 gives 160,000 * 8 / 10,000 * 1000 = 128,000.
                session.audioBitrate = (int) (((((double) simAudioBitrate.getSize()) * 8.0d) / mediaModel2.getDuration()) * 1000.0d);
            }
        }
        if (mediaModel2.getSourceId() != null) {
            SessionManager.getInstance().setAudioBitrate(mediaModel2.getSourceId(), simAudioBitrate);
        }
        MethodCollector.o(41249);
    }

    /**
     * Looks up the original track for the chosen item in the given list, then updates the speed
     * cache, the model, the session fields and SessionManager.
     */
    private void applySelectResult(MediaModel2 mediaModel2, VideoPlayer videoPlayer, List<MediaTrack> list, boolean isDash) {
        MediaTrack mediaTrack = null;
        MethodCollector.i(40543);
        if (videoPlayer != null && videoPlayer.selected != null) {
            Iterator<MediaTrack> it = list.iterator();
            while (it.hasNext()) {
                MediaTrack next = it.next();
                if (isSameBitrate(next, videoPlayer.selected)) {
                    mediaTrack = next;
                    break;
                }
            }
        }
        if (videoPlayer != null && videoPlayer.selected != null) {
            if (!TextUtils.isEmpty(videoPlayer.selected.getUrlKey())) {
                // Remember the speed used for recent selections, keeping only the latest entries.
                if (recentUrlKeys.size() > 50) {
                    String poll = recentUrlKeys.poll();
                    if (!TextUtils.isEmpty(poll)) {
                        speedByUrlKey.remove(poll);
                    }
                }
                recentUrlKeys.add(videoPlayer.selected.getUrlKey());
                speedByUrlKey.put(videoPlayer.selected.getUrlKey(), (float) videoPlayer.speed);
            }
            if (isDash) {
                // DASH stores the matched track, which can be null if no track matched, while
                // non-DASH stores the player itself.
                mediaModel2.setSelectedTrack(mediaTrack);
            } else {
                mediaModel2.setSelectedBitrate(videoPlayer);
            }
        }
        Session session = SessionManager.getInstance().getSession(mediaModel2.getSourceId());
        if (!(session == null || mediaTrack == null || mediaTrack.getFileInfo() == null)) {
            session.mvmaf = mediaTrack.getFileInfo().getMvmaf();
        }
        if (videoPlayer != null) {
            if (session != null) {
                session.sourceId = mediaModel2.getSourceId();
                session.speed = videoPlayer.speed;
                if (videoPlayer.selected != null) {
                    if (isDash) {
                        // DASH mode 2 takes the selected bitrate. Otherwise an earlier session
                        // value is kept unless it is not positive, in which case it is estimated
                        // from size. Example: 2,500,000 bytes over 10,000 gives 2,000,000.
                        if (PlayerSettingCenter.getDashNewBitrateMode(mediaModel2.getDuration()) == 2) {
                            session.bitrate = videoPlayer.selected.getBitRate();
                        }
                        if (session.bitrate <= 0) {
                            session.bitrate = (int) (((((double) videoPlayer.selected.getSize()) * 8.0d) / mediaModel2.getDuration()) * 1000.0d);
                        }
                    } else {
                        session.bitrate = videoPlayer.selected.getBitRate();
                    }
                    session.calcBitrate = videoPlayer.calculatedBitRate;
                    session.timeCostForSelectSDK = videoPlayer.selectTimeCost;
                    session.selectDiffStrForSDK = videoPlayer.selectDiffStr;
                }
            }
        } else if (session != null) {
            // Fixed values written to the session when no player was produced.
            session.preSuperResolution = 5;
            session.preSharpen = 12;
        }
        // SessionManager is updated only when both a source id and a player exist.
        if (!(mediaModel2.getSourceId() == null || videoPlayer == null)) {
            SessionManager sessionManager = SessionManager.getInstance();
            if (isDash) {
                sessionManager.setSelectedTrack(mediaModel2.getSourceId(), mediaTrack);
            } else {
                sessionManager.setSelectedBitrate(mediaModel2.getSourceId(), videoPlayer);
            }
            SessionManager.getInstance().setSelectResult(mediaModel2.getSourceId(), videoPlayer);
        }
        MethodCollector.o(40543);
    }

    /**
     * Fills in the audio choice and DASH track details on a resolution result. The old path
     * resolves the track and audio from file ids already on the info, while the new path derives
     * the audio from the video track and copies indices from the track info.
     */
    private void updateBitrateInfo(BestResolutionInfo bestResolutionInfo, MediaModel2 mediaModel2, IVideoModel2 iVideoModel2, boolean isNewDash) {
        MethodCollector.i(41215);
        StringBuilder sb = new StringBuilder();
        sb.append("updateBitrateInfo ");
        sb.append(bestResolutionInfo);
        sb.append(" simVideoUrlModel ");
        sb.append(mediaModel2);
        Log.d("DashReConstruct", sb.toString());
        if (mediaModel2 == null || bestResolutionInfo == null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("updateBitrateInfo simVideoUrlModel ");
            sb2.append(mediaModel2);
            sb2.append(" dashResult ");
            sb2.append(bestResolutionInfo);
            Log.d("DashReConstruct", sb2.toString());
            MethodCollector.o(41215);
            return;
        }
        // A model without a DASH video list has nothing to update.
        boolean useOldDash = mediaModel2.getBitRates() == null || mediaModel2.getBitRates().isEmpty();
        if (useOldDash) {
            Log.d("DashReConstruct", "updateBitrateInfo useOldDashStr true");
            MethodCollector.o(41215);
            return;
        }
        MediaTrack mediaTrack = bestResolutionInfo.videoTrack;
        if (!isNewDash) {
            // Resolves the video track from the file id already on the info, using a copy of the
            // model's list.
            if (mediaTrack == null && mediaModel2.getBitRates() != null) {
                Iterator it = new ArrayList(mediaModel2.getBitRates()).iterator();
                while (true) {
                    if (it.hasNext()) {
                        MediaTrack mediaTrack2 = (MediaTrack) it.next();
                        if (mediaTrack2.getFileInfo() != null && TextUtils.equals(mediaTrack2.getFileInfo().getFileId(), bestResolutionInfo.videoFileId)) {
                            bestResolutionInfo.videoTrack = mediaTrack2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Resolves the audio the same way, from the audio file id on the info.
            if (bestResolutionInfo.audio == null && mediaModel2.getAudioBitrates() != null) {
                Iterator it2 = new ArrayList(mediaModel2.getAudioBitrates()).iterator();
                while (true) {
                    if (it2.hasNext()) {
                        SimAudioBitrate simAudioBitrate = (SimAudioBitrate) it2.next();
                        if (simAudioBitrate.getAudioMeta() != null && TextUtils.equals(simAudioBitrate.getAudioMeta().getFileId(), bestResolutionInfo.audioFileId)) {
                            bestResolutionInfo.audio = simAudioBitrate;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        } else {
            bestResolutionInfo.audio = getAudioBitrate(mediaTrack, mediaModel2, iVideoModel2);
        }
        updateAudioBitrate(mediaModel2, bestResolutionInfo.audio);
        // Indices and ids are copied only while videoTrackIndex is not yet positive. The loop does
        // not stop, so the last matching track info wins.
        if (isNewDash && bestResolutionInfo.videoTrackIndex <= 0 && bestResolutionInfo.videoTrack != null && bestResolutionInfo.videoTrack.getFileInfo() != null) {
            for (DashTrackInfo dashTrackInfo : iVideoModel2.getBitrateAndResolutionList(mediaModel2)) {
                if (TextUtils.equals(dashTrackInfo.videoFileId, bestResolutionInfo.videoTrack.getFileInfo().getFileId())) {
                    bestResolutionInfo.videoTrackIndex = dashTrackInfo.videoTrackIndex;
                    bestResolutionInfo.audioTrackIndex = dashTrackInfo.audioTrackIndex;
                    bestResolutionInfo.videoFileId = dashTrackInfo.videoFileId;
                    bestResolutionInfo.audioFileId = dashTrackInfo.audioFileId;
                    bestResolutionInfo.trackExtra = dashTrackInfo.trackExtra;
                }
            }
        }
        MethodCollector.o(41215);
    }

    private boolean isNativeListCacheEnabled() {
        MethodCollector.i(40609);
        // True only when the native select SDK and its list cache are both enabled.
        boolean enabled = PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK() && PlayerSettingCenter.INSTANCE.getNativeSelectUseListCache();
        MethodCollector.o(40609);
        return enabled;
    }

    static {
        // Runs once when the class loads, so the speed and audio caches are created a single time
        // and shared by all instances.
        MethodCollector.i(41394);
        cachedValue = null;
        speedByUrlKey = new ConcurrentHashMap<>(50);
        recentUrlKeys = new ConcurrentLinkedQueue<>();
        audioBitrateCache = Collections.synchronizedMap(new WeakHashMap<>());
        MethodCollector.o(41394);
    }
}
