package com.ss.android.ugc.b;

import java.util.List;

/**
 * The default plan: the speed over all recent downloads together (their bits over their time),
 * so that a large download counts for more than a small one.
 */
public class b_2 extends g.b_2 {
    @Override
    protected double a(List<c_2.Sample> samples) {
        double bits = 0;
        double seconds = 0;
        for (c_2.Sample sample : samples) {
            if (sample.duration > 0 && sample.size > 0) {
                bits += sample.size * 8;
                seconds += sample.duration / 1000.0;
            }
        }
        if (seconds <= 0) {
            // No sample knows its size and time: the plain mean of their speeds.
            return new a_2().a(samples);
        }
        return bits / seconds;
    }
}
