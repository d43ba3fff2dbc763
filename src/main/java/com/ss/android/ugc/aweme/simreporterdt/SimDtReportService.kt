package com.ss.android.ugc.aweme.simreporterdt

import com.ss.android.ugc.aweme.simreporter.InitInfo
import com.ss.android.ugc.aweme.simreporter.api.ISimReporterConfig
import com.ss.android.ugc.aweme.simreporter.service.IPlayerEventReportService
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

/** The DT reporter: playback events go to a SimDtReportManager, one session a play. */
class SimDtReportService : IPlayerEventReportService {

    val manager = SimDtReportManager()

    var config: ISimReporterConfig? = null
        private set

    override fun initConfig(config: ISimReporterConfig) {
        this.config = config
        manager.init(SimApiCommon.getApplication(), InitInfo())
    }
}
