package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an output size for a wanted frame size.
 */
public final class FrameSizeSelector {
    private FrameSizeSelector() {
    }

    /**
     * The wanted size if it is offered, else the offered size nearest to it in area among those of
     * its aspect ratio, else the nearest in area of all. The same rule for every strategy.
     */
    public static TEFrameSizei selectSize(List<TEFrameSizei> sizes, TEFrameSizei wanted, int strategy) {
        TEFrameSizei best = null;
        long bestScore = Long.MAX_VALUE;
        long area = (long) wanted.width * wanted.height;
        for (TEFrameSizei s : sizes) {
            long score = Math.abs((long) s.width * s.height - area);
            if ((long) s.width * wanted.height != (long) s.height * wanted.width) {
                score += Long.MAX_VALUE / 2;
            }
            if (score < bestScore) {
                bestScore = score;
                best = s;
            }
        }
        return best;
    }

    /**
     * A camera of the class named, made with its (cameraType, context, callback, handler,
     * previewCallback) constructor; null when there is no such class or constructor.
     */
    public static Object create(String className, int cameraType, Context context, CameraEvents.Callback2 callback,
            Handler handler, CameraEvents.CameraPreviewCallback2 previewCallback) {
        try {
            return Class.forName(className)
                    .getConstructor(int.class, Context.class, CameraEvents.Callback2.class, Handler.class,
                            CameraEvents.CameraPreviewCallback2.class)
                    .newInstance(cameraType, context, callback, handler, previewCallback);
        } catch (ReflectiveOperationException e) {
            CameraLog.exception("FrameSizeSelector", "create " + className + " failed", e);
            return null;
        }
    }

    public static List<TEFrameSizei> toFrameSizes(List<Size> sizes) {
        List<TEFrameSizei> result = new ArrayList<>();
        if (sizes != null) {
            for (Size s : sizes) {
                result.add(new TEFrameSizei(s.getWidth(), s.getHeight()));
            }
        }
        return result;
    }

    /** The display's rotation in degrees. */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private static boolean sameRatio(TEFrameSizei a, TEFrameSizei b) {
        return (long) a.width * b.height == (long) a.height * b.width;
    }

    private static long areaGap(TEFrameSizei a, TEFrameSizei b) {
        return Math.abs((long) a.width * a.height - (long) b.width * b.height);
    }

    /**
     * Of the sizes of ratioSize's aspect ratio, the one nearest in area to wanted (to ratioSize
     * when wanted is null); null when none has that ratio.
     */
    public static TEFrameSizei chooseClosestSize(List<TEFrameSizei> sizes, TEFrameSizei ratioSize, TEFrameSizei wanted) {
        if (sizes == null || ratioSize == null) {
            return null;
        }
        TEFrameSizei target = wanted != null ? wanted : ratioSize;
        TEFrameSizei best = null;
        for (TEFrameSizei s : sizes) {
            if (sameRatio(s, ratioSize) && (best == null || areaGap(s, target) < areaGap(best, target))) {
                best = s;
            }
        }
        return best;
    }

    /** The size nearest in area to wanted; the largest when wanted is null. */
    public static TEFrameSizei chooseNearestSize(List<TEFrameSizei> sizes, TEFrameSizei wanted) {
        TEFrameSizei best = null;
        for (TEFrameSizei s : sizes) {
            if (best == null
                    || (wanted == null ? (long) s.width * s.height > (long) best.width * best.height
                    : areaGap(s, wanted) < areaGap(best, wanted))) {
                best = s;
            }
        }
        return best;
    }

    /** The widest size no wider than maxWidth whose height over width is within margin of ratio. */
    public static TEFrameSizei chooseMaxWidthSize(List<TEFrameSizei> sizes, float ratio, int maxWidth, float margin) {
        TEFrameSizei best = null;
        for (TEFrameSizei s : sizes) {
            if (s.width <= maxWidth && Math.abs((float) s.height / s.width - ratio) <= margin
                    && (best == null || s.width > best.width)) {
                best = s;
            }
        }
        return best;
    }

    /** The largest picture size whose height over width is the ratio (within 0.01). */
    public static TEFrameSizei choosePictureSizeByRatio(List<TEFrameSizei> sizes, float ratio) {
        return chooseMaxWidthSize(sizes, ratio, Integer.MAX_VALUE, 0.01f);
    }

    /** The largest preview size whose height over width is the ratio (within 0.01). */
    public static TEFrameSizei choosePreviewSizeByRatio(List<TEFrameSizei> sizes, float ratio) {
        return chooseMaxWidthSize(sizes, ratio, Integer.MAX_VALUE, 0.01f);
    }

    /**
     * The offered range ({min, max}) nearest to the wanted one (the sum of both ends' gaps), the
     * first of equals; the wanted one when none is offered. The same rule for every strategy and
     * facing.
     */
    public static int[] chooseFpsRange(int strategy, int facing, int[] wanted, List<int[]> offered) {
        int[] best = null;
        for (int[] range : offered) {
            if (best == null || Math.abs(range[0] - wanted[0]) + Math.abs(range[1] - wanted[1])
                    < Math.abs(best[0] - wanted[0]) + Math.abs(best[1] - wanted[1])) {
                best = range;
            }
        }
        return best != null ? best : wanted;
    }
}
