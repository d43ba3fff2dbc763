package com.ss.android.ugc.playerkit.videoview.player;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;

/**
 * The outcome of choosing how a video plays: the bitrate selection it rests on, with speed,
 * decoder, buffers and enhancement.
 */
public class VideoPlayer extends BitrateSelection {
    public boolean useHardware;
    public int decodeMode;
    public int minBuffer;
    public int maxBuffer;
    public boolean openSuperResolution;
    public int superResolutionLevel;
    public boolean openSharpen;
    public int sharpenLevel;
    public long selectTimeCost;
    public String selectDiffStr;
    /** The best resolution the choice stands for; the resolution fields below count only when it is set. */
    public com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo bestResolution;
    public int qualityIndex = -1;
    public boolean hardwareDecode;
    public int resolutionIndex = -1;
    public int fallbackIndex = -1;
    public boolean placeholder;
    /** Why the bitrate changed from the selector's choice (the cache search's notes). */
    public String changeReason = "";
    public int bitrateQuality;
    /** The bitrate curve the choice was made on, or null. */
    public com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve curve;
    /** How a native selection compares with the kit's own cache search (bits 1, 2 and 4). */
    public int compareFlags;
    /** The bitrate quality setting the choice was made under. */
    public int qualityConfig;
    /** The native selector's choice before its cache search, or null. */
    public BitRateItem beforeFindCacheBitrate;
    /** The native selector's answer in short, for debugging. */
    public String debugInfo;
    /** How the native selection's factor, speed and curve compare with the kit's (bits 1, 2 and 4; -1: not compared), and where they differ. */
    public int compareResult = -1;
    public String compareInfo;

    public VideoPlayer() {
        speed = -1;
    }

    /** A new result on the selection's choice (a copy of it where it is a result already). */
    public static VideoPlayer from(BitrateSelection selection) {
        VideoPlayer player = new VideoPlayer();
        player.selected = selection.selected;
        player.selectedBitRate = selection.selectedBitRate;
        player.selectFrom = selection.selectFrom;
        player.calculatedBitRate = selection.calculatedBitRate;
        player.speed = selection.speed;
        player.reason = selection.reason;
        player.useModel = selection.useModel;
        player.error = selection.error;
        player.extraInfo = selection.extraInfo;
        if (selection instanceof VideoPlayer) {
            VideoPlayer source = (VideoPlayer) selection;
            player.selectTimeCost = source.selectTimeCost;
            player.selectDiffStr = source.selectDiffStr;
            player.compareFlags = source.compareFlags;
            player.beforeFindCacheBitrate = source.beforeFindCacheBitrate;
            player.curve = source.curve;
            player.debugInfo = source.debugInfo;
            player.compareResult = source.compareResult;
            player.compareInfo = source.compareInfo;
        }
        return player;
    }

    /** The selection as a result (itself where it is one); null where it chose nothing. */
    public static VideoPlayer wrap(BitrateSelection selection) {
        if (selection == null || selection.selected == null) {
            return null;
        }
        return selection instanceof VideoPlayer ? (VideoPlayer) selection : from(selection);
    }
}
