package com.ss.android.ugc.aweme.video.simplayer;

import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.aweme.simkit.SimKitService2;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;
import com.ss.android.ugc.aweme.video.config.VideoConfigCenter;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;

import java.util.HashMap;
import java.util.Map;

/** What the sim players share: the decode type, the bitrate of a play, a source's extras, the first play. */
public final class SimPlayerUtils {
    private static volatile boolean firstPlay = true;

    private SimPlayerUtils() {
    }

    /** The host experiment's decode mode (4 and 6 are software decoding); 0 before the kit is set up. */
    public static int getDecodeType() {
        IPlayerExperiment experiment = VideoConfigCenter.getInstance().getExperiment();
        return experiment == null ? 0 : experiment.getDecodeMode();
    }

    /**
     * The bitrate to play of the model's encodings, picked by the kit's bitrate selector (with the
     * play's switches as its options); an empty selection without encodings.
     */
    public static BitrateSelection selectBitrate(MediaModel2 model, IVideoModel2 videoModel, boolean hdr, boolean sr, boolean dash, String playScene) {
        if (model == null || model.getBitRates() == null || model.getBitRates().isEmpty()) {
            return new BitrateSelection();
        }
        Map<String, Object> options = new HashMap<>();
        options.put("hdr", hdr);
        options.put("sr", sr);
        options.put("dash", dash);
        options.put("play_scene", playScene);
        if (videoModel != null) {
            options.put("video_id", videoModel.getVideoId());
        }
        return SimKitService2.getService().getTracker().select(model.getBitRates(), options);
    }

    /** Whether no play has been prepared in this process yet. */
    public static boolean isFirstPlay() {
        return firstPlay;
    }

    public static void setFirstPlay(boolean first) {
        firstPlay = first;
    }

    /** The source's extra under the key, as text; null when it has none. */
    public static String getExtra(PlayerSource source, String key) {
        MediaModel2 model = source == null ? null : source.getMediaModel();
        Object value = model == null ? null : model.getCustom(key);
        return value == null ? null : String.valueOf(value);
    }
}
