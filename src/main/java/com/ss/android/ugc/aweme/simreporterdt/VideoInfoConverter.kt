/*
 * Copies fields from a play-start record and from a first-frame render report into a VideoInfo.
 * Session data can either build a new VideoInfo or fill an existing one, while frame data only
 * fills an existing one. Filling from the frame after the session overwrites every field both set,
 * such as aid, duration, the bitrates, video and audio quality, codec name and id, internet speed
 * and access2; appId, appVersion, hitCache and enableHdr come only from the session.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.ss.android.ugc.aweme.playereventreporter.VideoInfo
import com.ss.android.ugc.aweme.simreporter.RenderReport
import com.ss.android.ugc.aweme.simreporter.VideoPlayStartInfo

object VideoInfoConverter {

    /**
     * Returns null for a null record; otherwise a new VideoInfo filled with the same
     * source-to-setter pairing as fillVideoInfoFromSession, so a change to the pairing has to be
     * made in both methods.
     */
    fun createVideoInfoFromSession(vps: VideoPlayStartInfo?): VideoInfo? {
        if (vps != null) {
            val info = VideoInfo().apply {
                setAppId(vps.appId)
                setAppVersion(vps.appVersion)
                setAid(vps.groupId)
                setDuration(vps.videoDuration)
                setHitCache(vps.isHitCache)
                setPreCacheSize(vps.preCacheSize)
                // From here the setter names differ from the source field names, for example
                // cacheSize goes to setPlayBitrate and playUrl to setCodecName; the pairing is
                // kept as the code writes it.
                setPlayBitrate(vps.cacheSize)
                setVideoBitrate(vps.videoSize)
                setVideoQuality(vps.playerType)
                setAudioBitrate(vps.preCacheDuration)
                setAudioQuality(vps.networkType)
                setCodecName(vps.playUrl)
                setCodecId(vps.bitrate)
                setInternetSpeed(vps.bufferSize)
                setAccess2(vps.access)
                setEnableHdr(vps.retryCount)
            }
            return info
        }
        return null
    }

    /**
     * Changes and returns the same info instance; a null info comes back as null and vps is not
     * read.
     */
    fun fillVideoInfoFromSession(vps: VideoPlayStartInfo, info: VideoInfo?): VideoInfo? {
        if (info != null) {
            info.setAppId(vps.appId)
            info.setAppVersion(vps.appVersion)
            info.setAid(vps.groupId)
            info.setDuration(vps.videoDuration)
            info.setHitCache(vps.isHitCache)
            info.setPreCacheSize(vps.preCacheSize)
            info.setPlayBitrate(vps.cacheSize)
            info.setVideoBitrate(vps.videoSize)
            info.setVideoQuality(vps.playerType)
            info.setAudioBitrate(vps.preCacheDuration)
            info.setAudioQuality(vps.networkType)
            info.setCodecName(vps.playUrl)
            info.setCodecId(vps.bitrate)
            info.setInternetSpeed(vps.bufferSize)
            info.setAccess2(vps.access)
            info.setEnableHdr(vps.retryCount)
        }
        return info
    }

    /**
     * Changes info in place and returns it; with a null info nothing is read from vff and null
     * comes back.
     */
    fun fillVideoInfoFromFrame(info: VideoInfo?, vff: RenderReport): VideoInfo? {
        info?.apply {
            setAid(vff.aid)
            setFormat(vff.format)
            setPlayBitrate(vff.playBitrate)
            setVideoBitrate(vff.videoBitrate)
            setAudioBitrate(vff.audioBitrate)
            setMvmafSrV1080(vff.mvmafSrV1080)
            setMvmafSrV960(vff.mvmafSrV960)
            setMvmafSrV864(vff.mvmafSrV864)
            setMvmafSrV720(vff.mvmafSrV720)
            setMvmafOriV1080(vff.mvmafOriV1080)
            setMvmafOriV960(vff.mvmafOriV960)
            setMvmafOriV864(vff.mvmafOriV864)
            setMvmafOriV720(vff.mvmafOriV720)
            setViewHeight(vff.viewHeight)
            setViewWidth(vff.viewWidth)
            setVqsOrigin(vff.vqsOrigin)
            setBitRateSet(vff.bitRateSet)
            setVideoQuality(vff.videoQuality)
            setAudioQuality(vff.audioQuality)
            setLowBitrateSrOriginQuality(vff.lowBitrateSrOriginQuality)
            setDuration(vff.duration)
            setBytevc1(vff.bytevc1)
            setVideoSize(vff.videoSize)
            // Prefixing an empty string stores codecName as its string form.
            setCodecName("" + vff.codecName)
            setCodecNameStr(vff.codecNameStr)
            setCodecId(vff.codecId)
            setPreCacheSize(vff.preCacheSize)
            // preCacheSize fills both the preCacheSize and the preloaded fields.
            setPreloaded(vff.preCacheSize)
            setInternetSpeed(vff.internetSpeed)
            setAccess2(vff.access2)
            setBatterySaver(vff.batterySaver)
            setPtPredictL(vff.ptPredictL)
        }
        return info
    }
}
