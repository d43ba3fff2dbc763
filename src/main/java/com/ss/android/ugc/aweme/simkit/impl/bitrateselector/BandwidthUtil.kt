/*
 * Scales a measured bandwidth by a usage factor before bitrate selection, and records which
 * bitrates are cached around the playing source. selectBitrate is the entry point: it asks
 * getBandwidthFactor for a factor, passes it to SessionManager, then multiplies and clamps the
 * bandwidth. getBandwidthFactor finds the target and the playing source in the scene's source list
 * and clamps the bandwidth. It then hands a window of sources to computeReservedFactor, which sums
 * how many milliseconds each source can spare given its cache and bitrate. Three settings objects
 * are read once when the object is initialised and are shared by every call.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector

import android.text.TextUtils
import android.util.Log
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand
import com.ss.android.ugc.aweme.player.sdk.control.GlobalPlayController
import com.ss.android.ugc.playerkit.cache.CacheKeyIndex
import com.ss.android.ugc.playerkit.cache.ICacheManager
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.function.Function
import com.ss.android.ugc.playerkit.scene.SceneManager
import com.ss.android.ugc.playerkit.scene.SourceManager
import com.ss.android.ugc.playerkit.session.SessionManager
import com.ss.android.ugc.playerkit.simapicommon.model.BitrateRecord
import com.ss.android.ugc.playerkit.simapicommon.model.MediaBitrateInfo
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack
import com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate
import kotlin.math.max
import kotlin.math.min

/**
 * 设置 session 里面的两个字段：
 *  - bandwidthFactor  码率选择的带宽使用系数
 *  - bitrateRecord    当前视频的码率命中记录情况
 */
object BandwidthUtil {
    /**
     * These are read once when the object is first used, so later changes to these settings are
     * not seen by this object.
     */
    private val bandwidthFactorConfig = PlayerSettingCenter.getBandwidthFactorConfig()
    private val bitrateRecordConfig = PlayerSettingCenter.getBitrateSelectRecordConfig()
    private val cacheMode =
        ICacheManager.CacheMode.fromInt(PlayerSettingCenter.bandwidthFactorCacheConfig)

    /**
     * Returns the bandwidth to feed into bitrate selection. With the feature off, the input comes
     * back unchanged. With a null media, the factor is still passed to the session with a null
     * source id, but the raw bandwidth is returned. Otherwise the bandwidth is scaled by the
     * factor and clamped to the curve-input speed limits.
     */
    @JvmStatic
    fun selectBitrate(
        media: MediaModel2?,
        bandwidth: Int,
        selectFunc: Function<MediaModel2, MediaTrack?>
    ): Int {
        MethodCollector.i(40336)
        if (!PlayerSettingCenter.isEnableBandwidthFactor()) {
            MethodCollector.o(40336)
            return bandwidth
        }
        val bandwidthFactor = getBandwidthFactor(media, bandwidth, selectFunc)
        SessionManager.getInstance().setBandwidthFactor(media?.sourceId, bandwidthFactor)
        var toUse = bandwidth
        if (media != null) {
            // The product is truncated toward zero; for example, 2,000,000 × 1.2 gives 2,400,000.
            toUse = (bandwidth * bandwidthFactor).toInt()
            val list = SceneManager.getInstance().getSourceList(media.sourceId)
            val mediaList: MutableList<MediaModel2> =
                list?.toMutableList() ?: mutableListOf()
            val indexForSelect = mediaList.map { it.sourceId }.indexOf(media.sourceId)
            val minBandwidth: Int
            val maxBandwidth: Int
            // Sources near the start of the default list use the Fd limits; isWithinPreload
            // decides this from the index alone.
            if (isWithinPreload(indexForSelect)) {
                // The KBps settings are scaled by 8 × 1024, so 100 KBps becomes 819,200; the max
                // setting is scaled the same way inside the clamp below.
                minBandwidth = bandwidthFactorConfig.curveInputMinFdInternetSpeedKBps * 8 * 1024
                maxBandwidth = bandwidthFactorConfig.curveInputMaxFdInternetSpeedKBps
            } else {
                minBandwidth = bandwidthFactorConfig.curveInputMinInternetSpeedKBps * 8 * 1024
                maxBandwidth = bandwidthFactorConfig.curveInputMaxInternetSpeedKBps
            }
            // Clamps to the range: with min 819,200 and max 4,096 KBps (33,554,432), 40,000,000
            // becomes 33,554,432 and 500,000 becomes 819,200. If min exceeds max, min wins because
            // max() is applied last.
            toUse = max(minBandwidth, min(toUse, maxBandwidth * 8 * 1024))
        }
        MethodCollector.o(40336)
        return toUse
    }

