/*
 * Reporter configuration in which every setting has a default, so an implementation overrides only
 * what it changes: DT reporter, enabled, 200 events, 200 cached sessions, debug off, block
 * threshold 10 and STRATEGY_1.
 */
package com.ss.android.ugc.aweme.simreporter.api;

import com.ss.android.ugc.aweme.simreporter.service.IPlayerEventReportService;

public interface ISimReporterConfig {

    enum BlockReportStrategy {
        STRATEGY_1,
        STRATEGY_2,
        STRATEGY_3
    }

    default IPlayerEventReportService.ReporterType getReporterType() {
        return IPlayerEventReportService.ReporterType.DT;
    }

    default Boolean isEnabled() {
        return true;
    }

    default int getMaxEventCount() {
        return 200;
    }

    default Boolean isDebug() {
        return false;
    }

    default int getMaxSessionCacheSize() {
        return 200;
    }

    default int getBlockReportThreshold() {
        return 10;
    }

    default BlockReportStrategy getBlockReportStrategy() {
        return BlockReportStrategy.STRATEGY_1;
    }
}
