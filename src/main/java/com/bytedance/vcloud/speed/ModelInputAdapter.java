/*
 * Exposes a PredictorModelConfig through the ModelConfig interface by forwarding each of the four
 * getters to it.
 */
package com.bytedance.vcloud.speed;

import com.bytedance.vcloud.networkpredictor.PredictorModelConfig;
import com.ss.android.ml.ModelConfig;

public class ModelInputAdapter implements ModelConfig {

    private PredictorModelConfig predictor;

    /**
     * A null config is accepted. In that case each getter returns null and isModelEnabled returns
     * false, so a model built from it gets no name, URL or version.
     */
    public ModelInputAdapter(PredictorModelConfig predictor) {
        this.predictor = predictor;
    }

    @Override
    public String getModelName() {
        if (null == predictor)
            return null;
        return predictor.getModelName();
    }

    @Override
    public String getModelUrl() {
        if (null == predictor)
            return null;
        return predictor.getModelUrl();
    }

    @Override
    public boolean isModelEnabled() {
        if (null == predictor)
            return false;
        return predictor.isModelEnabled();
    }

    @Override
    public String getModelVersion() {
        if (null == predictor)
            return null;
        return predictor.getModelVersion();
    }
}
