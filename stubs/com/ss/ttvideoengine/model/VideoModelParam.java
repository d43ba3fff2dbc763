// Stand-in for the video engine's model parameters (com.ss.ttvideoengine.model.VideoModelParam;
// served by no registry): a dash video described field by field, which VideoModel is built from.
package com.ss.ttvideoengine.model;

import java.util.List;

public class VideoModelParam {
    public boolean mbRefactor;
    public String videoMeta;
    public String videoId;
    public long videoDuration;
    public String mediaType;
    public DynamicVideo dynamicVideo;

    public static class DynamicVideo {
        public String dynamicType;
        public List<DynamicItem> videoItemList;
        public List<DynamicItem> audioItemList;
    }

    /** One stream of a dash video. */
    public static class DynamicItem {
        public long realBitrate;
        public int fps;
        public String definition;
        public String quality;
        public int qualityType;
        public String vType;
        public int vWidth;
        public int vHeight;
        public long bitrate;
        public long size;
        public String codecType;
        public String fileHash;
        public String fileId;
        public String mainUrl;
        public String backupUrl1;
        public String backupUrl2;
        public String backupUrl3;
        public String subInfo;
    }
}
