package com.ss.android.ugc.b;

import java.util.List;

/** The average plan: the mean speed of the recent samples. */
public class a_2 extends g.b_2 {
    @Override
    protected double a(List<c_2.Sample> samples) {
        double sum = 0;
        for (c_2.Sample sample : samples) {
            sum += sample.speed;
        }
        return sum / samples.size();
    }
}
