// Stand-in for the video engine's thumbnail info (com.ss.ttvideoengine.model.VideoThumbInfo; served
// by no registry): which sprite images hold a video's preview thumbnails. The kit only passes it on.
package com.ss.ttvideoengine.model;

public class VideoThumbInfo {
}