    /**
     * Returns 1 plus the summed reserved milliseconds of mediaList, divided by media's duration
     * capped at maxVideoDurationMs. A media with no positive duration returns 1 at once, leaving
     * the caller's clamp to settle the factor.
     */
    private fun computeReservedFactor(
        media: MediaModel2,
        mediaList: List<MediaModel2>,
        bandwidth: Int,
        selectFunc: Function<MediaModel2, MediaTrack?>
    ): Float {
        MethodCollector.i(40429)
        Log.d("BandwidthUtil", "doGetBandwidthFactor: " + media.sourceId)
        val toPlayDuration = getPlayDuration(media)
        if (toPlayDuration <= 0) {
            Log.d("BandwidthUtil", "doGetBandwidthFactor: " + media.sourceId + " => toPlayDuration <= 0 so return 1")
            MethodCollector.o(40429)
            return 1f
        }
        Log.d("BandwidthUtil", "doGetBandwidthFactor: toPlayDuration = $toPlayDuration")
        val sourceManager: SourceManager = SceneManager.getInstance()
        val playing = sourceManager.currentSource
        // The PlayTimeSyncCommand value is taken as 0 when absent or not positive. It is
        // subtracted only from the playing source's cached duration.
        val info = GlobalPlayController.getInfo(PlayerCommand.DefaultValueCommand.PlayTimeSyncCommand) as Int?
        val preloadCount = if (info != null && info > 0) info else 0
        // Estimates the milliseconds one source can spare as the minimum of three terms:
        // maxReservedDurationMs; toPlayDuration − (toPlayDuration − cached) × bitrate / bandwidth
        // (Long math, integer division); and cached − safeCacheDurationMs. Example: a 10,000 ms
        // source that is 30% cached (3,000), bitrate 1,000,000, bandwidth 2,000,000 gives 10,000 −
        // 3,500 = 6,500. A 1,000 ms margin gives 2,000, and a 5,000 ceiling leaves 2,000. A
        // negative result lowers the total.
        val reservedDurationFunc =
            { video: MediaModel2 ->
                MethodCollector.i(40334)
                val videoDuration = video.duration.toDouble()

                val toPlayDuration = getPlayDuration(video)
                val cacheInfo = ICacheManager.Companion.getInstance()
                    .getCacheInfo(video, cacheMode)
                Log.d(
                    "BandwidthUtil",
                    "    doGetBandwidthFactor: toReserveDuration: " + video.sourceId
                            + " => VideoDuration: " + videoDuration
                            + ", toPlayDuration: " + toPlayDuration + ", " + cacheInfo
                )
                //缓存的播放信息
                var cacheDuration = (cacheInfo.progress * videoDuration).toLong()
                if (video == playing) {
                    Log.d(
                        "BandwidthUtil",
                        "    doGetBandwidthFactor: cacheDuration: " + cacheDuration
                                + " - " + preloadCount + " = " + (cacheDuration - preloadCount)
                    )
                    // The floor of zero keeps the cached duration from going negative; for
                    // example, 3,000 ms cached with 4,500 subtracted gives 0.
                    cacheDuration = max(0L, cacheDuration - preloadCount)
                }

                var bitrate: Int? = null
                if (cacheInfo.cacheSize > 0) {
                    // For DASH, the bitrate figure is the sum of the stream sizes stored for each
                    // cached child key, with unknown keys counting as 0. Otherwise it is the
                    // bitRate of the track whose urlKey equals the cache key.
                    if (video.isDash) {
                        var streamSize = 0
                        for (child in cacheInfo.children) {
                            streamSize += CacheKeyIndex.getStreamSizeByKey(child.key) ?: 0
                        }
                        bitrate = streamSize
                    } else {
                        bitrate = video.tracks?.toMutableList()
                            ?.firstOrNull { it.urlKey == cacheInfo.key }?.bitRate
                    }
                } else {
                    // When nothing is cached, this falls back to the track the selection function
                    // picks, as chosen by resolveSelectFunc. A missing track or an unmatched key
                    // leaves bitrate 0, which makes the second term equal toPlayDuration.
                    bitrate = selectFunc.apply(video)?.bitRate
                }
                bitrate = bitrate ?: 0
                Log.d("BandwidthUtil", "    doGetBandwidthFactor: toReserveDuration: Bitrate: $bitrate")
                val config = bandwidthFactorConfig.maxReservedDurationMs.toLong()
                val bf1 = toPlayDuration - (toPlayDuration - cacheDuration) * bitrate / bandwidth
                val bf2 = cacheDuration - bandwidthFactorConfig.safeCacheDurationMs
                val result = min(config, min(bf1, bf2))
                Log.d(
                    "BandwidthUtil",
                    "    doGetBandwidthFactor: toReserveDuration: " +
                            "" + config + ", " + bf1 + ", " + bf2 + " => " + result
                )
                MethodCollector.o(40334)
                result
            }

        // Example: 2,000 ms reserved over a 10,000 ms target with a 60,000 cap gives 1 + 0.2 =
        // 1.2. A 120,000 ms target with the same cap divides by 60,000 instead. The division is
        // done in Float.
        val maxVideoDurationMs = bandwidthFactorConfig.maxVideoDurationMs.toLong()
        val minPlayDuration = min(toPlayDuration, maxVideoDurationMs)
        var reservedDuration: Long = 0
        // Every source in the window adds its own term, including the playing source and, if
        // present, the target; the terms do not depend on each other.
        for (video in mediaList) {
            reservedDuration = reservedDuration + reservedDurationFunc(video)
        }

        val reservedFactor = 1 + 1f * reservedDuration / minPlayDuration
        Log.d(
            "BandwidthUtil",
            "doGetBandwidthFactor:  " + media.sourceId + " => reservedDuration: " + reservedDuration +
                    " , toPlayDuration : " + minPlayDuration + " => " + reservedFactor
        )
        MethodCollector.o(40429)
        return reservedFactor
    }

