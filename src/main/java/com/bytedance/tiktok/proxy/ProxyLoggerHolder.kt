/*
 * Optional process-wide logger; callers use ?. so a null logger disables logging.
 */
package com.bytedance.tiktok.proxy

object ProxyLoggerHolder {

    var logger: ProxyLogger? = null
        private set
}
