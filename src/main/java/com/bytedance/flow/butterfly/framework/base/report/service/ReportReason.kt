/*
 * Why a report fires: periodic heartbeat, page exit, or manual request.
 */
package com.bytedance.flow.butterfly.framework.base.report.service

enum class ReportReason {
    HeartBeat,
    ExitPage,
    MANUAL
    ;
}
