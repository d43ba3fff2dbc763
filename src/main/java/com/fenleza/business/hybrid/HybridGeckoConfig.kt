/*
 * Gson model for the gecko part of the hybrid settings, made of an access key plus group, channel
 * and key/prefix lists and maps. Each field has a default, but each is also nullable, so an
 * explicit JSON null still reaches callers as null.
 */
package com.fenleza.business.hybrid

import com.google.gson.annotations.SerializedName

data class HybridGeckoConfig(
        @SerializedName("gecko_access_key")
        val geckoAccessKey: String? = "",
        @SerializedName("gecko_sync_group_name")
        val geckoSyncGroupNames: List<String>? = emptyList(),
        @SerializedName("gecko_async_group_name")
        val geckoAsyncGroupNames: List<String>? = emptyList(),
        @SerializedName("gecko_update_interval")
        val geckoUpdateInterval: Long? = 1200000L,
        @SerializedName("prefetch_gecko_channels")
        val prefetchPaths: List<String>? = ArrayList(),
        @SerializedName("ak_to_prefix_list")
        val akprefixList: List<String>? = ArrayList(),
        @SerializedName("default_prefix_to_ak")
        val defaultPrefixaks: Map<String, String>? = LinkedHashMap()
)
