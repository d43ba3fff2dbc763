// Stand-in for the video-editing SDK's recorder event codes (RecorderEventCode); no registry serves it. The native
// recorder that sends them is not here.
package com.ss.android.vesdk;

public final class RecorderEventCode {
    /** The first frame is on screen (after a camera opened or switched). */
    public static final int INFO_FIRST_FRAME_SCREEN = 1040;
    /** The effect engine is ready for its algorithms and models. */
    public static final int INFO_EFFECT_READY = 1050;
    /** The recording engine stopped. */
    public static final int ENGINE_STOP = 1060;
    /** Infos sent on every frame or state change, kept out of the performance monitor. */
    public static final int UNMONITORED_INFO_1 = 1100;
    public static final int UNMONITORED_INFO_2 = 1101;
    public static final int UNMONITORED_INFO_3 = 1102;
    public static final int UNMONITORED_INFO_4 = 1103;
    public static final int UNMONITORED_INFO_5 = 1104;
    public static final int UNMONITORED_INFO_6 = 1105;
    public static final int UNMONITORED_INFO_7 = 1106;
    public static final int UNMONITORED_INFO_8 = 1107;
    public static final int UNMONITORED_INFO_9 = 1108;
    public static final int UNMONITORED_INFO_10 = 1109;
    public static final int UNMONITORED_INFO_11 = 1110;
    public static final int UNMONITORED_INFO_12 = 1111;
    public static final int UNMONITORED_INFO_13 = 1112;
    public static final int UNMONITORED_INFO_14 = 1113;

    private RecorderEventCode() {
    }
}
