/*
 * Picks the first of two candidate apps that reports itself installed, checking Musically before
 * Trill, and returns null if neither is.
 */
package com.tiktok.open.sdk.core.apps

import android.content.Context

internal object AppDetector {

  private fun getApps(context: Context) = arrayListOf<AppInstallInfo>(
    MusicallyAppInfo(context),
    TrillAppInfo(context)
  )

  fun findInstalledApp(context: Context): AppInstallInfo? {
    return getApps(context).firstOrNull { it.isInstalled() }
  }
}