    /**
     * A null media yields 0, which makes computeReservedFactor return 1.
     */
    private fun getPlayDuration(media: MediaModel2?): Long {
        MethodCollector.i(40516)
        val duration = media?.duration?.toLong() ?: 0L
        MethodCollector.o(40516)
        return duration
    }

    /**
     * Predict type 1 replaces the caller's function with PreviousBitrateFunc, and any other value
     * keeps the caller's function. Only the uncached branch of the reserved-duration estimate uses
     * the result.
     */
    private fun resolveSelectFunc(
        selectFunc: Function<MediaModel2, MediaTrack?>
    ): Function<MediaModel2, MediaTrack?> {
        MethodCollector.i(40562)
        if (bandwidthFactorConfig.ladderSelectionPredictType == 1) {
            val previousBitrateFunc: Function<MediaModel2, MediaTrack?> = PreviousBitrateFunc
            MethodCollector.o(40562)
            return previousBitrateFunc
        }
        MethodCollector.o(40562)
        return selectFunc
    }

    /**
     * This is the selection function used when ladderSelectionPredictType is 1; it picks a track
     * without looking at bandwidth.
     */
    private object PreviousBitrateFunc : Function<MediaModel2, MediaTrack?> {
        override fun apply(video: MediaModel2?): MediaTrack? {
            MethodCollector.i(40340)
            val track = getPreviousBitrate(video)
            MethodCollector.o(40340)
            return track
        }

        /**
         * Picks a track by position only. With one track it returns that track; with more it
         * returns the second-to-last (index 2 of 4 tracks). It returns null when the list is null
         * or empty.
         */
        private fun getPreviousBitrate(video: MediaModel2?): MediaTrack? {
            MethodCollector.i(40391)
            val tracks = video?.tracks
            val track = if (tracks != null && tracks.isNotEmpty()) {
                if (tracks.size == 1) tracks[0] else tracks[tracks.size - 2]
            } else {
                null
            }

            MethodCollector.o(40391)
            return track
        }
    }

