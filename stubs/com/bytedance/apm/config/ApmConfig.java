// Stand-in for the APM SDK's start config (outside code, no registry serves it; APM is not rebuilt; the app also
// calls it as config.c_2): the app's ids, the header for reports, the monitor urls, widgets and switches, kept as given.
package com.bytedance.apm.config;

import com.bytedance.apm.core.b_2;
import com.bytedance.memory.MemoryWidget;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApmConfig {

    private final Builder builder;

    private ApmConfig(Builder builder) {
        this.builder = builder;
    }

    public static Builder a() {
        return new Builder();
    }

    public int getAid() { return builder.aid; }
    public String getChannel() { return builder.channel; }
    public String getVersionName() { return builder.versionName; }
    public String getUpdateVersionCode() { return builder.updateVersionCode; }
    public String getDeviceId() { return builder.deviceId; }
    public JSONObject getHeader() { return builder.header; }
    public b_2 getDynamicParams() { return builder.dynamicParams; }
    public List<String> getSettingsUrls() { return builder.settingsUrls; }
    public List<String> getCollectUrls() { return builder.collectUrls; }
    public List<String> getExceptionUrls() { return builder.exceptionUrls; }
    public List<MemoryWidget> getWidgets() { return Collections.unmodifiableList(builder.widgets); }
    public Function1<String, Unit> getMemoryEventListener() { return builder.memoryEventListener; }

    public static final class Builder {
        int aid;
        String channel;
        String versionName;
        String updateVersionCode;
        String deviceId;
        JSONObject header;
        b_2 dynamicParams;
        Object logger;
        final List<Object> switches = new ArrayList<>();
        List<String> settingsUrls = Collections.emptyList();
        List<String> collectUrls = Collections.emptyList();
        List<String> exceptionUrls = Collections.emptyList();
        final List<MemoryWidget> widgets = new ArrayList<>();
        Function1<String, Unit> memoryEventListener;

        public Builder a(int aid) { this.aid = aid; return this; }
        public Builder e(String channel) { this.channel = channel; return this; }
        public Builder c(String versionName) { this.versionName = versionName; return this; }
        public Builder d(String updateVersionCode) { this.updateVersionCode = updateVersionCode; return this; }
        public Builder b(String deviceId) { this.deviceId = deviceId; return this; }
        public Builder a(boolean value) { switches.add(value); return this; }
        public Builder b(boolean value) { switches.add(value); return this; }
        public Builder c(boolean value) { switches.add(value); return this; }
        public Builder d(boolean value) { switches.add(value); return this; }
        public Builder a(long value) { switches.add(value); return this; }
        public Builder a(JSONObject header) { this.header = header; return this; }
        public Builder a(b_2 dynamicParams) { this.dynamicParams = dynamicParams; return this; }
        public Builder a(com.e.a.b_2 logger) { this.logger = logger; return this; }
        public Builder c(List<String> urls) { settingsUrls = urls; return this; }
        public Builder a(List<String> urls) { collectUrls = urls; return this; }
        public Builder b(List<String> urls) { exceptionUrls = urls; return this; }
        public Builder addWidget(MemoryWidget widget) { widgets.add(widget); return this; }
        public Builder setMemoryEventListener(Function1<String, Unit> listener) { memoryEventListener = listener; return this; }

        public ApmConfig a() {
            return new ApmConfig(this);
        }
    }
}
