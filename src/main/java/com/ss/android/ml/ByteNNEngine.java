/*
 * Adapts BaseEngine to the primary MLEngine from EngineHolder: loadModel fetches and keeps that
 * engine, then forwards the model to it, and predict forwards to the kept engine.
 */
package com.ss.android.ml;

import com.ss.android.ml.process.bl.MLConfigModel;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public class ByteNNEngine extends BaseEngine {

    private MLEngine engine;

    {
        if (DebugFlags.enabled) {
            MLLogger.warn("ml#evaluator", "-----ByteNNEngine created.---!!!", new Throwable("not crash, only for debug!!"));
        }
    }

    @Override
    protected void predict(ByteBuffer byteBuffer, float[][] result, MLConfigModel configModel) {
        // Before loadModel, or when no primary engine exists, predict does nothing and result is
        // left untouched.
        if (engine != null) {
            engine.predict(byteBuffer, result, configModel);
        }
    }

    @Override
    protected boolean loadModel(MappedByteBuffer modelDataBuffer, MLConfigModel configModel) {
        engine = EngineHolder.getPrimaryEngine();
        if (engine != null) {
            return engine.loadModel(modelDataBuffer, configModel);
        }
        return false;
    }
}
