/*
 * Declares deep link handling, with a scheme waiting to be consumed and a default check of whether
 * a link may be consumed now.
 */
package com.bytedance.flow.butterfly.service

import android.content.Context
import android.net.Uri
import com.bytedance.flow.butterfly.home.PrivacyPreferences
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.news.common.service.manager.IService
import com.ss.android.agilelogger.ALog

interface IDeepLinkService : IService {

    // 没有消费完成的 scheme
    var notConsumedScheme: Uri?

    var dealing: Boolean

    /**
     * Returns true only when privacy consent is granted and the top activity's local class name
     * does not contain LoginActivity. Otherwise it logs a code and returns false.
     */
    fun canConsumeDeepLink(): Boolean {
        val emsg = if (!PrivacyPreferences.isPrivacyGranted()) {
            "111"
        } else {
            // A null top activity makes the check below false, so the link still counts as
            // consumable.
            val top = ActivityStack.getValidTopActivity()
            if (top?.localClassName?.contains("LoginActivity") == true) {
                "222"
            } else {
                return true
            }
        }
        ALog.i("CnDeepLinkServiceImpl", emsg)
        return false
    }

    /**
     * 处理 deeplink Uri
     */
    fun onDeepLinkScheme(context: Context, scheme: Uri): Boolean

    /**
     * 尝试消费未处理的 deeplink
     */
    fun tryConsumeLastDeepLink(context: Context): Boolean

}
