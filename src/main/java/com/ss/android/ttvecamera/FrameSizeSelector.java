package com.ss.android.ttvecamera;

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
}
