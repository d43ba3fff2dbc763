package android.ss.com.vboost.provider;

import android.ss.com.vboost.Scene;
import android.ss.com.vboost.Status;

/** A scene and whether it begins or ends. */
public class SceneState {
    public final Scene scene;
    public Status status = Status.BEGIN;

    SceneState(Scene scene) {
        this.scene = scene;
    }
}
