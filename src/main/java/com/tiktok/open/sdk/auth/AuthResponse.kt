package com.tiktok.open.sdk.auth

import android.os.Bundle

/**
 * The result of an authorization: the code and granted scopes, or an error (errorCode not 0).
 */
data class AuthResponse(
  val authCode: String,
  val state: String?,
  val grantedPermissions: String,
  val errorCode: Int,
  val errorMsg: String?,
  val extras: Bundle? = null,
  val authError: String? = null,
  val authErrorDescription: String? = null,
)
