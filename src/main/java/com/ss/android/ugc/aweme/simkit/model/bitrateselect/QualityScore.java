package com.ss.android.ugc.aweme.simkit.model.bitrateselect;

/** A definition's quality scores from the video's meta ("vqs"): as it plays, and with 1.5x and 2x super resolution. */
public class QualityScore {
    public int videoQuality;
    public float score;
    public float scoreSr1d5;
    public float scoreSr2;

    /** The score at that super-resolution scale (1.5 or 2); the plain score at any other. */
    public float getScore(float srScale) {
        if (srScale == 1.5f) {
            return scoreSr1d5;
        }
        return srScale == 2.0f ? scoreSr2 : score;
    }
}
