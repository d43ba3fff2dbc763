/*
 * Picks a campaign name from how many whole days have passed since device activation. When a name
 * applies, openUserAgreement reports it through MiddlewareLogger. It also exposes fixed webview
 * deep links for the user agreement and privacy policy pages.
 */
package com.fenleza.business.home

import android.app.Application
import android.net.Uri
import com.fenleza.middleware.log.MiddlewareLogger
import com.bytedance.flow.butterfly.device.DeviceInfoManager
import com.bytedance.flow.butterfly.util2.application
import java.time.Instant
import java.time.temporal.ChronoUnit

object HomeAgreementManager {

    private fun resolveCampaignName(): String? {
        val currentTimeMillis = Instant.now().epochSecond
        val activationTime = DeviceInfoManager.getActivationTime()
        // A zero activation time means no activation is known, so no campaign is reported.
        if (activationTime == 0L) {
            return null
        }

        // Counts whole 24-hour periods, so 3 days and 23 hours gives 3. Only the exact counts 3, 5
        // and 7 map to a name; day 4 or day 8 yields null.
        val sos = ChronoUnit.DAYS.between(
            Instant.ofEpochSecond(activationTime),
            Instant.ofEpochSecond(currentTimeMillis)
        )
        return if (sos == 3L) {
            "AF-Pic-ret7-d3_launch"
        } else if (sos == 5L) {
            "AF-Pic-ret7-d5_launch"
        } else if (sos == 7L) {
            "AF-Pic-ret7-d7_launch"
        } else {
            null
        }
    }

    val userAgreementUrl: String
        get() = "sslocal://webview?url=https%3A%2F%2Fwww.app.example%2Fdocs%2Fprotocol%2Fuser_agreement&nav_bar_color=ffffff&title=%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE&title_color=000000"

    fun openUserAgreement(uri: Uri?) {
        val campaignName = resolveCampaignName()
        if (!campaignName.isNullOrEmpty()) {
            val app: Application = application()
            MiddlewareLogger.activate(app, campaignName)
        }
    }

    val privacyPolicyUrl: String
        get() = "sslocal://webview?url=https%3A%2F%2Fwww.app.example%2Fdocs%2Fprotocol%2Fprivacy_agreement&nav_bar_color=ffffff&title=%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE&title_color=000000"

    fun onShow() {
    }

    fun onHide() {
    }
}
