/*
 * Acts as the single access point to the pull module's services. One process-wide instance hands
 * out the config, request, settings, event and client-intelligence services. Each getter creates
 * its service lazily on the first call, using a check, then a lock, then a second check, and
 * returns the same object on every later call. The services live in static fields, so they are
 * shared across the whole process. Services are created in the order they are first asked for. The
 * exception is the client-intelligence service, whose construction itself calls getSettings().
 */
package com.ss.android.pull.support;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.common.support.PushEnvironment;
import com.ss.android.pull.support.api.ClientIntelligenceApi;
import com.ss.android.pull.support.api.PullConfigApi;
import com.ss.android.pull.support.api.PullEventApi;
import com.ss.android.pull.support.api.PullRequestApi;
import com.ss.android.pull.support.api.PullSettings;
import com.ss.android.pull.support.impl.ClientIntelligenceLocalPushService;
import com.ss.android.pull.support.impl.PullEventService;
import com.ss.android.pull.support.impl.PullRequestService;
import com.ss.android.pull.support.impl.PullServiceImpl;
import com.ss.android.pull.support.impl.PullSettingsImpl;

public class PullServiceManager implements PullServices {

    /**
     * Created on the first getInstance() call. The private constructor keeps this the only
     * instance.
     */
    private static PullServices instance;
    private static volatile PullConfigApi configApi;
    private static volatile PullRequestApi requestApi;
    private static volatile PullSettings settings;
    private static volatile PullEventApi eventApi;
    private static volatile ClientIntelligenceApi clientIntelligenceApi;

    private PullServiceManager() {
    }

    public static PullServices getInstance() {
        MethodCollector.i(37086);
        if (instance == null) {
            synchronized (PullServiceManager.class) {
                if (instance == null) {
                    instance = new PullServiceManager();
                }
            }
        }
        MethodCollector.o(37086);
        return instance;
    }

    @Override
    public PullConfigApi getConfigApi() {
        if (configApi == null) {
            // Locks on the single manager instance. The second null check stops two threads that
            // both saw null from creating two objects.
            synchronized (this) {
                if (configApi == null) {
                    configApi = new PullServiceImpl();
                }
            }
        }
        return configApi;
    }

    @Override
    public PullRequestApi getRequestApi() {
        if (requestApi == null) {
            synchronized (this) {
                if (requestApi == null) {
                    requestApi = new PullRequestService();
                }
            }
        }
        return requestApi;
    }

    @Override
    public PullSettings getSettings() {
        if (settings == null) {
            synchronized (this) {
                if (settings == null) {
                    // Reads the Application from the push environment's app info, so that
                    // environment must already be configured when settings are first requested.
                    settings = new PullSettingsImpl(PushEnvironment.getInstance().getConfigProvider().getAppInfo().application);
                }
            }
        }
        return settings;
    }

    @Override
    public PullEventApi getEventApi() {
        if (eventApi == null) {
            synchronized (this) {
                if (eventApi == null) {
                    eventApi = new PullEventService();
                }
            }
        }
        return eventApi;
    }

    @Override
    public ClientIntelligenceApi getClientIntelligenceApi() {
        if (clientIntelligenceApi == null) {
            synchronized (this) {
                if (clientIntelligenceApi == null) {
                    // Its constructor calls back into getSettings() while this monitor is held.
                    // Java monitors are re-entrant, so that nested lock doesn't block.
                    clientIntelligenceApi = new ClientIntelligenceLocalPushService();
                }
            }
        }
        return clientIntelligenceApi;
    }
}
