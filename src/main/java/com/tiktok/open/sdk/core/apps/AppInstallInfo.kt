/*
 * Contract for a target app: its package name, its expected certificate and a check for whether it
 * is installed.
 */
package com.tiktok.open.sdk.core.apps

internal interface AppInstallInfo {
  val packageName: String
  val certificate: String
  fun isInstalled(): Boolean
}
