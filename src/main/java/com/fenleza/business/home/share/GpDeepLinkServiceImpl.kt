/*
 * Handles incoming deep links. When consumption is allowed, it reads the nested URI in the
 * "deep_link_value" query parameter. For host "recordShare" it posts the parsed share_id to
 * IShareService.onShareReflux on the main thread. When consumption is not yet allowed, the link is
 * parked in notConsumedScheme and reported as handled. tryConsumeLastDeepLink later takes it,
 * clears it and runs the same parsing. An account listener registered at construction retries the
 * parked link on the top activity.
 */
package com.fenleza.business.home.share

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.fenleza.business.home.main.util.LandingFlagStore
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.service.IDeepLinkService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.news.common.service.manager.ext.ServiceLocator

class GpDeepLinkServiceImpl : IDeepLinkService {
    override var dealing: Boolean = false
    override var notConsumedScheme: Uri? = null

    /**
     * Both the interface's own check and LandingFlagStore.isLanded must pass. Until then,
     * onDeepLinkScheme parks links instead of handling them.
     */
    override fun canConsumeDeepLink(): Boolean {
        if (!super.canConsumeDeepLink()) {
            return false
        }

        if (!LandingFlagStore.isLanded()) {
            return false
        }

        return true
    }

    override fun onDeepLinkScheme(context: Context, scheme: Uri): Boolean {
        if (scheme == null) {
            return false
        }

        if (!canConsumeDeepLink()) {
            // Returns true so the caller treats the link as taken although nothing runs yet. Only
            // one link is kept, so a second early link replaces the first.
            notConsumedScheme = scheme
            return true
        }

        if (scheme.queryParameterNames.contains("deep_link_value")) {
            val deepLink = scheme.getQueryParameter("deep_link_value")
                ?: return false
            val deepLinkUri = Uri.parse(deepLink)

            when (deepLinkUri.host) {
                "recordShare" -> {

                    val shareId =
                        deepLinkUri.getQueryParameter("share_id")?.toLongOrNull()
                    // Posted to the main looper, so onShareReflux runs after this method has
                    // already returned its result.
                    Handler(Looper.getMainLooper()).post {
                        if (shareId != null) {
                            ServiceLocator.getService(IShareService::class)
                                ?.onShareReflux(context, shareId)
                        }
                    }
                    return true
                }
            }
        }

        // Any other host, or no deep_link_value, returns false so the caller can route the link
        // elsewhere.
        return false
    }

    override fun tryConsumeLastDeepLink(context: Context): Boolean {
        if (notConsumedScheme == null) {
            return false
        }
        val scheme = notConsumedScheme!!
        // Cleared before parsing, so a parked link is tried at most once, even when its host is
        // not recognised.
        notConsumedScheme = null

        if (scheme.queryParameterNames.contains("deep_link_value")) {
            val deepLink = scheme.getQueryParameter("deep_link_value")
                ?: return false
            val deepLinkUri = Uri.parse(deepLink)

            when (deepLinkUri.host) {
                "recordShare" -> {

                    val shareId =
                        deepLinkUri.getQueryParameter("share_id")?.toLongOrNull()
                    Handler(Looper.getMainLooper()).post {
                        if (shareId != null) {
                            ServiceLocator.getService(IShareService::class)
                                ?.onShareReflux(context, shareId)
                        }
                    }
                    return true
                }
            }
        }

        return false
    }

    init {

        // Registered once per instance in init; the listener captures this service and stays as
        // long as AccountManager keeps it.
        AccountManager.addListener(object : AccountListener {
            override fun onLogout() {
                // On logout the parked scheme is retried against the top activity. If there is
                // none, the scheme stays stored.
                // Sign-in tells this too (notifyLogout): on the login pages, where it can't be consumed, it stays
                // stored until the main screen lands (MainActivity.onNewIntent).
                if (!canConsumeDeepLink()) return
                ActivityStack.getTopActivity()?.let { tryConsumeLastDeepLink(it) }
            }

            override fun onLogoutWithSource(source: String?) {
            }
        })
    }

}
