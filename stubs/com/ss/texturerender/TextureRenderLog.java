// Stand-in for the texture renderer's log (com.ss.texturerender.TextureRenderLog; the native renderer is served by no
// registry): a line to logcat, tagged with the renderer's texture type.
package com.ss.texturerender;

import android.util.Log;

public final class TextureRenderLog {
    private TextureRenderLog() {
    }

    public static void i(int texType, String tag, String message) {
        Log.i(tag, "[" + texType + "] " + message);
    }

    public static void e(int texType, String tag, String message) {
        Log.e(tag, "[" + texType + "] " + message);
    }
}
