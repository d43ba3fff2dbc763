/*
 * Serves the artwork_detail_standalone_page_config setting as an ArtworkDetailStandalonePageConfig
 * and keeps its stored JSON current. A read checks cachedSettings first. On a miss it parses the
 * JSON held by storage with Gson, and falls back to a Factory-built default when storage is null,
 * lacks the key or parsing fails. updateSettings writes new JSON for the key into storage and
 * drops the cached entry under the cachedSettings lock. The next read then parses the new value.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.b.a_2
import com.bytedance.news.common.settings.api.e
import com.bytedance.news.common.settings.api.i
import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.news.common.settings.internal.b_2
import com.bytedance.news.common.settings.internal.d_2
import com.bytedance.news.common.settings.internal.f
import com.bytedance.news.common.settings.internal.h
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `ArtworkDetailSettings$$Impl`(private val storage: i?) :
    ArtworkDetailSettings {
    private val stickySettings = ConcurrentHashMap<String, Any>()
    private val transientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Parsed config objects by setting key; an entry is added only by a read that produced a
     * non-null value and removed by updateSettings.
     */
    private val cachedSettings = ConcurrentHashMap<String, Any>()

    /**
     * Returns a new Factory when asked for ArtworkDetailStandalonePageConfig.Factory's class and
     * null for any other class; every default is built by passing both to d_2.a and calling
     * create().
     */
    private val instanceCreator = object : com.bytedance.news.common.settings.internal.e {
        override fun <T> a(c: Class<T>): T? {
            return when (c) {
                ArtworkDetailStandalonePageConfig.Factory::class.java -> ArtworkDetailStandalonePageConfig.Factory() as T
                else -> null
            }

        }
    }

    private val exposedManager = a_2.a(b_2.b())

    private val iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    override fun getArtworkDetailStandalonePageConfig(): ArtworkDetailStandalonePageConfig {
        exposedManager.a("artwork_detail_standalone_page_config")
        // When a_2.c(key) is true, the read is reported with a_2.c() and the thread name, but it
        // still goes on.
        if (a_2.c("artwork_detail_standalone_page_config")) {
            iEnsure?.ensureNotReachHere("get settings key = artwork_detail_standalone_page_config time = " + a_2.c() + " thread name = " + Thread.currentThread().name)
        }
        var value: ArtworkDetailStandalonePageConfig?
        if (cachedSettings.containsKey("artwork_detail_standalone_page_config")) {
            // This cache hit path takes no lock, so updateSettings can remove the entry between
            // containsKey and get; the null branch covers that case with a default that is not
            // cached.
            value = cachedSettings.get("artwork_detail_standalone_page_config") as ArtworkDetailStandalonePageConfig?
            if (value == null) {
                value = d_2.a(ArtworkDetailStandalonePageConfig.Factory::class.java, instanceCreator).create()
                iEnsure?.ensureNotReachHere("value == null artwork_detail_standalone_page_config")
            }
        } else synchronized(cachedSettings) {
            val l_storage = storage
            if (l_storage != null && l_storage.a("artwork_detail_standalone_page_config")) {
                val json = l_storage.b("artwork_detail_standalone_page_config")
                value = try {
                    // Gson returns null for an empty JSON string, e.g. a stored "", which leads to
                    // the uncached default below, so the next read parses again.
                    GSON.fromJson<ArtworkDetailStandalonePageConfig>(json,
                        object : com.google.gson.reflect.TypeToken<ArtworkDetailStandalonePageConfig>() {

                        }.type
                    ) as ArtworkDetailStandalonePageConfig?
                } catch (e: Exception) {
                    // Malformed JSON yields a non-null default, which is cached until the next
                    // update removes it.
                    val result: ArtworkDetailStandalonePageConfig? = d_2.a(ArtworkDetailStandalonePageConfig.Factory::class.java, instanceCreator).create()
                    iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                    e.printStackTrace()
                    result
                }
            } else {
                // No storage or no stored key: the default is built and cached.
                value = d_2.a(ArtworkDetailStandalonePageConfig.Factory::class.java, instanceCreator).create()
            }
            if (value != null) {
                cachedSettings.put("artwork_detail_standalone_page_config", value)
            } else {
                // A null value is not put, because ConcurrentHashMap rejects null values.
                value = d_2.a(ArtworkDetailStandalonePageConfig.Factory::class.java, instanceCreator).create()
                iEnsure?.ensureNotReachHere("value == null key = artwork_detail_standalone_page_config")
            }

        }
        return value!!;
    }

    override fun updateSettings(settingsUpdate: e?) {
        val useOneSp =
            h.a(b_2.b())
        var l_settingsUpdate = settingsUpdate
        // without new data, fall back to the locally stored settings data
        if (l_settingsUpdate == null) {
            // The first branch runs when the value under the marker key differs from VERSION.
            // Local data is loaded, and VERSION is written back only if a_2.b() is false or data
            // was found. For example, with a_2.b() true and nothing found, the marker stays
            // unchanged and the next null call retries.
            if (VERSION != useOneSp.c("artwork_detail_standalone_page_config_com.bytedance.flow.butterfly.settings.ArtworkDetailSettings")) {
                l_settingsUpdate =
                    f.a(b_2.b())
                        .a("")
                try {
                    if (!a_2.b() || l_settingsUpdate != null) {
                        useOneSp.a(
                            "artwork_detail_standalone_page_config_com.bytedance.flow.butterfly.settings.ArtworkDetailSettings",
                            VERSION
                        )
                    }
                } catch (throwable: Throwable) {
                    // If the check throws, VERSION is still written when data was found, and the
                    // error is reported.
                    if (l_settingsUpdate != null) {
                        useOneSp.a(
                            "artwork_detail_standalone_page_config_com.bytedance.flow.butterfly.settings.ArtworkDetailSettings",
                            VERSION
                        )
                    }
                    iEnsure?.ensureNotReachHere(throwable, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (useOneSp.c(
                    "artwork_detail_standalone_page_config_com.bytedance.flow.butterfly.settings.ArtworkDetailSettings",
                    ""
                )
            ) {
                l_settingsUpdate =
                    f.a(b_2.b())
                        .a("")
            } else {
                try {
                    // Third branch: data is loaded only when a_2.b() is true and
                    // useOneSp.e(marker) is false, and then useOneSp.d is called with the marker.
                    if (l_settingsUpdate == null && a_2.b()
                        && !useOneSp.e("artwork_detail_standalone_page_config_com.bytedance.flow.butterfly.settings.ArtworkDetailSettings")
                    ) {
                        l_settingsUpdate =
                            f.a(b_2.b())
                                .a("")
                        useOneSp.d("artwork_detail_standalone_page_config_com.bytedance.flow.butterfly.settings.ArtworkDetailSettings")
                    }
                } catch (throwable: Throwable) {
                    iEnsure?.ensureNotReachHere(throwable, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        if (l_settingsUpdate != null && storage != null) {
            val json = l_settingsUpdate.a()
            // optString stores a nested object as its JSON text. For example,
            // {"artwork_detail_standalone_page_config":{"with_shared_element_transition":0}}
            // stores {"with_shared_element_transition":0}, and the next read yields
            // withSharedElement 0.
            if (json != null && json.has("artwork_detail_standalone_page_config")) synchronized(cachedSettings) {
                storage.b(
                    "artwork_detail_standalone_page_config",
                    json.optString("artwork_detail_standalone_page_config")
                )
                cachedSettings.remove("artwork_detail_standalone_page_config")
            }
            // Runs whether or not the update carried this key.
            storage.a()
            useOneSp.b(
                "artwork_detail_standalone_page_config_com.bytedance.flow.butterfly.settings.ArtworkDetailSettings",
                l_settingsUpdate.c()
            )
        }
    }

    companion object {
        /**
         * Compared with the value under the marker key in updateSettings; a mismatch selects the
         * first fallback branch.
         */
        private const val VERSION: Int = -1165193573
        private val GSON = Gson()
    }
}
