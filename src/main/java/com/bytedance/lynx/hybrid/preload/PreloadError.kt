/*
 * Carries an optional text reason for a failed preload.
 */
package com.bytedance.lynx.hybrid.preload

class PreloadError(val reason: String? = null)
