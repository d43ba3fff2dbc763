package com.ss.android.ugc.aweme.simreporter.service;

import com.ss.android.ugc.aweme.simreporter.api.ISimReporterConfig;
import com.ss.android.ugc.aweme.simreporterdt.SimDtReportService;

/** The service that playback events are reported to. */
public interface IPlayerEventReportService {

    /** Which reporter serves: DT keeps each play's state in SimDtReportManager. */
    enum ReporterType {
        DT
    }

    /** Takes the reporter's config before the first report. */
    void initConfig(ISimReporterConfig config);

    final class Factory {
        private Factory() {
        }

        public static IPlayerEventReportService create(ReporterType type) {
            return new SimDtReportService();
        }
    }
}
