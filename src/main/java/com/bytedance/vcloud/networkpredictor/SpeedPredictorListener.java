package com.bytedance.vcloud.networkpredictor;

/**
 * The host's side of the speed model: where the model file is, what runs it (predict reads the
 * input file and writes the output file), its executor and the network the device is on. It is the
 * named form of the video engine's obfuscated predictor config {@code e} (country, access, signal,
 * executor, a three-string call), which the player's CloudPredictorAdapter implements.
 */
public interface SpeedPredictorListener {
    String getModelPath();

    boolean predict(String taskKey, String inputPipe, String outputPipe);

    /** The executor the engine runs the model on (an ExecutorService). */
    Object getExecutor();

    String getCountry();

    String getAccess();

    int getSignal();
}
