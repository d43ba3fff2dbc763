// Stand-in for the video engine's plain video model (com.ss.ttvideoengine.model.BareVideoModel; served by no
// registry): a video's id, length (seconds), category and encodings, made with its Builder.
package com.ss.ttvideoengine.model;

import java.util.ArrayList;
import java.util.List;

public class BareVideoModel implements IVideoModel {
    String vid;
    double duration;
    int category;
    final List<BareVideoInfo> videoInfos = new ArrayList<>();

    public List<BareVideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public static class Builder {
        private final BareVideoModel model = new BareVideoModel();

        public Builder vid(String vid) {
            model.vid = vid;
            return this;
        }

        public Builder duration(double duration) {
            model.duration = duration;
            return this;
        }

        public Builder category(int category) {
            model.category = category;
            return this;
        }

        public Builder addVideoInfo(BareVideoInfo info) {
            model.videoInfos.add(info);
            return this;
        }

        public BareVideoModel build() {
            return model;
        }
    }
}
