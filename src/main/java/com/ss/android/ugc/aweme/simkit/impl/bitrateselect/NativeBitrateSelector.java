/*
 * Converts a MediaModel2 and its MediaTrack list into an IVideoModel from which the video engine
 * can choose a bitrate itself. buildVideoModel sets the id, the duration and, behind a setting,
 * the category. It then adds one BareVideoInfo per track through toBareVideoInfo. With no tracks
 * it adds a single info built from the model's own URLs, size and checksum. Width, height, expiry
 * and the aK value always come from the model, while gear, bitrate, size, hash and URLs come from
 * the track.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselect;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.playerkit.CodecUtils;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.BareVideoInfo;
import com.ss.ttvideoengine.model.BareVideoModel;
import com.ss.ttvideoengine.model.IVideoModel;

import java.util.Iterator;
import java.util.List;

public class NativeBitrateSelector {
    /**
     * Builds the info for one track, or returns null when the model is null or the track has no
     * URLs. Every return is preceded by MethodCollector.o with the same id given to
     * MethodCollector.i on entry, and any new exit path needs that pairing too.
     */
    public static BareVideoInfo toBareVideoInfo(MediaModel2 MediaModel2, MediaTrack bitrate) {
        MethodCollector.i(40133);
        if (MediaModel2 == null) {
            MethodCollector.o(40133);
            return null;
        }
        // The format comes from the first URL's suffix and defaults to mp4, so "x.mp3" gives mp3
        // while "x.m3u8" gives mp4. It stays empty when the first URL is null.
        String format = "";
        if (bitrate.urlList() != null && bitrate.urlList().size() > 0 && bitrate.urlList().get(0) != null) {
            if (bitrate.urlList().get(0).endsWith("mp4")) {
                format = "mp4";
            } else if (bitrate.urlList().get(0).endsWith("mp3")) {
                format = "mp3";
            } else {
                format = "mp4";
            }
        }

        if (bitrate.urlList() != null && bitrate.urlList().size() > 0) {
            BareVideoInfo bareInfo = new BareVideoInfo.Builder()
                    .mediaType(0)
                    .gear(bitrate.getGearName())
                    .quality("normal")
                    .qualityDesc(String.valueOf(bitrate.getQualityType()))
                    .format(format)
                    .vWidth(MediaModel2.getWidth())
                    .vHeight(MediaModel2.getHeight())
                    .resolution(Resolution.Undefine)
                    .bitrate(bitrate.getBitRate())
                    .codecType(CodecUtils.indexToCodecName(bitrate.isBytevc1()))
                    .size(bitrate.getSize())
                    .expire(MediaModel2.getExpireTime())
                    .spadea(MediaModel2.getaK())
                    .fileHash(bitrate.getUrlKey() != null ? bitrate.getUrlKey() : "")
                    .fileId(bitrate.getChecksum())
                    .urls(bitrate.urlList())
                    .build();
            MethodCollector.o(40133);
            return bareInfo;
        }
        MethodCollector.o(40133);
        return null;
    }

    /**
     * Returns null after logging when the model is null; otherwise it returns a built model even
     * when there are no tracks.
     */
    public static IVideoModel buildVideoModel(MediaModel2 MediaModel2, List<MediaTrack> bitrateList) {
        MethodCollector.i(40077);
        if (MediaModel2 == null) {
            BareVideoModel result = null;
            Log.d("NativeBrSelect", "buildVideoModel model = " + result + "  " +
                    "bitrate list = " + bitrateList);
            MethodCollector.o(40077);
            return result;
        }
        BareVideoModel.Builder builder = new BareVideoModel.Builder();
        // With the empty-id setting on, an empty source id falls back to the video id; with it
        // off, the source id is used as is, even when empty.
        builder.vid(PlayerSettingCenter.INSTANCE.getEnableSourceIdEmptyFix() && TextUtils.isEmpty(MediaModel2.getSourceId()) ?
                MediaModel2.getVideoId() : MediaModel2.getSourceId());
        // Dividing by 1000.0 keeps the fraction, so 15300 becomes 15.3 rather than 15.
        builder.duration(MediaModel2.getDuration() / 1000.0);
        if (PlayerSettingCenter.INSTANCE.getSC_CATEGORY_UPDATE_ENABLE()) {
            int category = MediaModel2.getCategory();
            builder.category(category);
            Log.i("SC_PRELOAD", "category update (native select): " + category);
        }
        // A null or empty list is handled differently from toBareVideoInfo: an unrecognized suffix
        // leaves the format empty, the bitrate is -1 and codec index 0 is used.
        if (bitrateList == null || bitrateList.size() == 0) {
            String format = "";
            if (MediaModel2.getUrlList() != null && MediaModel2.getUrlList().size() > 0 && MediaModel2.getUrlList().get(0) != null) {
                if (MediaModel2.getUrlList().get(0).endsWith("mp4")) {
                    format = "mp4";
                } else if (MediaModel2.getUrlList().get(0).endsWith("mp3")) {
                    format = "mp3";
                } else {
                    format = "";
                }
            }
            builder.addVideoInfo(new BareVideoInfo.Builder()
                    .mediaType(0)
                    .gear("")
                    .quality("normal")
                    .qualityDesc("")
                    .format(format)
                    .vWidth(MediaModel2.getWidth())
                    .vHeight(MediaModel2.getHeight())
                    .resolution(Resolution.Undefine)
                    .bitrate(-1L)
                    .codecType(CodecUtils.indexToCodecName(0))
                    .size(MediaModel2.getSize())
                    .expire(MediaModel2.getExpireTime())
                    .spadea(MediaModel2.getaK())
                    .fileHash(MediaModel2.getUrlKey() != null ? MediaModel2.getUrlKey() : "")
                    .fileId(MediaModel2.getFileCheckSum())
                    .urls(MediaModel2.getUrlList())
                    .build());
        } else {
            // Tracks are added in list order, and whatever toBareVideoInfo returns is passed on,
            // including null for a track without URLs.
            Iterator<MediaTrack> it = bitrateList.iterator();
            while (it.hasNext()) {
                builder.addVideoInfo(toBareVideoInfo(MediaModel2, it.next()));
            }
        }
        BareVideoModel video = builder.build();
        MethodCollector.o(40077);
        return video;
    }
}
