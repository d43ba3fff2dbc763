/*
 * Drops events chosen by a sampling strategy, deciding on each call from an identity built out of
 * the device id, install id, ssid and user ids. Construction registers a provider under
 * sampling_config that reports the app id and the strategy's config when asked. Both factories
 * build the strategy from a prefs name. createWithParams also passes a JSON payload and an
 * existing filter's strategy, so that filter must not be null.
 */
package com.bytedance.applog.filter;

import android.util.Pair;

import com.bytedance.applog.IBDAccountCallback;
import com.bytedance.applog.core.AppComponents;
import com.bytedance.applog.logger.ConfigRegistry;
import com.bytedance.applog.logger.data.DataProvider;
import com.bytedance.applog.monitor.MonitorKey;
import com.bytedance.applog.monitor.MonitorState;
import com.bytedance.applog.sampling.SamplingStrategy;
import com.bytedance.applog.sampling.SamplingStrategyFactory;
import com.bytedance.applog.sampling.UserIdentity;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONObject;

public class SamplingFilter implements EventFilter {
    private final AppComponents appComponents;
    private final SamplingStrategy sampler;

    public SamplingFilter(AppComponents appComponents, SamplingStrategy sampler) {
        MethodCollector.i(36576);
        this.appComponents = appComponents;
        this.sampler = sampler;
        // The provider reads appId and config on each call; if either step throws, it returns
        // whatever was put before the failure.
        ConfigRegistry.register("sampling_config", new DataProvider() {
            @Override // com.bytedance.applog.logger.data.DataProvider
            public Object provide() {
                JSONObject sampleCfg = new JSONObject();
                try {
                    sampleCfg.put("appId", appComponents.getAppLog().getAppId());
                    sampleCfg.put("config", sampler.getConfig());
                } catch (Throwable th) {
                }
                return sampleCfg;
            }
        });
        MethodCollector.o(36576);
    }

    public static SamplingFilter create(AppComponents appComponents, String prefsName) {
        return new SamplingFilter(appComponents, SamplingStrategyFactory.create(appComponents.getContext(), prefsName));
    }

    public static SamplingFilter createWithParams(AppComponents appComponents, JSONObject payload, SamplingFilter existing, String prefsName) {
        return new SamplingFilter(appComponents, SamplingStrategyFactory.create(appComponents.getContext(), prefsName, payload, existing.getSampler()));
    }

    /**
     * Prefers the account callback's odin pair when its second value is positive, using second as
     * the user id and first as the odin id. Otherwise, if the stored odinType is 0, both take the
     * stored odinId; if not, neither is set. Without a callback, only the user id is filled, from
     * the stored user info.
     */
    private UserIdentity buildUserIdentity() {
        UserIdentity ui = new UserIdentity(this.appComponents.getAppLog().getDeviceId(), this.appComponents.getAppLog().getInstallId(), this.appComponents.getAppLog().getSsid());
        IBDAccountCallback accountCb = this.appComponents.getAppLog().getAccountCallback();
        if (accountCb != null) {
            Pair oi = accountCb.getOdinUserInfo();
            if (((Long) oi.second).longValue() > 0) {
                ui.setUserId(String.valueOf(oi.second));
                ui.setOdinId(String.valueOf(oi.first));
            } else if (this.appComponents.getUserInfo().odinType == 0) {
                ui.setUserId(String.valueOf(this.appComponents.getUserInfo().odinId));
                ui.setOdinId(String.valueOf(this.appComponents.getUserInfo().odinId));
            }
        } else {
            ui.setUserId(String.valueOf(this.appComponents.getUserInfo().userId));
        }
        return ui;
    }

    public SamplingStrategy getSampler() {
        return this.sampler;
    }

    @Override // com.bytedance.applog.filter.EventFilter
    public boolean filterEvent(MonitorKey key, String evt, String pms) {
        if (!MonitorKey.event_v3.equals(key) && !MonitorKey.log_data.equals(key)) {
            return false;
        }
        boolean sampled = this.sampler.shouldSample(buildUserIdentity(), evt, pms);
        if (sampled) {
            this.appComponents.getAppLog().getMonitor().record(key, MonitorState.f_sampling);
            this.appComponents.getAppLog().getMonitor().record(MonitorKey.sampling_event, evt);
        }
        return sampled;
    }

    public int getSampleRate() {
        return this.sampler.getSampleRate();
    }
}
