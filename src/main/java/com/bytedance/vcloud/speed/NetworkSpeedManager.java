/*
 * Estimates network speed from a bounded queue of recent speed samples. addRecord appends samples,
 * evicting the oldest once the queue is full, and clears the cached estimate. getSpeed computes
 * and caches an estimate with the current algorithm, falling back to the averaging algorithm when
 * the current one yields -1. setAlgorithmType switches between averaging (4) and a model-based
 * algorithm (5); for 5 with a config set, it reads the model path and executor from the predictor
 * and loads an MlModel through ModelManager. One static lock guards the cache and queue across all
 * instances.
 */
package com.bytedance.vcloud.speed;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.vcloud.networkpredictor.PredictorModelConfig;
import com.bytedance.vcloud.networkpredictor.SpeedPredictor;
import com.bytedance.vcloud.networkpredictor.SpeedPredictorListener;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ss.android.ml.EngineConfig;
import com.ss.android.ml.InferenceManager;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkSpeedManager implements SpeedPredictor {
    /**
     * Read when each instance is created to size its queue and detail array, so a change affects
     * only managers built afterwards.
     */
    public static int capacity = 10;

    public static interface SpeedAlgorithm2 {
        double computeSpeed(Queue<SpeedRecord> records, SpeedRecord[] speedDetail);

        double computeSpeedStrict(Queue<SpeedRecord> records, SpeedRecord[] speedDetail) throws ModelSpeedAlgorithm.PredictionException;
    }

    public interface ChangeListener {
        public void onChanged();
    }

    /**
     * Static, so every instance shares this one lock.
     */
    private static final Lock lock = new ReentrantLock();

    /**
     * -1 means no cached estimate. Volatile lets getSpeed read it before taking the lock.
     */
    private volatile double cachedSpeed = -1;

    private double fallbackSpeed = -1;

    private SpeedAlgorithm2 defaultAlgorithm;

    private SpeedAlgorithm2 currentAlgorithm;

    /**
     * Bounded FIFO: offer fails instead of blocking when all capacity slots are full.
     */
    private Queue<SpeedRecord> recordQueue = new ArrayBlockingQueue<SpeedRecord>(capacity);

    /**
     * Holds the record last evicted from the full queue; addRecord reuses that object for the next
     * sample instead of allocating one.
     */
    public SpeedRecord lastRecord;

    /**
     * Starts at 4, so calling setAlgorithmType(4) on a new manager changes nothing.
     */
    private int algorithmType = 4;

    /**
     * Passed along with the queue to every algorithm call.
     */
    private SpeedRecord recordArray[] = new SpeedRecord[capacity];

    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    private SpeedPredictorListener predictor;

    private ModelInputAdapter modelInput;

    public NetworkSpeedManager() {
        defaultAlgorithm = new AverageSpeedAlgorithm();
        currentAlgorithm = defaultAlgorithm;
    }

    @Override
    public double getSpeed() {
        double speed = cachedSpeed;
        // Double-checked: the cache is read again under the lock so only one thread computes while
        // it is empty.
        if (speed == -1) {
            lock.lock();
            try {
                speed = cachedSpeed;
                if (speed == -1) {
                    speed = currentAlgorithm.computeSpeed(recordQueue, recordArray);
                    if (speed == -1 && defaultAlgorithm != currentAlgorithm) {
                        speed = defaultAlgorithm.computeSpeed(recordQueue, recordArray);
                    }
                    cachedSpeed = speed;
                }
            } finally {
                lock.unlock();
            }
        }
        // Estimates at or below 0.001 count as no usable speed. In that case fallbackSpeed is
        // returned if it is above 0.001, and otherwise the raw estimate is returned; for example,
        // an estimate of 0 with a fallback of -1 returns 0.
        return (speed > 0.001) ? speed : (fallbackSpeed > 0.001) ? fallbackSpeed : speed;
    }

    @Override
    public void addRecord(double currentSpeed, double currentWeight, long costTime) {
        lock.lock();
        try {
            SpeedRecord tmpRecord;
            // After the first eviction lastRecord is non-null, so the evicted object is
            // overwritten in place. These setters do not run the constructor's check for negative
            // values.
            if (null != lastRecord) {
                lastRecord.setSpeed(currentSpeed);
                lastRecord.setWeight(currentWeight);
                lastRecord.setCostTime(costTime);
                lastRecord.setCurrentTime(SystemClock.elapsedRealtime());
                tmpRecord = lastRecord;
            } else {
                tmpRecord = new SpeedRecord(currentSpeed, currentWeight, costTime, SystemClock.elapsedRealtime());
            }
            // Example with capacity 10: the eleventh sample fails to enter, the first sample is
            // polled into lastRecord, and the eleventh takes the freed slot.
            if (!recordQueue.offer(tmpRecord)) { // full, overwrite it
                lastRecord = recordQueue.poll();
                recordQueue.offer(tmpRecord);
            }
        } finally {
            // Runs even if an exception was thrown, clearing the cached estimate while the lock is
            // still held.
            notifyListeners();
            lock.unlock();
        }
    }

    @Override
    public void setAlgorithmType(int type) {
        if (type != algorithmType) {
            // Types other than 4 and 5 leave the algorithm unchanged but still reset the cache and
            // are stored.
            if (type == 4) {
                currentAlgorithm = new AverageSpeedAlgorithm();
            } else if (type == 5) {
                // The supplier builds the country/access/signal map on demand, so it reflects the
                // predictor at the time of evaluation.
                currentAlgorithm = new ModelSpeedAlgorithm(
                        () -> collectNetworkInfo()
                );
                if (null != modelInput) {
                    // Reads from predictor, so setPredictor must already have been called whenever
                    // a config was set.
                    String modelPath = predictor.getModelPath();
                    InferenceManager.init(new EngineConfig.Builder()
                            .setModelPath(modelPath)
                            .setPredictor((taskKey, inputPipe, outputPipe) -> {
                                return predict(taskKey, inputPipe, outputPipe);
                            })
                            .setDeserializer(new EngineConfig.Deserializer() {
                                @Override
                                public <T> T deserialize(String string, Type type) {
                                    // Gson parses the JSON text into whatever type the engine
                                    // requests.
                                    return new Gson().fromJson(new JsonReader(new StringReader(string)), type);
                                }
                            })
                            .setStateListener((modelName, state, message) -> {
                                reportState(modelName, state, message);
                            }).setErrorListener(new ModelErrorLogger())
                            .setExecutor((ExecutorService) predictor.getExecutor()).build());
                    ModelManager.getInstance().createModel(modelInput).load();
                } else {
                    Log.d("NetworkSpeedManager", "setSpeedAlgorithmType: no config MlModelImp");
                }
            }
            lock.lock();
            try {
                // Forces the next getSpeed to recompute with the new algorithm.
                cachedSpeed = -1;
            } finally {
                lock.unlock();
            }
            // Stored only after the switch, so if model setup throws, the old type stays recorded
            // and a retry with the same type is not skipped.
            algorithmType = type;
        }
    }

    private void reportState(String modelName, int state, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("model", modelName);
            jsonObject.put("state", isSupportedState(state));
            jsonObject.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isSupportedState(int state) {
        return false;
    }

    /**
     * Bridge for the inference engine. Any exception from the predictor is printed and reported as
     * a failed prediction (false).
     */
    private boolean predict(String taskKey, String inputPipe, String outputPipe) {
        try {
            return predictor.predict(taskKey, inputPipe, outputPipe);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setPredictor(SpeedPredictorListener statusListener) {
        this.predictor = statusListener;
    }

    @Override
    public void setPredictorConfig(PredictorModelConfig config) {
        // Only wraps the config; nothing is loaded until setAlgorithmType(5).
        modelInput = new ModelInputAdapter(config);
    }

    /**
     * Builds the model's input features from the predictor, or returns null when no predictor is
     * set.
     */
    private Map collectNetworkInfo() {
        if (null == predictor) {
            Log.d("NetworkSpeedManager", "setSpeedAlgorithmType: no Predictor aweme Listener");
            return null;
        }
        Map modelInput = new HashMap();
        modelInput.put("country", predictor.getCountry());
        modelInput.put("access", predictor.getAccess());
        modelInput.put("signal", predictor.getSignal());
        return modelInput;
    }

    @Override
    public double getCorrectedSpeed() {
        // Unlike getSpeed, this bypasses the cache and never updates it, recomputing with the
        // strict variant on every call.
        double tmpCachedSpeed;
        lock.lock();
        try {
            try {
                // Any Throwable, including PredictionException, is logged and turned into -1 so
                // the fallback below can run.
                tmpCachedSpeed = currentAlgorithm.computeSpeedStrict(recordQueue, recordArray);
            } catch (Throwable e) {
                Log.d("ml-evaluator", Log.getStackTraceString(e));
                tmpCachedSpeed = -1;
            }
            // fall back to the default algorithm when the current one gave no result
            if (-1 == tmpCachedSpeed && defaultAlgorithm != currentAlgorithm) {
                try {
                    tmpCachedSpeed = defaultAlgorithm.computeSpeedStrict(recordQueue, recordArray);
                } catch (Throwable e) {
                    // If the fallback also throws, the result stays -1.
                    Log.d("ml-evaluator", Log.getStackTraceString(e));
                }
            }
        } finally {
            lock.unlock();
        }
        return tmpCachedSpeed;
    }

    /**
     * Clears the cache without taking the lock; addRecord calls this while holding it. Listeners
     * run synchronously on the calling thread while the list is locked.
     */
    public void notifyListeners() {
        cachedSpeed = -1;
        synchronized (listeners) {
            for (ChangeListener l : listeners) {
                l.onChanged();
            }
        }
    }
}
