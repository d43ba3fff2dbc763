/*
 * Holds the installed check shared by app descriptors: an app counts as installed only when its
 * authorization activity resolves, is exported, and its signing certificate matches the expected
 * one.
 */
package com.tiktok.open.sdk.core.apps

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import com.tiktok.open.sdk.core.utils.CertificateVerifier
import com.tiktok.open.sdk.core.utils.ComponentNameBuilder

internal abstract class BaseAppChecker(
  private val context: Context,
) : AppInstallInfo {

  override fun isInstalled(): Boolean {
    if (TextUtils.isEmpty(packageName)) return false

    val componentName =
      ComponentNameBuilder.buildComponentClassName(packageName, "openauthorize.AwemeAuthorizedActivity")
    val intent = Intent().apply { component = ComponentName(packageName, componentName) }

    // An activity that doesn't resolve gives null, which counts as not installed, and then the
    // certificate is not checked.
    val resolveInfo = intent.resolveActivityInfo(getContext().packageManager, PackageManager.MATCH_DEFAULT_ONLY)
    return (resolveInfo?.exported ?: false) && CertificateVerifier.isValidCertificate(getContext(), packageName, certificate)
  }

  open fun getContext(): Context = context
}
