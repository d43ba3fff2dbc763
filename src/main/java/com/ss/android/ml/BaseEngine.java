package com.ss.android.ml;

import com.ss.android.ml.process.bl.MLConfigModel;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/**
 * An inference engine: loads a model, then predicts from an input buffer into result.
 */
public abstract class BaseEngine {

    protected abstract void predict(ByteBuffer byteBuffer, float[][] result, MLConfigModel configModel);

    protected abstract boolean loadModel(MappedByteBuffer modelDataBuffer, MLConfigModel configModel);
}
