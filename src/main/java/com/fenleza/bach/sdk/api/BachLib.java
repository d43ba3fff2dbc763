/*
 * Wraps a BachAlgorithmSystem that the constructor builds and initializes with a scene-specific
 * JSON graph read from assets, and turns its raw detections into scene results. Callers feed an
 * image through startAlgorithmProcess and then read results with the getters, which query the
 * system's state from that call; getFaceMaskSceneResult and getFaceShieldRate instead take their
 * own bitmap. The shared state is the algorithm system, its asset finder and the isDestroyed flag:
 * after onDestroy releases the first two, every query returns null, -1, 0.0 or nothing. Each
 * method pairs MethodCollector.i and o with one number, calling o before every return.
 */
package com.fenleza.bach.sdk.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.fenleza.bach.sdk.core.AssetResourceFinder;
import com.fenleza.bach.sdk.core.BachAlgorithmSystem;
import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BachLib {
    static {
        // Loads the native library once per class load; failures are logged rather than rethrown,
        // so BachLib still initializes.
        MethodCollector.i(8081);
        try {
            System.loadLibrary("butterfly-bach");
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            logError("BachLib", e.getMessage());
        }
        MethodCollector.o(8081);
    }

    /**
     * Reports to ButterflyLogger under the tag plus "->hook" and to Logcat under the plain tag,
     * returning the result of Log.e.
     */
    public static int logError(String tag, String msg) {
        MethodCollector.i(8129);
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        int ret = Log.e(tag, msg);
        MethodCollector.o(8129);
        return ret;
    }

    /**
     * Owned by this instance from the constructor until onDestroy destroys it; every query goes
     * through it.
     */
    private BachAlgorithmSystem algorithmSystem;

    private AssetResourceFinder resourceFinder;

    /**
     * Boxed flag unboxed on each check; onDestroy sets it once and nothing clears it, so a
     * destroyed instance stays unusable.
     */
    private Boolean isDestroyed = false;

    public BachLib(Context context, DetectScene scene) {
        MethodCollector.i(7324);
        // Kept in a field so onDestroy can release it alongside the algorithm system.
        resourceFinder = new AssetResourceFinder(context);
        BachAlgorithmSystem.BachInitConfig initConfig =
                new BachAlgorithmSystem.BachInitConfig();

        initConfig.finder = resourceFinder;
        initConfig.applicationName = "bach";
        initConfig.deviceName = Build.DEVICE;
        algorithmSystem = new BachAlgorithmSystem(initConfig);

        String config;
        // Maps the scene to an asset file; anything that is not Face, Photo or Verify, null
        // included, falls through to facemask.json, e.g. Photo loads config/photoscene.json.
        if(scene == DetectScene.Face) {
            config = "facescene.json";
        } else if(scene == DetectScene.Photo) {
            config = "photoscene.json";
        } else if(scene == DetectScene.Verify) {
            config = "faceverify.json";
        } else /* FaceMask */ {
            config = "facemask.json";
        }

        // The graph is initialized from the file text as read, which is empty or partial if
        // reading failed.
        algorithmSystem.initGraph(readAssetConfig(config, context));
        MethodCollector.o(7324);
    }

    /**
     * 后效接口
     */
    private AfterEffectAttribute afterEffect(){
        MethodCollector.i(7943);
        // Like every query here, returns an empty value once destroyed so nothing reaches the
        // released algorithm system; o is called before the early return to keep the pair
        // balanced.
        if (isDestroyed) {
            MethodCollector.o(7943);
            return null;
        }

        AfterEffectAttribute ret = algorithmSystem.afterEffect();
        MethodCollector.o(7943);
        return ret;
    }

    /**
     * 分类识别
     */
    private ClassificationAttribute classification(){
        MethodCollector.i(7805);
        if (isDestroyed) {
            MethodCollector.o(7805);
            return null;
        }

        ClassificationAttribute ret = algorithmSystem.classification();
        MethodCollector.o(7805);
        return ret;
    }

    /**
     * 多人表情识别
     */
    private ExpressionAttribute[] expressionArrayDetect(){
        MethodCollector.i(7697);
        if (isDestroyed) {
            MethodCollector.o(7697);
            return null;
        }

        ExpressionAttribute[] ret = algorithmSystem.expressionArrayDetect();
        MethodCollector.o(7697);
        return ret;
    }

    /**
     * 表情识别
     */
    private ExpressionAttribute expressionDetect(){
        MethodCollector.i(7665);
        if (isDestroyed) {
            MethodCollector.o(7665);
            return null;
        }

        ExpressionAttribute ret = algorithmSystem.expressionDetect();
        MethodCollector.o(7665);
        return ret;
    }

    /**
     * 人脸3D识别
     */
    private Face3DAttribute face3DDetect(){
        MethodCollector.i(7715);
        if (isDestroyed) {
            MethodCollector.o(7715);
            return null;
        }

        Face3DAttribute ret = algorithmSystem.face3DDetect();
        MethodCollector.o(7715);
        return ret;
    }

    /**
     * 多人脸识别
     */
    private FaceAttribute[] faceArrayDetect(){
        MethodCollector.i(7758);
        if (isDestroyed) {
            MethodCollector.o(7758);
            return null;
        }

        // Reads the multi-face result through faceArrayGet from the system's current state.
        FaceAttribute[] ret = algorithmSystem.faceArrayGet();
        MethodCollector.o(7758);
        return ret;
    }

    /**
     * 单人脸识别
     */
    private FaceAttribute faceDetect(){
        MethodCollector.i(7745);
        if (isDestroyed) {
            MethodCollector.o(7745);
            return null;
        }

        FaceAttribute ret = algorithmSystem.faceGet();
        MethodCollector.o(7745);
        return ret;
    }

    /**
     * 人脸质量
     */
    private FaceQualityAttribute faceQuality(){
        MethodCollector.i(7987);
        if (isDestroyed) {
            MethodCollector.o(7987);
            return null;
        }

        FaceQualityAttribute ret = algorithmSystem.faceQuality();
        MethodCollector.o(7987);
        return ret;
    }

    /**
     * 肤色
     */
    private int skinColor(){
        MethodCollector.i(7838);
        if (isDestroyed) {
            MethodCollector.o(7838);
            // -1 marks the destroyed case for this int-valued query.
            return -1;
        }

        int ret = algorithmSystem.skinColor();
        MethodCollector.o(7838);
        return ret;
    }

    private String readAssetConfig(String fileName, Context context) {
        MethodCollector.i(7614);
        // Assets are read from the config folder, e.g. facemask.json becomes config/facemask.json.
        String configFile = "config/" + fileName;
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            inputStream = assetManager.open(configFile);
            // InputStreamReader without a charset uses the platform default, which is UTF-8 on
            // Android.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // readLine drops line terminators, so the lines are concatenated with no newlines
            // between them.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed first; the stream is closed on its own so it is released even
            // when the reader was never created.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Placed in finally so the exit call runs on both the success path and the IOException
            // path.
            MethodCollector.o(7614);
        }
        return stringBuilder.toString();
    }

    /**
     * 获取单人人脸特征
     */
    public List<Float> getFeatures(){
        MethodCollector.i(7854);
        if (isDestroyed) {
            MethodCollector.o(7854);
            return null;
        }

        // getSimilarity reads these right after processing each image, so they reflect the latest
        // processed input.
        List<Float> ret = algorithmSystem.getFeatures();
        MethodCollector.o(7854);
        return ret;
    }

    /**
     * 获取多人人脸特征
     */
    public List<List<Float>> getAllFaceFeatures(){
        MethodCollector.i(7896);
        if (isDestroyed) {
            MethodCollector.o(7896);
            return null;
        }

        List<List<Float>> ret = algorithmSystem.getAllFaceFeatures();
        MethodCollector.o(7896);
        return ret;
    }

    /**
     * 获取图片脸盲率结果(单人、多人)
     */
    public FaceMaskSceneResult getFaceMaskSceneResult(Bitmap bitmap) {
        MethodCollector.i(7439);
        if (isDestroyed) {
            MethodCollector.o(7439);
            return null;
        }

        // A null bitmap gives null, the same as a destroyed instance, so callers cannot tell the
        // two apart.
        if (bitmap == null) {
            MethodCollector.o(7439);
            return null;
        }

        FaceMaskSceneResult ret = new FaceMaskSceneResult();
        // The mask bitmap comes straight from faceMask, with the same constant 1 that process and
        // faceShieldRate receive.
        ret.maskBitmap = algorithmSystem.faceMask(bitmap, 1);
        MethodCollector.o(7439);
        return ret;
    }

    /**
     * 获取图片检测结果(单人、多人)
     */
    public FaceSceneResult getFaceSceneResult() {
        MethodCollector.i(7394);
        if (isDestroyed) {
            MethodCollector.o(7394);
            return null;
        }

        // Runs the private queries in this fixed order against the state left by the last
        // startAlgorithmProcess call; each may return null independently.
        ExpressionAttribute attributeSingle = expressionDetect();
        ExpressionAttribute[] attributeArray = expressionArrayDetect();
        FaceAttribute faceSingle = faceDetect();
        FaceAttribute[] faceArray = faceArrayDetect();
        Face3DAttribute face3DAttribute = face3DDetect();
        AfterEffectAttribute afterEffectAttribute = afterEffect();
        FaceQualityAttribute faceQuality = faceQuality();
        ClassificationAttribute classificationAttribute = classification();
        skinColor();

        FaceSceneResult ret = new FaceSceneResult();
        ret.expressionAttribute = attributeSingle;
        ret.expressionAttributeArray = attributeArray;
        ret.faceAttribute = faceSingle;
        ret.faceAttributeArray = faceArray;
        ret.face3DAttribute = face3DAttribute;
        ret.afterEffectAttribute = afterEffectAttribute;
        ret.faceQualityAttribute = faceQuality;
        ret.classificationAttribute = classificationAttribute;

        // Derived fields are filled only when their source exists; otherwise they keep
        // FaceSceneResult's defaults.
        if (ret.faceAttribute != null) {
            ret.faceCount = ret.faceAttribute.faceCount;
        }
        if (ret.faceQualityAttribute != null) {
            // Threshold 0.1: an eyeStatus of 0.05 gives false, and 0.3 gives true.
            ret.isEyesOpen = ret.faceQualityAttribute.eyeStatus >= 0.1;
        }
        if (ret.expressionAttribute != null) {
            ret.expression = ret.expressionAttribute.expression;
            // Gender code 1 yields "male"; every other code, not only 2, yields "female".
            ret.gender = ret.expressionAttribute.gender == 1 ? "male" : "female";
        }

        MethodCollector.o(7394);
        return ret;
    }

    /**
     * 获取脸盲率
     */
    public Float getFaceShieldRate(Bitmap bitmap) {
        MethodCollector.i(7455);
        if (isDestroyed) {
            MethodCollector.o(7455);
            return null;
        }

        if (bitmap == null) {
            MethodCollector.o(7455);
            return null;
        }

        Float ret = algorithmSystem.faceShieldRate(bitmap, 1);
        MethodCollector.o(7455);
        return ret;
    }

    /**
     * 获取图片搜图结果(单人)
     */
    public PhotoSceneResult getPhotoSceneResult() {
        MethodCollector.i(7503);
        if (isDestroyed) {
            MethodCollector.o(7503);
            return null;
        }

        ExpressionAttribute expressionDetectVar = expressionDetect();
        ClassificationAttribute classificationAttributeVar = classification();
        FaceAttribute faceDetectVar = faceDetect();

        // Flags start false, so a null query result adds no labels that depend on it.
        boolean isPerson = false;
        boolean isCat = false;
        boolean isDog = false;
        ArrayList<Integer> types = new ArrayList<Integer>();
        PhotoSceneResult ret = new PhotoSceneResult();

        if (expressionDetectVar != null) {
            // Only gender codes 1 and 2 count as a person.
            isPerson = expressionDetectVar.gender == 1 || expressionDetectVar.gender == 2 ? true : false;
        }
        if (classificationAttributeVar != null) {
            isCat = classificationAttributeVar.isCat ? true : false;
            isDog = classificationAttributeVar.isDog ? true : false;
        }

        /* Add label */
        if (isPerson && (isCat || isDog)) {
            // Labels are integer codes appended in check order, so one image can carry several;
            // e.g. gender 2, cat only, one face and isChildren yields [6, 3, 14, 2].
            types.add(6);
        }
        if (classificationAttributeVar != null) {
            if (classificationAttributeVar.isCat && classificationAttributeVar.isDog) {
                // Both animals add 5, and then 3 and 4 as well.
                types.add(5);
            }
            if (classificationAttributeVar.isCat) {
                types.add(3);
            }
            if (classificationAttributeVar.isDog) {
                types.add(4);
            }
        }
        if (faceDetectVar != null) {
            if (faceDetectVar.faceCount > 1) {
                // Uses the single-face result's faceCount; one face or none adds nothing here.
                types.add(8);
            }
        }
        if (expressionDetectVar != null) {
            // Baby and children labels need both an expression result and a classification result.
            if (classificationAttributeVar != null && classificationAttributeVar.isBaby) {
                types.add(7);
            }
            if (classificationAttributeVar != null && classificationAttributeVar.isChildren) {
                types.add(14);
            }
            if (expressionDetectVar.gender == 1) {
                types.add(1);
            }
            if (expressionDetectVar.gender == 2) {
                types.add(2);
            }
        }
        ret.resultTypes = types;
        MethodCollector.o(7503);
        return ret;
    }

    /**
     * 人脸相似度，输入参数为单人脸图片
     */
    public double getSimilarity(Bitmap bitmap1, Bitmap bitmap2) {
        MethodCollector.i(7562);
        if (isDestroyed) {
            MethodCollector.o(7562);
            // 0.0 is also returned for a destroyed instance, a null bitmap or a wrong face count,
            // so by itself it does not mean dissimilar faces.
            return 0.0;
        }

        if (bitmap1 == null || bitmap2 == null) {
            MethodCollector.o(7562);
            return 0.0;
        }

        // Order matters: features1 is read before bitmap2 is processed, because the second process
        // call replaces the state that the getters read.
        startAlgorithmProcess(bitmap1);
        FaceAttribute faceDetectVar1 = faceDetect();
        // Each image must contain exactly one face; zero or several faces end the comparison with
        // 0.0.
        if (faceDetectVar1 == null || faceDetectVar1.faceCount != 1) {
            MethodCollector.o(7562);
            return 0.0;
        }
        List<Float> features1 = getFeatures();

        startAlgorithmProcess(bitmap2);
        FaceAttribute faceDetectVar2 = faceDetect();
        if (faceDetectVar2 == null || faceDetectVar2.faceCount != 1) {
            MethodCollector.o(7562);
            return 0.0;
        }
        List<Float> features2 = getFeatures();

        double ret = VectorOperations.cosineSimilarity(features1, features2);
        MethodCollector.o(7562);
        return ret;
    }

    public void onDestroy() {
        MethodCollector.i(8037);
        // Set first, so every later query and startAlgorithmProcess call returns early instead of
        // touching the destroyed objects.
        isDestroyed = true;

        resourceFinder.destroy();
        algorithmSystem.destroy();
        MethodCollector.o(8037);
    }

    /* Input Bitmap in */
    public void startAlgorithmProcess(Bitmap bitmap) {
        MethodCollector.i(7371);
        if (isDestroyed) {
            MethodCollector.o(7371);
            return;
        }

        if (bitmap == null) {
            MethodCollector.o(7371);
            return;
        }
        // A null bitmap is ignored silently; otherwise the system processes it with the constant
        // 1, and the getters then see its results.
        algorithmSystem.process(bitmap, 1);
        MethodCollector.o(7371);
    }
}
