/*
 * Holds the MlModel most recently created for the whole process. The holder-class idiom builds the
 * singleton lazily on the first getInstance call, and class loading makes that thread-safe.
 */
package com.bytedance.vcloud.speed;

import com.ss.android.ml.MlModel;
import com.ss.android.ml.ModelConfig;

public class ModelManager {

    private MlModel model;

    /**
     * Replaces any model created earlier.
     */
    public MlModel createModel(ModelConfig modelInput) {
        this.model = new MlModel(modelInput);
        return this.model;
    }

    /**
     * Returns null until createModel has run.
     */
    public MlModel getModel() {
        return this.model;
    }

    private static class SingletonHolder {
        static final ModelManager INSTANCE = new ModelManager();
    }

    public static ModelManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
