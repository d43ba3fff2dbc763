/*
 * Collects query parameters for a base URL and renders them as an encoded query string. addParam
 * stores the pairs in a HashMap, so parameter order follows HashMap iteration, not insertion
 * order. buildUrl passes the map and encoding to the companion's buildQuery, which encodes every
 * key and value through encodeValue.
 */
package com.bytedance.ies.xbridge.base.runtime.network

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

class UrlBuilder(
        url: String) {

    private val params = HashMap<String, String>()

    /**
     * No member reassigns this, so buildUrl always encodes with UTF-8.
     */
    private var encoding = "UTF-8"

    private val baseUrl: String = url

    fun addParam(name: String, value: String): UrlBuilder {
        // Adding the same name again replaces the earlier value.
        params[name] = value
        return this
    }

    fun buildUrl(): String {
        if (params.isEmpty()) {
            return baseUrl
        }
        val query = buildQuery(params, encoding)
        return if (baseUrl.isNotEmpty()) {
            // Any '?' in the base makes the separator '&'. For example, base "a?x=1" plus b="c d"
            // gives "a?x=1&b=c+d".
            val isEnd = baseUrl.indexOf('?') >= 0
            val trimStr = baseUrl + (if (isEnd) '&' else '?') + query
            trimStr
        } else query
    }

    override fun toString() = buildUrl()

    companion object {
        private fun encodeValue(value: String, encoding: String?): String {
            return try {
                when (encoding) {
                    null -> URLEncoder.encode(value, "ISO_8859_1")
                    "null_encoding" -> value
                    else -> URLEncoder.encode(value, encoding)
                }
            } catch (e: UnsupportedEncodingException) {
                // An unknown charset name surfaces as an IllegalArgumentException that wraps the
                // original exception.
                throw IllegalArgumentException(e)
            }

        }

        private fun buildQuery(map: Map<String, String>, encoding: String?): String {

            val query = StringBuilder()
            val keys = map.keys
            if (keys.isNotEmpty()) {
                for (key in keys) {
                    val encodedKey = encodeValue(key, encoding)
                    val value = map[key]
                    val encodedValue = if (value == null) "" else encodeValue(value, encoding)
                    if (query.isNotEmpty()) {
                        query.append("&")
                    }
                    query.append(encodedKey).append("=").append(encodedValue)
                }

                return query.toString()
            }

            return ""
        }
    }


}
