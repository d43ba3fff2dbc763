/*
 * Adapts the calculator taken from the NetworkSpeedPredictor singleton to ISpeedCalculator.
 * configure stores an optional server config, pushes plan type and default speed, then installs a
 * plan chosen by algorithm; the intelligent branch may instead reuse a plan handed over through
 * the trace listener. recordSample filters samples against the server config bounds before feeding
 * them to the calculator. Speed reads and stop go to the calculator, while getStatus reads the
 * predictor's static status.
 */
package com.ss.android.ugc.aweme.speedpredictor.impl;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ml.ModelAppInfo;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculator;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculatorConfig;
import com.ss.android.ugc.aweme.speedpredictor.api.PredictorAppInfo;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedAlgorithm;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedSample;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedTraceListener;
import com.ss.android.ugc.b.AverageSpeedPlan;
import com.ss.android.ugc.b.DefaultSpeedPlan;
import com.ss.android.ugc.b.IntelligentSpeedPlan;
import com.ss.android.ugc.b.NetworkSpeedCalculator;
import com.ss.android.ugc.b.NetworkSpeedPredictor;
import com.ss.android.ugc.b.PredictorModelRuntime;
import com.ss.android.ugc.b.SpeedServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * SpeedCalculator SDK.
 */
public class SDKSpeedCalculator implements ISpeedCalculator {

    /**
     * Obtained once in the constructor; every speed read, sample, setting and plan change goes
     * through it.
     */
    private final NetworkSpeedCalculator calculator;
    private final Map<Object, NetworkSpeedPredictor.PredictionCallback> pendingCallbacks;
    /**
     * Built only when configure sees a non-empty server URL, and a later configure with an empty
     * URL leaves an earlier one in place; while null, recordSample accepts every non-null sample
     * and the DEFAULT plan gets no config.
     */
    private SpeedServerConfig config;

    public SDKSpeedCalculator() {
        MethodCollector.i(38680);
        this.pendingCallbacks = new HashMap<>();
        this.calculator = NetworkSpeedPredictor.getInstance().getCalculator();
        MethodCollector.o(38680);
    }

    /**
     * Returns null for null input; otherwise the wrapper's getters call appInfo each time instead
     * of copying its values.
     */
    private ModelAppInfo createAppInfoAdapter(final PredictorAppInfo appInfo) {
        MethodCollector.i(38926);
        if (appInfo == null) {
            MethodCollector.o(38926);
            return null;
        }

        ModelAppInfo appInfoAdapter = new ModelAppInfo() {
            @Override
            public String getAppVersion() {
                return appInfo.getAppVersion();
            }

            @Override
            public String getAppName() {
                return appInfo.getAppName();
            }

            @Override
            public boolean isDebug() {
                return appInfo.isDebug();
            }

            @Override
            public String getDeviceType() {
                return appInfo.getDeviceType();
            }
        };
        MethodCollector.o(38926);
        return appInfoAdapter;
    }

    @Override
    public double getSpeed() {
        MethodCollector.i(38967);
        double result = this.calculator.getSpeed();
        MethodCollector.o(38967);
        return result;
    }

    @Override
    public void setSpeedHint(double bps) {
        MethodCollector.i(39030);
        this.calculator.setDefaultSpeed(bps);
        MethodCollector.o(39030);
    }

    @Override
    public void setIntParam(int key) {
        // Goes through the same setPlanType that configure uses for the plan type.
        this.calculator.setPlanType(key);
    }


    @Override
    public void configure(ISpeedCalculatorConfig config) {
        MethodCollector.i(38747);
        // A null config is ignored, leaving the calculator's previous plan and settings untouched.
        if (config == null) {
            MethodCollector.o(38747);
            return;
        }

        // The server config is built before applyPlan runs so that the DEFAULT branch can attach
        // it to its plan.
        if (!TextUtils.isEmpty(config.getServerUrl())) {
            this.config = new SpeedServerConfig(config.getServerUrl());
        }

        // Plan type and default speed are pushed before the plan is chosen, on every algorithm
        // path.
        calculator.setPlanType(config.getPlanType());
        calculator.setDefaultSpeed(config.getDefaultSpeed());
        applyPlan(config);
        MethodCollector.o(38747);
    }


    private void applyPlan(ISpeedCalculatorConfig config) {
        MethodCollector.i(38837);
        SpeedAlgorithm.Type algorithm = config.getAlgorithm();
        if (algorithm == SpeedAlgorithm.Type.INTELLIGENT) {
            Log.d("wbp-test-speed", "plan and algorithm: [SDKSpeedCalculatorImpl, smart].");
            startIntelligentPlan(config);

        } else if (algorithm == SpeedAlgorithm.Type.AVERAGE) {
            Log.d("wbp-test-speed", "plan and algorithm: [SDKSpeedCalculatorImpl, AVERAGE].");
            // The AVERAGE plan is installed without the server config.
            calculator.setPlan(new AverageSpeedPlan());

        } else {
            // Any algorithm other than INTELLIGENT or AVERAGE, including null, lands here.
            Log.d("wbp-test-speed", "plan and algorithm: [SDKSpeedCalculatorImpl, DEFAULT].");
            NetworkSpeedPredictor.SpeedPlan plan = new DefaultSpeedPlan();
            if (this.config != null)
                plan.setConfig(this.config);
            calculator.setPlan(plan);

        }

        MethodCollector.o(38837);
    }

