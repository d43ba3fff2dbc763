/*
 * Holds a list of URL strings paired with a CDN expiry time value.
 */
package com.ss.android.ugc.aweme.player.sdk.model

data class UrlData(val urls : List<String>, val cdnExpireTime : Long)
