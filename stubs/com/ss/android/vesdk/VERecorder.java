// Stand-in for the video-editing SDK's recorder interface (VERecorder); no registry serves it. The first commit's
// internal/apiimpl/VERecorderBusiness implements it.
package com.ss.android.vesdk;

import com.ss.android.vesdk.entities.VERecorderContext;

/** A camera recorder: its preview and effect controls, its life and its callbacks. */
public interface VERecorder {
    VEPreviewControl getPreviewControl();

    VEEffectControl getEffectControl();

    int init(VERecorderContext context);

    int uninit();

    int start();

    int stop();

    void addCommonCallBack(VERecorderCommonCallBack callBack);

    void removeCommonCallBack(VERecorderCommonCallBack callBack);
}
