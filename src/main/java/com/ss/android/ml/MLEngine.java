/*
 * Engine contract: loadModel takes a mapped model buffer, and predict fills result from an input
 * buffer.
 */
package com.ss.android.ml;

import com.ss.android.ml.process.bl.MLConfigModel;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public interface MLEngine {
    void predict(ByteBuffer byteBuffer, float[][] result, MLConfigModel configModel);
    boolean loadModel(MappedByteBuffer modelDataBuffer, MLConfigModel configModel);
}
