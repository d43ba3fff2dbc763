/*
 * Lazily builds one shared player event report service. The first getService call resolves a
 * config (injected, else DefaultSimReporterConfig), asks the factory for a service of that
 * config's reporter type and hands it the config; later calls return the same instance. All of it
 * runs under the class lock, and MethodCollector.o is called on every exit so the trace markers
 * stay paired.
 */
package com.ss.android.ugc.aweme.simreporter.api;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.simreporter.service.IPlayerEventReportService;
import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

public class SimReporterServiceProvider {
    private static ISimReporterConfig config;
    private static IPlayerEventReportService service;


    public synchronized static IPlayerEventReportService getService() {
        MethodCollector.i(38508);
        if (config == null) {
            config = InjectedConfigManager.getConfig(ISimReporterConfig.class);
            if(config == null){
                config = new DefaultSimReporterConfig();
            }
        }

        if (config == null) {
            if (SimApiCommon.getEnvironment().isDebug()) {
                RuntimeException e = new RuntimeException("SimReporterService getInstance NULL.");
                MethodCollector.o(38508);
                throw e;
            } else {
                SimApiCommon.getExceptionReporter().report(new Exception(), "SimReporterService getInstance NULL.");
            }
        }

        if (service == null) {
            service = IPlayerEventReportService.Factory.create(config.getReporterType());
            service.initConfig(config);
        }

        IPlayerEventReportService result = service;
        MethodCollector.o(38508);
        return result;
    }

    /**
     * Affects the service only if called before the first getService creates it; a null config
     * makes the next getService resolve one again.
     */
    public static void setConfig(ISimReporterConfig config) {
        SimReporterServiceProvider.config = config;
    }


}
