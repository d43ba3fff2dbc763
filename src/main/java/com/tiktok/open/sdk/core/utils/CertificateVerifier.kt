package com.tiktok.open.sdk.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build

/**
 * Reads an installed app's signing certificate as hex text and checks it against an expected one.
 */
object CertificateVerifier {

  @Suppress("DEPRECATION")
  private fun signatures(context: Context, packageName: String): Array<Signature> {
    val pm = context.packageManager
    return try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
        info?.apkContentsSigners ?: emptyArray()
      } else {
        pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
      }
    } catch (e: PackageManager.NameNotFoundException) {
      emptyArray()
    }
  }

  /** The hex text of packageName's first signing certificate; "" when it is not installed. */
  fun getCertificate(context: Context, packageName: String): String =
    signatures(context, packageName).firstOrNull()?.toCharsString() ?: ""

  /** True when one of packageName's signing certificates is the expected one (hex, any case). */
  fun isValidCertificate(context: Context, packageName: String, certificate: String): Boolean =
    signatures(context, packageName).any { it.toCharsString().equals(certificate, ignoreCase = true) }
}
