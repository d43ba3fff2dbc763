// Stand-in for the video-editing SDK's runtime (VERuntime); no native renderer is here, so it asks for no GLES 3
// context.
package com.ss.android.vesdk.runtime;

public final class VERuntime {
    private static final VERuntime INSTANCE = new VERuntime();

    private VERuntime() {
    }

    public static VERuntime getInstance() {
        return INSTANCE;
    }

    public boolean isGLES3Enabled() {
        return false;
    }
}
