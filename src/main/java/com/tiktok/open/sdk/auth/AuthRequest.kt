package com.tiktok.open.sdk.auth

/**
 * What an authorization asks for; codeVerifier is the PKCE secret kept by the app.
 */
data class AuthRequest(
  val clientKey: String,
  val scope: String,
  val redirectUri: String,
  val codeVerifier: String,
  val state: String? = null,
  val language: String? = null,
)
