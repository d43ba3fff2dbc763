// Stand-in for the video engine's video model interface (com.ss.ttvideoengine.model.IVideoModel; served by no
// registry): a video as the engine's bitrate selection takes it.
package com.ss.ttvideoengine.model;

public interface IVideoModel {
}
