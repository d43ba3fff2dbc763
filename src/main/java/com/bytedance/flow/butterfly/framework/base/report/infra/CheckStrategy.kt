/*
 * The two outcomes of ReportContextState.getCheckStrategy; ReportContextImpl starts with CONTINUE.
 */
package com.bytedance.flow.butterfly.framework.base.report.infra

enum class CheckStrategy {
    DISCARD,
    CONTINUE
}
