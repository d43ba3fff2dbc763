// Stand-in for the video engine's resolution levels (com.ss.ttvideoengine.Resolution; the native
// engine is served by no registry).
package com.ss.ttvideoengine;

public enum Resolution {
    Undefine,
    Standard,
    High,
    SuperHigh,
    ExtremelyHigh,
    FourK,
    HDR,
    Auto,
    L_Standard,
    H_High,
    TwoK,
    ExtremelyHigh_50F,
    TwoK_50F,
    FourK_50F,
    ExtremelyHigh_60F,
    TwoK_60F,
    FourK_60F,
    ExtremelyHigh_120F,
    TwoK_120F,
    FourK_120F;

    private static final String[] DEFINITIONS = {"360p", "480p", "720p", "1080p", "4k", "hdr", "auto", "240p", "540p", "2k"};

    /** The resolution a definition names ("720p", ...), Undefine for none. */
    public static Resolution fromDefinition(String definition) {
        for (int i = 0; definition != null && i < DEFINITIONS.length; i++) {
            if (DEFINITIONS[i].equalsIgnoreCase(definition)) {
                return values()[i + 1];
            }
        }
        return Undefine;
    }

    /** Its definition for a video stream ("720p", ...), its name for any other. */
    public String toString(int type) {
        int index = ordinal() - 1;
        return type == 0 && index >= 0 && index < DEFINITIONS.length ? DEFINITIONS[index] : name();
    }
}
