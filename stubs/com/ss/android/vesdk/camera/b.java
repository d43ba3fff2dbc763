// Stand-in for the video-editing SDK's camera type (under its obfuscated name); no registry serves it.
package com.ss.android.vesdk.camera;

/** A camera that a recorder's preview can draw. */
public interface b {
}
