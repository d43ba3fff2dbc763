package com.ss.android.vesdk.algorithm;

import com.ss.android.ttve.nativePort.TEBundle;

/**
 * The parameters of an effect algorithm, as the recorder hands them to the native side.
 */
public interface IVEAlgorithmParam {
    TEBundle getBundle();

    int getAlgorithmType();

    String getAlgorithmName();

    boolean getForInit();

    Usage getUsage();

    /** What the algorithm runs for. */
    enum Usage {
        DEFAULT
    }
}
