// Stand-in for the video engine's plain encoding info (com.ss.ttvideoengine.model.BareVideoInfo; served by no
// registry): one encoding of a video (gear, quality, format, size, bitrate, codec, urls, ...), made with its Builder.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import java.util.List;

public class BareVideoInfo {
    int mediaType;
    String gear;
    String quality;
    String qualityDesc;
    String format;
    int vWidth;
    int vHeight;
    Resolution resolution;
    long bitrate;
    String codecType;
    long size;
    long expire;
    String spadea;
    String fileHash;
    String fileId;
    List<String> urls;

    public long getBitrate() {
        return bitrate;
    }

    /** 0 video, 1 audio. */
    public int getMediaType() {
        return mediaType;
    }

    public static class Builder {
        private final BareVideoInfo info = new BareVideoInfo();

        public Builder mediaType(int mediaType) {
            info.mediaType = mediaType;
            return this;
        }

        public Builder gear(String gear) {
            info.gear = gear;
            return this;
        }

        public Builder quality(String quality) {
            info.quality = quality;
            return this;
        }

        public Builder qualityDesc(String qualityDesc) {
            info.qualityDesc = qualityDesc;
            return this;
        }

        public Builder format(String format) {
            info.format = format;
            return this;
        }

        public Builder vWidth(int width) {
            info.vWidth = width;
            return this;
        }

        public Builder vHeight(int height) {
            info.vHeight = height;
            return this;
        }

        public Builder resolution(Resolution resolution) {
            info.resolution = resolution;
            return this;
        }

        public Builder bitrate(long bitrate) {
            info.bitrate = bitrate;
            return this;
        }

        public Builder codecType(String codecType) {
            info.codecType = codecType;
            return this;
        }

        public Builder size(long size) {
            info.size = size;
            return this;
        }

        public Builder expire(long expire) {
            info.expire = expire;
            return this;
        }

        /** The encoding's decryption key. */
        public Builder spadea(String spadea) {
            info.spadea = spadea;
            return this;
        }

        public Builder fileHash(String fileHash) {
            info.fileHash = fileHash;
            return this;
        }

        public Builder fileId(String fileId) {
            info.fileId = fileId;
            return this;
        }

        public Builder urls(List<String> urls) {
            info.urls = urls;
            return this;
        }

        public BareVideoInfo build() {
            return info;
        }
    }
}
