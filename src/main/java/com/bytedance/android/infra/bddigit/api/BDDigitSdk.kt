/*
 * Keeps one process-wide locale query for number formatting. `init` stores the given config, asks
 * it once for the current locale and seeds `LocaleCache` with that value. `getLocale` runs the
 * query again on every call, and until `init` runs it uses the builder default, which returns
 * "en".
 */
package com.bytedance.android.infra.bddigit.api

import android.content.Context
import com.bytedance.android.infra.bddigit.b.LocaleCache

object BDDigitSdk {

    private var config: LocaleConfig = LocaleConfigBuilder().build()

    @Volatile
    private var initialized = false

    class LocaleConfigBuilder {

        // Used when no query is set
        private var query: () -> String = { "en" }

        fun setQuery(query: () -> String) = apply {
            this@LocaleConfigBuilder.query = query
        }

        fun build() = LocaleConfig(query)

    }

    class LocaleConfig internal constructor(val query: (() -> String))

    @JvmStatic
    fun getLocale(): String {
        return config.query()
    }

    @JvmStatic
    fun init(context: Context, config: LocaleConfig) {
        if (!initialized) {
            synchronized(this) {
                // The volatile flag lets later calls skip the lock, and this second check inside
                // the lock stops two racing first calls from both seeding the cache.
                if (!initialized) {
                    this.config = config
                    val defaultLocale = getLocale()
                    LocaleCache.getInstance().init(context, defaultLocale)
                    initialized = true
                }
            }
        }


    }
}
