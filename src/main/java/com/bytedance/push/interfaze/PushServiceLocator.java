/*
 * Central lookup that hands out the collaborators the push SDK works with. These include the
 * command config, push service, logger, dispatcher, event callback, message handler, SDK info,
 * settings, device, alias, router, monitor and event senders. It takes input through
 * setPushListener, setConfig and handleJson, and startService begins the work.
 */
package com.bytedance.push.interfaze;

import com.bytedance.android.service.manager.push.client.intelligence.IClientIntelligenceService;
import com.bytedance.android.service.manager.push.interfaze.IMultiProcessEventSenderService;
import com.bytedance.android.service.manager.push.monitor.IMultiProcessMonitor;
import com.bytedance.common.executor.api.EventSender;
import com.bytedance.push.CommandHandler;
import com.bytedance.push.config.PushConfig;
import com.bytedance.push.logging.Logger2;
import com.bytedance.push.settings.PushSettings;

import java.util.Map;

import org.json.JSONObject;

public interface PushServiceLocator {

    void setPushListener(PushConfig iPushListener);

    void setConfig(CommandHandler pushConfig, PushSettings pushSettings);

    void handleJson(JSONObject json);

    StatusProvider getStatusProvider();
    CommandHandler getPushConfig();
    PushService getPushService();

    Logger2 getLogger();
    PushDispatcher getDispatcher();
    PushEventCallback getCallback();
    /**
     * Common parameters come back as a String-to-String map, the same shape that
     * ExtraParamsProvider supplies.
     */
    Map<String, String> getCommonParams();
    MessageHandler getMessageHandler();
    PushSdkInfo getSdkInfo();
    SettingsService getSettingsService();

    IClientIntelligenceService getIntelligenceService();
    DeviceService getDeviceService();
    Router getRouter();
    EventSender getThreadPool();
    IMultiProcessEventSenderService getEventSender();
    AliasService getAliasService();
    IMultiProcessMonitor getMonitor();

    void startService();
}
