// Stand-in for the video-editing SDK's recorder (VERecorder under its obfuscated name); no registry serves it.
package com.ss.android.vesdk;

import com.ss.android.vesdk.entities.VERecorderContext;

/** A camera recorder: its preview and effect controls, its life and its callbacks. */
public interface m {
    VEPreviewControl getPreviewControl();

    VEEffectControl getEffectControl();

    int init(VERecorderContext context);

    void uninit();

    int start();

    int stop();

    void addCommonCallBack(VERecorderCommonCallBack callBack);

    void removeCommonCallBack(VERecorderCommonCallBack callBack);
}
