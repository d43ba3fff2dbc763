/*
 * Treats a cached resource as usable only when its expire time is set and still in the future and
 * its version and url are non-empty.
 */
package com.bytedance.pia.core.cache

import android.text.TextUtils

val ResourceCache.isValid: Boolean
  get() {
    val config = this.config
    val expire = config.expire
    val version = config.version

    val url = this.url

    if (expire == null || TextUtils.isEmpty(version)) {
      return false
    }

    if (TextUtils.isEmpty(url)) {
      return false
    }

    // Expire is compared as epoch milliseconds, so a value equal to the current time already
    // counts as expired.
    return expire.toLong() > System.currentTimeMillis()
  }
