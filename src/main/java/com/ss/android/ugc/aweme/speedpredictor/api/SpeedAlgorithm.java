/*
 * Names the algorithms a calculator's configure method switches on; INTELLIGENT selects the
 * model-based path.
 */
package com.ss.android.ugc.aweme.speedpredictor.api;

public interface SpeedAlgorithm {

    enum Type {
        DEFAULT, AVERAGE, INTELLIGENT
    }
}