    /**
     * Chooses the audio bitrate to pair with a video track. Null media or track, or no audio
     * bitrates, gives null, and a single entry is returned as is. With several entries, mode 1
     * looks for the entry whose audioMeta groupId equals the track's fileInfo groupKey. When none
     * matches, or in any other mode, the lowest bitRate is returned.
     */
    private fun selectAudioBitrate(media: MediaModel2?, track: MediaTrack?): SimAudioBitrate? {
        MethodCollector.i(40476)
        if (media == null) {
            MethodCollector.o(40476)
            return null
        }
        if (track == null) {
            MethodCollector.o(40476)
            return null
        }
        val audioBitrates = media.audioBitrates
        return if (audioBitrates == null || audioBitrates.isEmpty()) {
            MethodCollector.o(40476)
            null
        } else if (audioBitrates.size == 1) {
            MethodCollector.o(40476)
            audioBitrates[0]
        } else {

            val selectMode = PlayerSettingCenter.getAudioBitrateSelectMode(
                media.duration.toLong(),
                !media.isLive
            )
            // The list is copied before sorting, so media.audioBitrates keeps its order; the
            // sorted copy serves only as the fallback.
            val arrayList = ArrayList(audioBitrates)
            arrayList.sortWith(BitrateComparator)
            var result: SimAudioBitrate? = null
            if (selectMode == 1) {
                val fileInfo = track.fileInfo
                val groupKey = fileInfo?.groupKey
                if (!TextUtils.isEmpty(groupKey)) {
                    // The search runs over the unsorted list, so when several entries share the
                    // groupId, the earliest in original order is chosen.
                    for (bitrate in audioBitrates) {
                        val audioMeta = bitrate.audioMeta
                        if (TextUtils.equals(groupKey, audioMeta?.groupId)) {
                            result = bitrate
                            break
                        }
                    }
                }
            }
            // Index 0 of the ascending sort holds the lowest bitRate; for example, [128000, 64000,
            // 96000] falls back to 64000.
            result = result ?: arrayList.get(0)
            MethodCollector.o(40476)
            result
        }
    }


    /**
     * Returns true only when the current source is the default one and the index is at most
     * firstFeedCntThreshold, inclusive; a threshold of 2 covers indices 0, 1 and 2. For
     * non-default sources it always returns false.
     */
    private fun isWithinPreload(indexForPlaying: Int): Boolean {
        MethodCollector.i(40592)
        val sourceManager: SourceManager = SceneManager.getInstance()
        val isCurrentDefault = sourceManager.isCurrentDefault
        if (isCurrentDefault) {
            val result = indexForPlaying <= bandwidthFactorConfig.firstFeedCntThreshold
            MethodCollector.o(40592)
            return result
        }
        MethodCollector.o(40592)
        return false
    }

