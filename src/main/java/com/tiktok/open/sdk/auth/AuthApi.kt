package com.tiktok.open.sdk.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.tiktok.open.sdk.auth.pkce.PkceUtils
import com.tiktok.open.sdk.auth.url.AuthUrlBuilder
import com.tiktok.open.sdk.core.apps.AppDetector
import com.tiktok.open.sdk.core.utils.ComponentNameBuilder

/**
 * Sends an authorization request to an installed TikTok app or to the web page in a browser, and
 * reads the answer that comes back to the redirect uri.
 */
class AuthApi(private val activity: Activity) {

    enum class AuthMethod {
        TikTokApp,
        ChromeTab
    }

    /** False when the chosen way has nothing to open: no verified TikTok app, or no browser. */
    fun a(request: AuthRequest, authMethod: AuthMethod): Boolean {
        val intent = when (authMethod) {
            AuthMethod.TikTokApp -> {
                val app = AppDetector.findInstalledApp(activity) ?: return false
                Intent().apply {
                    component = ComponentName(
                        app.packageName,
                        ComponentNameBuilder.buildComponentClassName(app.packageName, "openauthorize.AwemeAuthorizedActivity")
                    )
                    putExtra("client_key", request.clientKey)
                    putExtra("scope", request.scope)
                    putExtra("redirect_uri", request.redirectUri)
                    putExtra("state", request.state)
                    putExtra("language", request.language)
                    putExtra("code_challenge", PkceUtils.generateCodeChallenge(request.codeVerifier))
                    putExtra("caller_package", activity.packageName)
                }
            }
            AuthMethod.ChromeTab -> Intent(
                Intent.ACTION_VIEW,
                Uri.parse(AuthUrlBuilder.buildAuthUrl(activity, request, activity.packageName))
            )
        }
        if (intent.resolveActivity(activity.packageManager) == null) {
            return false
        }
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** The answer carried by an intent to the redirect uri; null for any other intent. */
    fun a(intent: Intent, redirectUri: String): AuthResponse? {
        val data = intent.data ?: return null
        if (!data.toString().startsWith(redirectUri)) {
            return null
        }
        return AuthUrlBuilder.parseAuthResponse(data, intent.extras)
    }
}
