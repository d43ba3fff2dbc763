package com.bytedance.flow.butterfly.service

import com.bytedance.news.common.service.manager.IService

/**
 * Declares a delayed praise dialog attempt for a user, and the recording of positive actions.
 */
interface IPraiseService : IService {

    fun tryShowPraiseDialog(uid: Long, delayMillSec: Long, from: String)

    fun recordPositiveAction()
}
