package com.evnoza.port;

/**
 * A device feature that the bench service scores; {@link #q} is the key its score goes under.
 */
public final class BTCFeature {
    /** The device's overall score. */
    public static final BTCFeature a = new BTCFeature("overall_score");

    public final String q;

    private BTCFeature(String q) {
        this.q = q;
    }
}
