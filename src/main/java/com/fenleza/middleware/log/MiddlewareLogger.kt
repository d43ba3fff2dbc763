package com.fenleza.middleware.log

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * The app's attribution events (the "AF-" launch events), sent through AppsFlyer.
 */
object MiddlewareLogger {

    /** Reports the campaign event of a returning user. */
    fun activate(application: Application, campaignName: String) {
        trackEvent(application, campaignName)
    }

    fun trackEvent(context: Context, eventName: String) {
        AppsFlyerLib.getInstance().logEvent(context.applicationContext ?: context, eventName, emptyMap())
    }
}
