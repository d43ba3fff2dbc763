/*
 * Links the web authorization flow to app-side data: parseAuthResponse turns a callback URI into
 * an AuthResponse, and buildAuthUrl builds the authorize request URL. The outgoing URL carries
 * fixed SDK fields, a hex SHA-256 of the package name, the app certificate, the request's own
 * fields, and a PKCE code challenge made from the request's code verifier. A callback that has a
 * code query parameter is read as success. Otherwise the error fields are collected.
 */
package com.tiktok.open.sdk.auth.url

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.AuthResponse
import com.tiktok.open.sdk.auth.pkce.PkceUtils
import com.tiktok.open.sdk.core.utils.CertificateVerifier
import java.security.MessageDigest

object AuthUrlBuilder {
  private const val SDK_NAME = "tiktok_sdk_auth"
  private const val DEVICE_PLATFORM = "android"

  fun parseAuthResponse(uri: Uri, bundle: Bundle? = null): AuthResponse {
    // Parse the callback URI
    val code = uri.getQueryParameter("code")

    // Only the presence of code decides success, so an empty code value still takes this branch.
    if (code != null) {
      // Success response
      return AuthResponse(
        code,
        uri.getQueryParameter("state"),
        uri.getQueryParameter("scopes") ?: "",
        0,
        null)
    } else {
      // Error response
      val error = uri.getQueryParameter("errCode")
      val authError = uri.getQueryParameter("error")
      val errorMessage = uri.getQueryParameter("error_description")
      // errCode gives the numeric error: "12" gives 12, a value that can't be parsed gives -1, and
      // a missing one gives -2.
      val errorCode =
        if (error != null) {
          try {
            error.toInt()
          } catch (e: Exception) {
            -1
          }
        } else {
          -2
        }
      return AuthResponse(
        "",
        null,
        "",
        errorCode,
        uri.getQueryParameter("error"),
        bundle,
        authError,
        errorMessage)
    }
  }

  /**
   * Constructs the TikTok web authorization URL for [authRequest], identifying the target app
   * by the SHA-256 of its package name and its certificate.
   */
  fun buildAuthUrl(
    context: Context,
    authRequest: AuthRequest,
    packageName: String
  ): String {
    val builder = Uri.Builder()
      .scheme("https")
      .authority("www.tiktok.com")
      .path("/v2/auth/authorize")
      .appendQueryParameter("response_type", "code")
      .appendQueryParameter("sdk_name", SDK_NAME)
      .appendQueryParameter("device_platform", DEVICE_PLATFORM)
      .appendQueryParameter(
        "app_identity",
        MessageDigest.getInstance("SHA-256")
          .digest(packageName.toByteArray())
          .joinToString("") { "%02x".format(it) }
      )
      .appendQueryParameter(
        "certificate",
        CertificateVerifier.getCertificate(context, packageName)
      )

    // Add request parameters
    builder.appendQueryParameter("redirect_uri", authRequest.redirectUri)
    builder.appendQueryParameter("client_key", authRequest.clientKey)
    // State and language are optional and are added only when they are non-null.
    authRequest.state?.let { builder.appendQueryParameter("state", it) }
    builder.appendQueryParameter("scope", authRequest.scope)
    // Only the hashed challenge goes into the URL, never the verifier itself.
    builder.appendQueryParameter("code_challenge", PkceUtils.generateCodeChallenge(authRequest.codeVerifier))
    authRequest.language?.let { builder.appendQueryParameter("lang", it) }

    return builder.build().toString()
  }
}
