package com.tiktok.open.sdk.core.utils

/**
 * Full class names of the components inside the TikTok apps.
 */
internal object ComponentNameBuilder {
  /** The class className (relative, e.g. "openauthorize.X") inside packageName. */
  fun buildComponentClassName(packageName: String, className: String): String = "$packageName.$className"
}
