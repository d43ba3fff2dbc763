/*
 * Service contract that gives out the manual-report controller and registers or removes the
 * Reporter callbacks that receive page reports.
 */
package com.bytedance.flow.butterfly.framework.base.report.service

import com.bytedance.news.common.service.manager.IService

interface IReportService : IService {

    /**
     * 手动触发上报
     */
    fun getReportController(): ReportController

    /**
     * 注册上报数据的回调
     */
    fun registerReporter(vararg reporters: Reporter)

    /**
     * 移除上报回调
     */
    fun unregisterReporter(vararg reporters: Reporter)
}
