// Stand-in for the video engine's native gear strategy (com.ss.ttvideoengine.selector.strategy.GearStrategy; served
// by no registry): picks a video's bitrate from its plain model. The native strategy's curves and portraits are not
// here: it takes the highest video bitrate within the speed (the params' "internet_speed", else "initial_speed", in
// bits a second), else the lowest, and writes its answer into the same params.
package com.ss.ttvideoengine.selector.strategy;

import com.ss.ttvideoengine.model.BareVideoInfo;
import com.ss.ttvideoengine.model.BareVideoModel;
import com.ss.ttvideoengine.model.IVideoModel;

import java.util.Map;

public final class GearStrategy {
    private GearStrategy() {
    }

    public static void selectBitrate(IVideoModel model, int selectType, Map<String, Object> params) {
        if (!(model instanceof BareVideoModel)) {
            return;
        }
        Object speedParam = params.get("internet_speed") instanceof Number ? params.get("internet_speed") : params.get("initial_speed");
        double speed = speedParam instanceof Number ? ((Number) speedParam).doubleValue() : -1;
        long best = -1;
        long lowest = -1;
        long audio = 0;
        for (BareVideoInfo info : ((BareVideoModel) model).getVideoInfos()) {
            if (info == null) {
                continue;
            }
            if (info.getMediaType() == 1) {
                audio = Math.max(audio, info.getBitrate());
                continue;
            }
            if (lowest < 0 || info.getBitrate() < lowest) {
                lowest = info.getBitrate();
            }
            if (info.getBitrate() <= speed && info.getBitrate() > best) {
                best = info.getBitrate();
            }
        }
        long video = best >= 0 ? best : lowest;
        params.put("video_bitrarte", video);
        params.put("audio_bitrarte", audio);
        params.put("video_bitrate_before", video);
        params.put("speed", speed);
        params.put("select_reason", best >= 0 ? "within_speed" : "lowest");
    }
}
