// Stand-in for the video-editing SDK's camera parameters type (CameraParams); no registry serves it.
package com.ss.android.vesdk.camera;

/** A camera that a recorder's preview can draw. */
public interface CameraParams {
}
