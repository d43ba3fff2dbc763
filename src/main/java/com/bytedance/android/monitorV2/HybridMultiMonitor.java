package com.bytedance.android.monitorV2;

import com.bytedance.android.monitorV2.event.CustomEvent;
import com.bytedance.android.monitorV2.event.HybridEvent;
import com.bytedance.android.monitorV2.exception.ExceptionHandler;
import com.bytedance.android.monitorV2.hybridSetting.HybridSettingManager;
import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig;
import com.bytedance.android.monitorV2.info.MonitorInfo;
import com.bytedance.android.monitorV2.logger.ApmLogger;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hybrid monitor: takes the pages' reports and hands each to the report interceptors the host
 * registers; the host's exception handler hears of the monitor's own failures.
 */
public class HybridMultiMonitor {
    /** Hears every report the monitor sends. */
    public interface ReportInterceptor {
        void onReport(String serviceName, String eventType, String container, JSONObject data);
    }

    private static final HybridMultiMonitor INSTANCE = new HybridMultiMonitor();

    private final List<ReportInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private volatile ExceptionHandler exceptionHandler;
    private volatile HybridSettingInitConfig config;
    private final HybridSettingManager hybridSettingManager = new HybridSettingManager();

    public static HybridMultiMonitor getInstance() {
        return INSTANCE;
    }

    /** The host's settings: its monitor host, app id, channel, device, region and language. */
    public void setConfig(HybridSettingInitConfig config) {
        this.config = config;
        hybridSettingManager.init();
    }

    public HybridSettingManager getHybridSettingManager() {
        return hybridSettingManager;
    }

    public HybridSettingInitConfig getConfig() {
        return config;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public void setExceptionHandler(ExceptionHandler handler) {
        this.exceptionHandler = handler;
    }

    public void registerReportInterceptor(ReportInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void unregisterReportInterceptor(ReportInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    public void notifyReportInterceptor(String serviceName, String eventType, String container, JSONObject data) {
        for (ReportInterceptor interceptor : interceptors) {
            interceptor.onReport(serviceName, eventType, container, data);
        }
    }

    /**
     * A page's custom event: its url, bid, name, category, metrics, timing, common data and
     * sample level, handed to the reporter as one custom event.
     */
    public void customReport(String url, String bid, String eventName, JSONObject category, JSONObject metric,
            JSONObject timing, JSONObject common, int level) {
        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            data.put("bid", bid);
            data.put("event_name", eventName);
            data.put("category", category);
            data.put("metrics", metric);
            data.put("timing", timing);
            data.put("common", common);
            data.put("level", level);
        } catch (JSONException e) {
            ApmLogger.INSTANCE.error("HybridMultiMonitor", "custom report", e);
            return;
        }
        MonitorInfo info = new MonitorInfo(eventName, data);
        info.setBid(bid == null ? "" : bid);
        info.setLevel(level);
        DataReporter.INSTANCE.enqueueCustomEvent(new CustomEvent(info, HybridEvent.TransferTarget.Monitor));
    }
}