    /**
     * Returns 1 when the feature is off, nothing is playing, media is null, or media or the
     * playing source is missing from media's source list. Otherwise it clamps the reserved factor
     * to the Fd or normal usage-factor range. When recording is enabled, it also stores a bitrate
     * record in the session.
     */
    private fun getBandwidthFactor(
        media: MediaModel2?,
        bandwidth: Int,
        selectFunc: Function<MediaModel2, MediaTrack?>
    ): Float {
        MethodCollector.i(40337)
        Log.i("BandwidthUtil", "=======getBandwidthFactor: ${media?.sourceId}=======")
        if (!PlayerSettingCenter.isEnableBandwidthFactor()) {
            Log.i("BandwidthUtil", "getBandwidthFactor: close -> return 1")
            MethodCollector.o(40337)
            return 1f
        }
        val sourceManager: SourceManager = SceneManager.getInstance()
        val playing = sourceManager.currentSource
        if (playing == null) {
            Log.i("BandwidthUtil", "getBandwidthFactor: curPlaying is null -> return 1")
            MethodCollector.o(40337)
            return 1f
        }
        if (media != null) {
            val list = SceneManager.getInstance().getSourceList(media.sourceId)
            val mediaList: MutableList<MediaModel2> = list?.toMutableList() ?: mutableListOf()
            val indexForSelect = mediaList.map { it.sourceId }.indexOf(media.sourceId)
            if (indexForSelect == -1) {
                Log.i("BandwidthUtil", "getBandwidthFactor: could not find MediaList for $media -> return 1")
                MethodCollector.o(40337)
                return 1f
            }
            val minBandwidth: Int
            val maxBandwidth: Int
            if (isWithinPreload(indexForSelect)) {
                minBandwidth = bandwidthFactorConfig.minFdInternetSpeedKBps * 8 * 1024
                maxBandwidth = bandwidthFactorConfig.maxFdInternetSpeedKBps
            } else {
                minBandwidth = bandwidthFactorConfig.minInternetSpeedKBps * 8 * 1024
                maxBandwidth = bandwidthFactorConfig.maxInternetSpeedKBps
            }
            // This uses the non-curve speed limits, which are separate settings from the
            // curve-input limits in selectBitrate. The clamped value, not the raw one, becomes the
            // divisor in the reserved-duration estimate.
            val validBandwidth = max(minBandwidth, min(bandwidth, maxBandwidth * 8 * 1024))
            Log.i("BandwidthUtil", "getBandwidthFactor: bandwidth($bandwidth) => validBandwidth($validBandwidth)")
            val indexForPlaying = mediaList.map { it.sourceId }.indexOf(playing.sourceId)
            if (indexForPlaying == -1) {
                Log.i("BandwidthUtil", "getBandwidthFactor: the playing media is not in MediaList: $playing -> return 1")
                MethodCollector.o(40337)
                return 1f
            }
            Log.i("BandwidthUtil", "getBandwidthFactor: indexForPlaying: $indexForPlaying, indexForSelect: $indexForSelect")
            // The window starts at the playing index plus checkingPlayListOffset, floored at 0,
            // and spans checkingPlayListLen entries, capped at the list end. Example: playing at
            // 3, offset −1, length 5, in a list of 6 gives from 2 and end 6, so four sources.
            var from = max(0, indexForPlaying + bandwidthFactorConfig.checkingPlayListOffset)
            var end = min(mediaList.size, from + bandwidthFactorConfig.checkingPlayListLen)
            val subList = mediaList.subList(from, end)
            Log.i("BandwidthUtil", "getBandwidthFactor: subList: $from -> $end => ${subList.size}")
            // The window need not contain media itself; media only supplies the duration used as
            // the divisor.
            val reservedFactor = computeReservedFactor(
                media,
                subList,
                validBandwidth,
                resolveSelectFunc(selectFunc)
            )
            val minFactor: Float
            val maxFactor: Float
            // This is the same index test as the bandwidth clamp, so both sets of limits switch
            // together.
            if (isWithinPreload(indexForSelect)) {
                minFactor = bandwidthFactorConfig.minFdBandwidthUsageFactor
                maxFactor = bandwidthFactorConfig.maxFdBandwidthUsageFactor
            } else {
                minFactor = bandwidthFactorConfig.minBandwidthUsageFactor
                maxFactor = bandwidthFactorConfig.maxBandwidthUsageFactor
            }
            // Because of the clamp order, minFactor wins if it exceeds maxFactor. With a range of
            // 0.8–1.5, 1.2 stays 1.2 and −0.3 becomes 0.8.
            val result = max(minFactor, min(reservedFactor, maxFactor))
            if (bitrateRecordConfig.enableRecord == 1) {
                // The record keeps the target's offset from the playing source, the clamped factor
                // and the raw, unclamped bandwidth.
                val record = BitrateRecord(
                    indexForSelect - indexForPlaying,
                    result,
                    bandwidth
                )
                // The recorded window starts at the smaller of the playing and target indices and
                // spans recordCheckLength entries, capped at the list end.
                from = max(0, min(indexForPlaying, indexForSelect))
                end = min(mediaList.size, from + bitrateRecordConfig.recordCheckLength)
                val checkSubList = mediaList.subList(from, end)
                val playCount = GlobalPlayController.getInfo(PlayerCommand.DefaultValueCommand.PlayTimeSyncCommand) as Int?
                val count = if (playCount != null && playCount > 0) playCount else 0
                val map = LinkedHashMap<String, MediaBitrateInfo>()
                checkSubList.toMutableList().forEach { video ->
                    val videoDuration = video.duration.toDouble()
                    val cacheInfo =
                        ICacheManager.Companion.getInstance().getCacheInfo(video, cacheMode)
                    // Keys are offsets from the playing source, so 0 is the playing source and
                    // entries before it get negative keys. indexOf finds the first equal element,
                    // so equal sources share one key and the later entry overwrites the earlier.
                    val idx = checkSubList.indexOf(video) + from - indexForPlaying
                    val bitrates = ArrayList<Long>()
                    val hitRates = ArrayList<Int>()
                    val qualityType = ArrayList<Int>()
                    // Audio-separated sources list their audio tracks, and each value then adds
                    // the bitRate that selectAudioBitrate chooses for that track. A null track
                    // records a bitrate of −1 and a quality of −1.
                    val trackList = if (video.isAudioSeparated) video.audioTracks else video.tracks
                    trackList.forEach { track ->
                        var bitrate = track?.bitRate ?: -1
                        if (video.isAudioSeparated) {
                            selectAudioBitrate(video, track)?.bitRate?.let {
                                bitrate += it
                            }
                        }
                        hitRates.add(bitrate)
                        qualityType.add(track?.qualityType ?: -1)
                        bitrates.add(0L) //初始化，后面传入已缓存的大小
                    }
                    val mediaBitrateInfo = MediaBitrateInfo(
                        video.sourceId, bitrates, hitRates, qualityType
                    )
                    if (video.isDash) {
                        mediaBitrateInfo.streamType = "dash"
                    }
                    // The info is inserted before duration and preloadCount are set; the map holds
                    // the same object, so those later assignments still appear in the record.
                    map[idx.toString()] = mediaBitrateInfo
                    mediaBitrateInfo.duration = videoDuration
                    // Only the playing source carries the play-time value; every other source
                    // records 0.
                    val preloadCount: Int = if (video == playing) count else 0
                    mediaBitrateInfo.preloadCount = preloadCount
                    var cacheBitrate: Int? = null
                    // This is the same cached-bitrate lookup as the reserved-duration estimate,
                    // except that an empty cache gives 0 instead of consulting a selection
                    // function.
                    if (cacheInfo.cacheSize > 0) {
                        if (video.isDash) {
                            var streamSize = 0
                            for (child in cacheInfo.children) {
                                streamSize += CacheKeyIndex.getStreamSizeByKey(child.key) ?: 0
                            }
                            cacheBitrate = streamSize
                        } else {
                            cacheBitrate = video.tracks?.toMutableList()
                                ?.firstOrNull { it.urlKey == cacheInfo.key }
                                ?.bitRate
                        }
                    } else {
                        cacheBitrate = 0
                    }
                    cacheBitrate = cacheBitrate ?: 0
                    // The cached size goes into the slot of the first track whose recorded bitrate
                    // equals the cached bitrate exactly. For example, hitRates [500000, 1000000]
                    // with a cached bitrate of 1000000 puts cacheSize at index 1. With no equal
                    // entry, every slot stays 0.
                    if (cacheBitrate > 0) {
                        val bitrateIdx = hitRates.indexOf(cacheBitrate)
                        if (bitrateIdx > -1 && bitrateIdx < bitrates.size) {
                            bitrates[bitrateIdx] = cacheInfo.cacheSize
                        }
                    }
                    // This runs once per source with the same map, so after the loop the record
                    // holds every entry; an empty window never calls setRecords.
                    record.setRecords(map)
                }
                Log.d("BandwidthUtil", "SelectBitrateRecord: record => $record")
                SessionManager.getInstance().setBitrateRecord(media.sourceId, record)
            }
            Log.d("BandwidthUtil", "doGetBandwidthFactor: $reservedFactor => $result")
            MethodCollector.o(40337)
            return result
        }
        MethodCollector.o(40337)
        return 1f
    }

    /**
     * The result is negative when o1 has the lower bitRate, which gives an ascending order.
     */
    private object BitrateComparator : Comparator<SimAudioBitrate> {
        override fun compare(o1: SimAudioBitrate, o2: SimAudioBitrate): Int {
            MethodCollector.i(40338)
            val ret = o1.bitRate - o2.bitRate
            MethodCollector.o(40338)
            return ret
        }
    }
}
