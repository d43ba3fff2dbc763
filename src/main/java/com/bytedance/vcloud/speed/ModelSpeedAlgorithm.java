package com.bytedance.vcloud.speed;

import com.ss.android.ml.MlModel;

import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The speed model's estimate: the network the device is on and the measured speeds go to the
 * loaded model, whose answer is the speed. Without a loaded model or an answer there is no
 * estimate (-1; the strict form throws).
 */
public class ModelSpeedAlgorithm implements NetworkSpeedManager.SpeedAlgorithm2 {

    /** What the model is told of the network (country, access, signal); null when unknown. */
    public interface NetworkInfoProvider {
        Map get();
    }

    public static class PredictionException extends Exception {
        public PredictionException(String message) {
            super(message);
        }
    }

    private final NetworkInfoProvider networkInfo;

    public ModelSpeedAlgorithm(NetworkInfoProvider networkInfo) {
        this.networkInfo = networkInfo;
    }

    @Override
    public double computeSpeed(Queue<SpeedRecord> records, SpeedRecord[] speedDetail) {
        try {
            return computeSpeedStrict(records, speedDetail);
        } catch (PredictionException e) {
            return -1;
        }
    }

    @Override
    public double computeSpeedStrict(Queue<SpeedRecord> records, SpeedRecord[] speedDetail) throws PredictionException {
        MlModel model = ModelManager.getInstance().getModel();
        if (model == null || !model.isLoaded()) {
            throw new PredictionException("no speed model loaded");
        }
        Map info = networkInfo.get();
        if (info == null) {
            throw new PredictionException("no network info");
        }
        JSONObject input = new JSONObject(info);
        JSONArray speeds = new JSONArray();
        JSONArray weights = new JSONArray();
        try {
            for (SpeedRecord record : records) {
                speeds.put(record.getSpeed());
                weights.put(record.getWeight());
            }
            input.put("speeds", speeds);
            input.put("weights", weights);
        } catch (JSONException e) {
            throw new PredictionException(e.getMessage());
        }
        Double speed = model.predict(input.toString(), Double.class);
        if (speed == null) {
            throw new PredictionException("the model gave no speed");
        }
        return speed;
    }
}
