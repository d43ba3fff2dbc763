// Stand-in for the video-editing SDK's effect control; no registry serves it. The first commit's
// internal/apiimpl/RecEffectControl implements it.
package com.ss.android.vesdk;

import com.ss.android.vesdk.entities.ComposerParams;

/** The recorder's effects: a composer action applies one (an algorithm switch, the model paths, ...). */
public interface VEEffectControl {
    int applyComposerAction(ComposerParams params);
}
