// Stand-in for the video-editing SDK's effect control; no registry serves it.
package com.ss.android.vesdk;

/** The recorder's effects: a command applies one (an algorithm switch, the model paths, ...). */
public interface VEEffectControl {
    int a(com.ss.android.vesdk.entities.a command);
}
