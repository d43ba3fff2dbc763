/*
 * Minimal ISimReporterConfig that overrides only the reporter type, returning the same DT value as
 * the interface default.
 */
package com.ss.android.ugc.aweme.simreporter.api;

import com.ss.android.ugc.aweme.simreporter.service.IPlayerEventReportService;

public class DefaultSimReporterConfig implements ISimReporterConfig {
    public DefaultSimReporterConfig() {
    }

    @Override
    public IPlayerEventReportService.ReporterType getReporterType() {
        return IPlayerEventReportService.ReporterType.DT;
    }
}
