/*
 * Declares the home service: the main activity class, whether that activity is shown, a mock
 * animation in it, and a login check that takes optional extras.
 */
package com.bytedance.flow.butterfly.service

import android.app.Activity
import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IHomeService : IService {

    val mainActivityClass: Class<out Activity>

    fun isInMainActivity(): Boolean

    fun showMockAnimInMainActivity()

    fun loginIntercept(
        context: Context,
        extra: Map<String, Any>? = null,
        jumpScanAfterLogin: Boolean = false
    ): Boolean

}
