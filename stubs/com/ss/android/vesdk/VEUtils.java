// Stand-in for the video-editing SDK's utilities (native frame extraction); no registry serves it. It takes the frames
// with Android's MediaMetadataRetriever.
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;

public final class VEUtils {

    private VEUtils() {
    }

    /**
     * Takes the frame of path at each of timesMs, scaled to width x height, and hands it to callback as RGBA until the
     * callback returns false. isRough takes the nearest key frame, which is faster. Gives 0, or -1 when the video
     * does not open.
     */
    public static int a(String path, int[] timesMs, int width, int height, boolean isRough, af callback) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int option = isRough ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST;
            for (int timeMs : timesMs) {
                Bitmap frame = retriever.getFrameAtTime(timeMs * 1000L, option);
                if (frame == null) {
                    continue;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true)
                        .copy(Bitmap.Config.ARGB_8888, false);
                ByteBuffer pixels = ByteBuffer.allocate(scaled.getByteCount());
                scaled.copyPixelsToBuffer(pixels);
                pixels.rewind();
                if (!callback.a(pixels, width, height, timeMs)) {
                    break;
                }
            }
            return 0;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
    }

    /**
     * The native algorithm engine's picture scan (a face crop); the engine is not here, so every scan
     * fails with a non-zero code and its callers keep the uncropped picture.
     */
    public static com.ss.android.vesdk.algorithm.AlgorithmResult scanPicture(com.ss.android.vesdk.algorithm.IVEAlgorithmParam param) {
        com.ss.android.vesdk.algorithm.AlgorithmResult result = new com.ss.android.vesdk.algorithm.AlgorithmResult();
        result.setRetCode(-1);
        return result;
    }
}
