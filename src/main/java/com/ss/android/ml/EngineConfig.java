package com.ss.android.ml;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;

/**
 * The inference engine's configuration, which InferenceManager keeps from its first init: where the
 * model files are, the host's predictor that runs a model, how its answers are read, and who hears
 * its states and errors.
 */
public class EngineConfig {
    /** Runs the task's model on the input file, writing its answer to the output file. */
    public interface Predictor {
        boolean predict(String taskKey, String inputPipe, String outputPipe);
    }

    /** Reads a model's answer (JSON text) as the type. */
    public interface Deserializer {
        <T> T deserialize(String string, Type type);
    }

    private String modelPath;
    private Predictor predictor;
    private Deserializer deserializer;
    private EngineStateListener stateListener;
    private EngineErrorListener errorListener;
    private ExecutorService executor;

    public String getModelPath() {
        return modelPath;
    }

    public Predictor getPredictor() {
        return predictor;
    }

    public Deserializer getDeserializer() {
        return deserializer;
    }

    public EngineStateListener getStateListener() {
        return stateListener;
    }

    public EngineErrorListener getErrorListener() {
        return errorListener;
    }

    public static class Builder {
        private final EngineConfig config = new EngineConfig();

        public Builder setModelPath(String modelPath) {
            config.modelPath = modelPath;
            return this;
        }

        public Builder setPredictor(Predictor predictor) {
            config.predictor = predictor;
            return this;
        }

        public Builder setDeserializer(Deserializer deserializer) {
            config.deserializer = deserializer;
            return this;
        }

        public Builder setStateListener(EngineStateListener stateListener) {
            config.stateListener = stateListener;
            return this;
        }

        public Builder setErrorListener(EngineErrorListener errorListener) {
            config.errorListener = errorListener;
            return this;
        }

        public Builder setExecutor(ExecutorService executor) {
            config.executor = executor;
            return this;
        }

        public EngineConfig build() {
            return config;
        }
    }
}
