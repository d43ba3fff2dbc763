/*
 * Contract for a model evaluator: a model is loaded from a stream or a path, and evaluate turns a
 * value map and feature nodes into one float score.
 */
package com.ss.android.ml;

import com.ss.android.ml.process.FeatureContext;
import com.ss.android.ml.process.FeatureNode;
import com.ss.android.ml.process.bl.MLConfigModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface Evaluator {
    float evaluate(Map<String, Object> map, List<? extends FeatureNode> featureNodes, FeatureContext context, List<String> keys);
    void setCallback(EngineCallback callback);

    void loadModel(FileInputStream inStream, MLConfigModel configModel) throws IOException;
    void setModelPath(String path);
    boolean isReady();
}
