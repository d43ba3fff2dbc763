// Stand-in for the SDUI engine's view builder: keeps what the host sets for an SDUIView (size
// specs, bridge command handler, metrics plug-in, extra params).
package com.bytedance.sdui.ui;

import com.bytedance.sdui.bridge.CommandHandler;
import com.bytedance.sdui.plugin.MetricParser;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SduiBuilder {
    private int widthSpec = -1;
    private int heightSpec = -1;
    private CommandHandler commandHandler;
    private MetricParser metricParser;
    private final Map<String, JSONObject> params = new LinkedHashMap<>();

    public void setSize(int widthSpec, int heightSpec) {
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
    }

    public CommandHandler getCommandHandler() {
        return commandHandler;
    }

    public void setCommandHandler(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    public void setMetricParser(MetricParser metricParser) {
        this.metricParser = metricParser;
    }

    public void addParam(String key, JSONObject value) {
        params.put(key, value);
    }
}