    /**
     * Reuses a traced plan when tracing is active, otherwise starts the model-based plan.
     */
    private void startIntelligentPlan(ISpeedCalculatorConfig config) {
        MethodCollector.i(38848);
        final Object snapshotParams;
        // A traced plan is reused only when tracing is active and the trace data is a NetworkSpeedPredictor.SpeedPlan.
        // Anything else falls through to the model plan.
        if (SpeedTraceListener.TraceHolder.isActive() &&
                (snapshotParams = SpeedTraceListener.TraceHolder.getTraceData()) != null &&
                snapshotParams instanceof NetworkSpeedPredictor.SpeedPlan) {
            calculator.setPlan((NetworkSpeedPredictor.SpeedPlan) snapshotParams);
            // After the traced plan is installed, the calculator is handed back to the listener
            // and tracing is switched on.
            SpeedTraceListener.TraceHolder.onTraceEvent(calculator);
            SpeedTraceListener.TraceHolder.setEnabled(true);
        } else {
            // The lambda defers buildParams, so country, access type and signal are read whenever
            // the plan invokes it, not at configure time.
            IntelligentSpeedPlan plan = new IntelligentSpeedPlan(() -> buildParams(config));
            calculator.setPlan(plan);
            // The model runtime receives the wrapper, or null when the config has no app info.
            PredictorModelRuntime.getInstance().setAppInfo(createAppInfoAdapter(config.getAppInfo())).start();
        }

        MethodCollector.o(38848);
    }

    /**
     * Returns an empty map when app info is missing; otherwise exactly three entries keyed
     * country, access and signal, with signal boxed as an Integer.
     */
    private static Map buildParams(ISpeedCalculatorConfig config) {
        HashMap<String, Object> params = new HashMap<>();
        PredictorAppInfo appInfo = config.getAppInfo();
        if (appInfo == null) {
            return params;
        }

        params.put("country", appInfo.getCountry());
        params.put("access", appInfo.getAccessType());
        params.put("signal", appInfo.getSignalStrength());

        return params;
    }


    @Override
    public void recordSample(SpeedSample sample) {
        MethodCollector.i(38969);
        if (sample == null) {
            MethodCollector.o(38969);
            return;
        }

        // Bounds apply only when a server config exists, and the first failing check logs and
        // drops the sample. Size limits are scaled by 8 against getSize: with a maxSizeKb of 1000,
        // any size above 8000 is rejected.
        if (config != null) {
            if (sample.getSize() > config.getMaxSizeKb() * 8L) {
                Log.d("SDKSpeedCalculatorImpl", "monitorVideoSpeed download size not right return " + sample.getSize());
                MethodCollector.o(38969);
                return;
            }

            if (sample.getSize() < config.getMinSizeKb() * 8) {
                Log.d("SDKSpeedCalculatorImpl", "monitorVideoSpeed download size not right return " + sample.getSize());
                MethodCollector.o(38969);
                return;
            }

            // Duration bounds compare the raw ms value with no scaling.
            if (sample.getDuration() > config.getMaxDurationMs()) {
                Log.d("SDKSpeedCalculatorImpl", "monitorVideoSpeed download cost time not right return " + sample.getDuration());
                MethodCollector.o(38969);
                return;
            }

            if (sample.getDuration() < config.getMinDurationMs()) {
                Log.d("SDKSpeedCalculatorImpl", "monitorVideoSpeed download cost time not right return " + sample.getDuration());
                MethodCollector.o(38969);
                return;
            }
        }

        // Size is divided by 8 and the duration truncated to a long before they reach the
        // calculator: size 8000 over 1500.7 ms is passed as 1000 and 1500, along with the speed
        // derived in SpeedSample.
        calculator.addSample(sample.getSpeed(), sample.getSize() / 8, (long) sample.getDuration());
        MethodCollector.o(38969);
    }

    @Override
    public int getSpeedKbps() {
        MethodCollector.i(38968);
        double speed = calculator.getSpeed();
        int kbps;
        // -1 is kept as a sentinel; other speeds are divided by 8 and 1000 and truncated, so
        // 12,000 gives 1 and 7,999 gives 0.
        if (speed == -1) {
            kbps = -1;
        } else {
            kbps = (int) (speed / 8 / 1000);
        }
        MethodCollector.o(38968);
        return kbps;
    }

    @Override
    public int getStatus() {
        // Reads a static field, so every instance reports the same value.
        return NetworkSpeedPredictor.status;
    }

    @Override
    public void stop() {
        // Delegates to the calculator; this method tears down nothing else.
        calculator.stop();
    }


}
