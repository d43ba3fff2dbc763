// Stand-in for the face engine's native library butterfly-bach (BachAlgorithmSystem's native methods), a device-side
// engine that is not rebuilt: the host (robolectric.properties, shadows=) answers its native methods here. Every
// processed picture holds one face in its middle, frontal, eyes open, sharp and unoccluded, and every face has the
// same features; nothing is read from the pixels.
package jni;

import android.graphics.Bitmap;
import com.fenleza.bach.sdk.api.AfterEffectAttribute;
import com.fenleza.bach.sdk.api.ClassificationAttribute;
import com.fenleza.bach.sdk.api.ExpressionAttribute;
import com.fenleza.bach.sdk.api.Face3DAttribute;
import com.fenleza.bach.sdk.api.FaceAttribute;
import com.fenleza.bach.sdk.api.FaceQualityAttribute;
import com.fenleza.bach.sdk.core.BachAlgorithmSystem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BachAlgorithmSystem.class)
public class ButterflyBach {
    private static final AtomicLong handles = new AtomicLong();
    private static final int FEATURE_SIZE = 128;

    /** Whether a picture has been processed since the system was made. */
    private boolean processed;

    @Implementation
    protected long nativeCreate(BachAlgorithmSystem.BachInitConfig config) {
        return handles.incrementAndGet();
    }

    @Implementation
    protected void nativeProcess(long nativePtr, Bitmap bitmap, int funcType) {
        processed = bitmap != null;
    }

    @Implementation
    protected FaceAttribute faceGet(long nativePtr) {
        if (!processed) return null;
        FaceAttribute face = new FaceAttribute();
        face.faceCount = 1;
        // Normalised, the vertical axis from the bottom: the middle half of the picture.
        face.faceLeft = 0.25f;
        face.faceRight = 0.75f;
        face.faceTop = 0.75f;
        face.faceBottom = 0.25f;
        face.toothTopX = face.toothBottomX = 0.5f;
        face.toothTopY = face.toothBottomY = 0.35f;
        return face;
    }

    @Implementation
    protected FaceAttribute[] faceArrayGet(long nativePtr) {
        FaceAttribute face = faceGet(nativePtr);
        return face == null ? null : new FaceAttribute[] {face};
    }

    @Implementation
    protected ExpressionAttribute expressionDetect(long nativePtr) {
        if (!processed) return null;
        ExpressionAttribute expression = new ExpressionAttribute();
        expression.expProbs = 1f;
        expression.quality = 1f;
        return expression;
    }

    @Implementation
    protected ExpressionAttribute[] expressionArrayDetect(long nativePtr) {
        ExpressionAttribute expression = expressionDetect(nativePtr);
        return expression == null ? null : new ExpressionAttribute[] {expression};
    }

    @Implementation
    protected Face3DAttribute face3DDetect(long nativePtr) {
        return processed ? new Face3DAttribute() : null;
    }

    @Implementation
    protected AfterEffectAttribute afterEffect(long nativePtr) {
        if (!processed) return null;
        AfterEffectAttribute scores = new AfterEffectAttribute();
        scores.sharepnessScore = 1f;
        scores.faceScore = 2f;
        scores.qualityScore = 1f;
        return scores;
    }

    @Implementation
    protected FaceQualityAttribute faceQualityDetect(long nativePtr) {
        if (!processed) return null;
        FaceQualityAttribute quality = new FaceQualityAttribute();
        quality.qualityScore = 1f;
        quality.eyeStatus = 1f;
        quality.eyeNotOcclude = 1f;
        quality.mouthNotOcclude = 1f;
        quality.clarityScore = 1f;
        return quality;
    }

    @Implementation
    protected ClassificationAttribute classification(long nativePtr) {
        return processed ? new ClassificationAttribute() : null;
    }

    @Implementation
    protected float faceShieldRate(long nativePtr, Bitmap bitmap, int maxFaceCount) {
        return 0f;
    }

    @Implementation
    protected List<Float> getFeatures(long nativePtr) {
        if (!processed) return null;
        return new ArrayList<>(Collections.nCopies(FEATURE_SIZE, 1f / (float) Math.sqrt(FEATURE_SIZE)));
    }

    @Implementation
    protected List<List<Float>> getAllFaceFeatures(long nativePtr) {
        List<Float> features = getFeatures(nativePtr);
        return features == null ? null : new ArrayList<>(Collections.singletonList(features));
    }
}
