package com.ss.android.ml;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One model of the inference engine. It loads when it is on and the engine has a predictor for it
 * (told to the engine's state listener: 1 loaded, 0 not); a prediction hands the input to the
 * predictor through a pair of files in the model folder and reads its answer back.
 */
public class MlModel {
    public static final int STATE_NOT_LOADED = 0;
    public static final int STATE_LOADED = 1;

    private final ModelConfig config;
    private volatile boolean loaded;

    public MlModel(ModelConfig config) {
        this.config = config;
    }

    public boolean load() {
        EngineConfig engine = InferenceManager.getInstance().getConfig();
        loaded = config != null && config.isModelEnabled() && engine != null && engine.getPredictor() != null
                && engine.getModelPath() != null;
        if (engine != null && engine.getStateListener() != null) {
            engine.getStateListener().onEngineStateChange(config == null ? null : config.getModelName(),
                    loaded ? STATE_LOADED : STATE_NOT_LOADED, loaded ? "loaded" : "not loaded");
        }
        return loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The model's answer to the input (JSON text) as the type; null when it has none. */
    public <T> T predict(String input, Class<T> type) {
        EngineConfig engine = InferenceManager.getInstance().getConfig();
        if (!loaded || engine == null) {
            return null;
        }
        File in = null;
        File out = null;
        try {
            File folder = new File(engine.getModelPath());
            folder.mkdirs();
            in = File.createTempFile(config.getModelName(), ".in", folder);
            out = File.createTempFile(config.getModelName(), ".out", folder);
            Files.write(in.toPath(), input.getBytes(StandardCharsets.UTF_8));
            if (!engine.getPredictor().predict(config.getModelName(), in.getPath(), out.getPath())) {
                return null;
            }
            String answer = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
            return engine.getDeserializer().deserialize(answer, type);
        } catch (IOException | RuntimeException e) {
            if (engine.getErrorListener() != null) {
                engine.getErrorListener().onError(e, "predict " + config.getModelName());
            }
            return null;
        } finally {
            if (in != null) {
                in.delete();
            }
            if (out != null) {
                out.delete();
            }
        }
    }
}
