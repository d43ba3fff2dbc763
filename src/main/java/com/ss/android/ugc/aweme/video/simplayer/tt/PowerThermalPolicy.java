/*
 * A process-wide singleton that derives an SR scale factor and five curve parameters from the
 * current powerLevel and thermalLevel. All three queries share one gate: unless initialized is
 * true and either powerLevel is 1 or thermalLevel is at least 2, they give a neutral answer (1.0,
 * null or false) without touching the config. Past the gate, the PlayerPowerThermalConfig is
 * fetched lazily and cached. A power factor is then multiplied by at most one thermal factor,
 * picked by thermal level 1, 2 or 3.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.video.simplayer.IPowerThermalPolicy;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.PlayerPowerThermalConfig;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PowerThermalPolicy implements IPowerThermalPolicy {
    private static PowerThermalPolicy instance = null;
    private PlayerPowerThermalConfig powerThermalConfig;
    /**
     * Volatile, so a query on any thread sees the latest written level.
     */
    private volatile int powerLevel;
    private volatile int thermalLevel;
    /**
     * Set to false at construction; while it is false, every query returns its neutral value.
     */
    private volatile boolean initialized;
    private CopyOnWriteArrayList<Object> callbacks;

    private PowerThermalPolicy() {
        MethodCollector.i(39867);
        initialized = false;
        callbacks = new CopyOnWriteArrayList<>();
        MethodCollector.o(39867);
    }

    public static PowerThermalPolicy getInstance() {
        MethodCollector.i(39951);
        // The unsynchronized test skips the lock once the instance exists. The second test inside
        // the lock stops two racing callers from both constructing one.
        if (instance == null) {
            try {
                synchronized (PowerThermalPolicy.class) {
                    if (instance == null) {
                        instance = new PowerThermalPolicy();
                    }
                }
            } catch (Throwable t) {
                // Closes the trace bracket before rethrowing, so the i/o pair stays balanced even
                // when construction fails.
                MethodCollector.o(39951);
                throw t;
            }
        }
        PowerThermalPolicy policy = instance;
        MethodCollector.o(39951);
        return policy;
    }

    private void loadConfig() {
        MethodCollector.i(40029);
        // Fetches once and keeps the result; if the setting comes back null, the next call tries
        // again.
        if (this.powerThermalConfig == null) {
            this.powerThermalConfig = PlayerSettingCenter.INSTANCE.getPlayerPowerThermalConfig();
        }
        MethodCollector.o(40029);
    }

    @Override
    public float getSrScale() {
        MethodCollector.i(40083);
        // Example: powerLevel 0 with thermalLevel 1 fails the gate and yields 1.0, while
        // powerLevel 1, or thermalLevel 2 or 3, passes it.
        if ((this.powerLevel != 1 && this.thermalLevel < 2) || !this.initialized) {
            MethodCollector.o(40083);
            return 1.0f;
        }
        loadConfig();
        PlayerPowerThermalConfig playerPowerThermalConfig = this.powerThermalConfig;
        if (playerPowerThermalConfig != null && playerPowerThermalConfig.enableAdjustSr && this.powerThermalConfig.srFactor != null) {
            // Worked case: lowPowerSrFactor 0.8 at powerLevel 1 and moderateThermalSrFactor 0.5 at
            // thermalLevel 2 give 0.8 × 0.5 = 0.4. Thermal levels other than 1, 2 or 3 leave only
            // the power part.
            float factor = 1.0f;
            if (this.powerLevel == 1) {
                factor = 1.0f * this.powerThermalConfig.srFactor.lowPowerSrFactor;
            }
            int thermal = this.thermalLevel;
            // Thermal level 1 reaches this branch only when powerLevel is 1, because the gate lets
            // a thermal level below 2 through only in that case.
            if (thermal != 1) {
                if (thermal == 2) {
                    factor *= this.powerThermalConfig.srFactor.moderateThermalSrFactor;
                } else if (thermal == 3) {
                    factor *= this.powerThermalConfig.srFactor.severeThermalSrFactor;
                }
            } else {
                factor *= this.powerThermalConfig.srFactor.lightThermalSrFactor;
            }
            MethodCollector.o(40083);
            return factor;
        }
        MethodCollector.o(40083);
        return 1.0f;
    }

    @Override
    public List<Float> getCurveParams() {
        MethodCollector.i(40175);
        if ((this.powerLevel != 1 && this.thermalLevel < 2) || !this.initialized) {
            MethodCollector.o(40175);
            return null;
        }
        loadConfig();
        PlayerPowerThermalConfig playerPowerThermalConfig = this.powerThermalConfig;
        // Needs both the enableAdjustBrSelect flag and a valid curveParamFactor; otherwise the
        // caller gets null, the same as when the gate fails.
        if (playerPowerThermalConfig != null && playerPowerThermalConfig.enableAdjustBrSelect && PlayerPowerThermalConfig.isCurveParamFactorValid(this.powerThermalConfig.curveParamFactor)) {
            // five curve parameters, each scaled by the power and thermal factors
            List asList = Arrays.asList(new Float[]{Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(1.0f)});
            // Each factor list is read at indices 0 to 4 and multiplied element by element into
            // the ones. For example, a low-power list starting 0.9 and a severe-thermal list
            // starting 0.5 make the first parameter 0.45.
            if (this.powerLevel == 1) {
                for (int i = 0; i < 5; i++) {
                    asList.set(i, Float.valueOf(((Float) asList.get(i)).floatValue() * this.powerThermalConfig.curveParamFactor.lowPowerParamFactor.get(i).floatValue()));
                }
            }
            int thermal = this.thermalLevel;
            if (thermal != 1) {
                if (thermal == 2) {
                    for (int i = 0; i < 5; i++) {
                        asList.set(i, Float.valueOf(((Float) asList.get(i)).floatValue() * this.powerThermalConfig.curveParamFactor.moderateThermalParamFactor.get(i).floatValue()));
                    }
                } else if (thermal == 3) {
                    for (int i = 0; i < 5; i++) {
                        asList.set(i, Float.valueOf(((Float) asList.get(i)).floatValue() * this.powerThermalConfig.curveParamFactor.severeThermalParamFactor.get(i).floatValue()));
                    }
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    asList.set(i, Float.valueOf(((Float) asList.get(i)).floatValue() * this.powerThermalConfig.curveParamFactor.lightThermalParamFactor.get(i).floatValue()));
                }
            }
            MethodCollector.o(40175);
            return asList;
        }
        MethodCollector.o(40175);
        return null;
    }

    @Override
    public boolean hasValidCurve() {
        MethodCollector.i(40212);
        if ((this.powerLevel != 1 && this.thermalLevel < 2) || !this.initialized) {
            MethodCollector.o(40212);
            return false;
        }
        // Only the validity of curveParamFactor is checked here, not the enableAdjustBrSelect flag
        // that getCurveParams also requires.
        if (this.powerThermalConfig == null) {
            loadConfig();
        }
        PlayerPowerThermalConfig playerPowerThermalConfig = this.powerThermalConfig;
        if (playerPowerThermalConfig == null || !PlayerPowerThermalConfig.isCurveParamFactorValid(playerPowerThermalConfig.curveParamFactor)) {
            MethodCollector.o(40212);
            return false;
        }
        MethodCollector.o(40212);
        return true;
    }
}
