/*
 * Decides whether a bridge call may run, based on the page URL with its query removed and a secure
 * token. getAuthRule reuses a cached rule when that rule already lists the call's method.
 * Otherwise buildRule Base64-decodes and decrypts the token and splits it into a signature and a
 * payload. It verifies them against the configured public keys, or a built-in key when none are
 * configured, then checks the page URL and method against the payload's JSON using matchUrl. Only
 * rules that pass are put in the shared ruleCache, and each failure is recorded on the call's
 * authRecorder and ends in null.
 */
package com.bytedance.sdk.xbridge.auth.secure

import android.net.Uri
import android.util.Base64
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

object SecureJSBAuthenticator {

    /**
     * Keyed by the query-less URL string and shared across calls and threads; a later successful
     * build for the same URL replaces the stored rule, so one rule per URL is kept.
     */
    private val ruleCache = ConcurrentHashMap<String, SecureAuthRule>()

    /**
     * Holds what a verified token allowed: methods is copied from the signed method list, and
     * exact holds the flag that matchUrl used to switch on path regex matching.
     */
    class SecureAuthRule(
        var methods: ArrayList<String>? = null,
        var uri: Uri? = null,
        var token: String? = null,
        var exact: Boolean = false,
        var hostRegex: Boolean = false
    )

    /**
     * 按去掉query的url查找缓存的鉴权规则，缓存中没有或不包含当前方法时用secureJSBToken生成新规则
     */
    fun getAuthRule(call: BridgeCall, currentUrl: String, secureJSBToken: String): SecureAuthRule? {
        try {
            // Clearing the query makes pages like a.com/p?x=1 and a.com/p?x=2 share one cache key
            // and one rule.
            val uri = Uri.parse(currentUrl).buildUpon().clearQuery().build()
            call.authRecorder.record("jsb_secure_url_marker", "original_url: $currentUrl, auth_url: $uri")
            val cache = ruleCache[uri.toString()]
            // A cached rule counts only if it lists this method; otherwise the token is parsed
            // again, and a successful parse overwrites the cached entry.
            if (ruleCache.containsKey(uri.toString()) && cache != null && cache.methods?.contains(call.methodName) == true) {
                call.authRecorder.record("jsb_secure_rule_cache", true)
                return ruleCache[uri.toString()]
            } else if (secureJSBToken.isEmpty()) {
                call.authRecorder.record("jsb_secure_token_is_null_or_empty", true)
                return null
            }
            return buildRule(call, uri, secureJSBToken)
        } catch (e: Exception) {
            call.authRecorder.record("jsb_secure_create_or_update_error", e.message)
        }
        return null
    }

    private fun buildRule(call: BridgeCall, uri: Uri, secureJSBToken: String) : SecureAuthRule? {
        // 解密token，结果应为以"|"分隔的两段
        val secureTokenBinary = Base64.decode(secureJSBToken, Base64.DEFAULT)
        val decryptToken = SecureRsaAesUtil.decrypt(secureTokenBinary)
        val secureTokenDecrypt = String(decryptToken)

        // With limit 2, only the first "|" splits the text, so the payload may itself contain "|"
        // characters.
        val urlInfoList = secureTokenDecrypt.split("|", limit = 2)
        if (urlInfoList.size != 2) {
            call.authRecorder.record("jsb_secure_aes_decrypt_format_error", "secureJSBToken: $secureJSBToken, secureTokenDecrypt:$secureTokenDecrypt")
            return null
        }

        // 用公钥校验第二段内容与第一段的签名，没有公钥列表时用默认公钥
        var verify = false
        val securePublicKeyList = SecureAuthManager.getInstance().securePublicKeyList
        if (!securePublicKeyList.isNullOrEmpty()) {
            // The loop stops at the first key that verifies; an exception from one key is recorded
            // and the next key is still tried.
            for (i in 0 until SecureAuthManager.getInstance().securePublicKeyList!!.size) {
                val securePublicKey = SecureAuthManager.getInstance().securePublicKeyList!![i]
                try {
                    val rsaPublic = securePublicKey.publicKey
                    verify = SecureRsaAesUtil.verify(rsaPublic, urlInfoList[1], urlInfoList[0])
                    if (verify) {
                        // A deprecated key is still accepted, but the recorder reports its use
                        // right away.
                        if (securePublicKey.status == SecureJSBAuthPublicKeyStatus.DEPRECATED) {
                            call.authRecorder.record("jsb_secure_using_deprecated_public_key", rsaPublic)
                            call.authRecorder.report()
                        }
                        break
                    }
                } catch (e: Exception) {
                    call.authRecorder.record("jsb_secure_rsa_decrypt_error", "secureJSBToken:$secureJSBToken, publicKey:${securePublicKey.publicKey}, error:${e.message}")
                }
            }
        } else {
            // The built-in key is used only when the list is null or empty; an exception here is
            // not caught locally and reaches getAuthRule.
            val bytePublicKey = defaultPublicKey.publicKey
            verify = SecureRsaAesUtil.verify(bytePublicKey, urlInfoList[1], urlInfoList[0])
        }

        if (!verify) {
            call.authRecorder.record("jsb_secure_verify_failed", "securePublicKeyList: ${SecureAuthManager.getInstance().securePublicKeyList}, aesDecryptString:$secureTokenDecrypt")
            return null
        }

        // 解析署名内容
        val jObject = JSONObject(urlInfoList[1])
        val hosts = jObject.optJSONObject("host")
        val paths = jObject.optJSONObject("paths")
        val methods = jObject.optJSONArray("methods")
        // pathsRegex takes priority when present; otherwise the flag is the inverse of exact,
        // which defaults to true. For example, {"exact":false} turns regex on, and a payload with
        // neither key leaves it off.
        val exact = if (jObject.has("pathsRegex")) {
            jObject.optBoolean("pathsRegex", false)
        } else {
            !jObject.optBoolean("exact", true)
        }

        val hostRegex = jObject.optBoolean("hostRegex", false)

        // Both host and paths must be JSON objects, because host values name keys in paths.
        if (hosts == null || paths == null) {
            call.authRecorder.record("jsb_secure_host_or_path_empty", true)
            return null
        }

        if (methods == null || methods.length() == 0) {
            call.authRecorder.record("jsb_secure_method_empty", true)
            return null
        }

        if (!matchUrl(uri, exact, hostRegex, hosts, paths, methods, call)) {
            call.authRecorder.record("jsb_secure_url_match_error_data", urlInfoList[1])
            return null
        }

        val rule = SecureAuthRule().apply {
            this.methods = arrayListOf<String>().apply {
                for (i in 0 until methods.length()) {
                    add(methods.optString(i))
                }
            }

            this.uri = uri
            this.token = secureJSBToken
            this.exact = exact
            this.hostRegex = hostRegex
        }
        ruleCache[uri.toString()] = rule
        return rule
    }

    private fun matchUrl(
        uri: Uri,
        pathsRegex: Boolean,
        hostRegex: Boolean,
        hosts: JSONObject,
        paths: JSONObject,
        methods: JSONArray,
        call: BridgeCall
    ): Boolean {
        var hostFound = false
        var matchedHost : String? = null

        // Without regex, the page host must appear as a literal key, and its value selects the
        // path list. For example, hosts {"a.com":"g1"} with paths {"g1":["/x"]} allows a.com/x.
        if (!hostRegex) {
            if (hosts.has(uri.host)) {
                hostFound = true
                matchedHost = hosts.optString(uri.host)
            }
        } else {
            // In regex mode every key is tried with find(), so a partial match counts, and the
            // value of the last matching key is the one used.
            val keys = hosts.keys()
            while (keys.hasNext()) {
                val regex = keys.next()
                val hostPattern = Pattern.compile(regex)
                uri.host?.let { host ->
                    if (hostPattern.matcher(host).find()) {
                        hostFound = true
                        matchedHost =  hosts.optString(regex)
                    }
                }
            }
        }

        if (hostFound) {
            val pathArray = paths.optJSONArray(matchedHost)
            if (pathArray != null) {
                val len = pathArray.length()
                var foundMatch = false
                // find() lets a pattern match anywhere in the path, so "/a" also matches "/b/a/c".
                if (pathsRegex) {
                    for (j in 0 until len) {
                        val pattern = pathArray.optString(j)
                        val p = Pattern.compile(pattern)
                        val path = uri.path
                        if (path != null && p.matcher(path).find()) {
                            foundMatch = true
                            break
                        }
                    }
                } else {
                    // In exact mode the path must equal a listed entry, and a null path never
                    // matches.
                    for (j in 0 until len) {
                        if (pathArray.optString(j) == uri.path) {
                            foundMatch = true
                        }
                    }
                }
                // The method must also appear in the signed list for the URL match to succeed.
                if (foundMatch) {
                    // method
                    val methodsArray = methods
                    val methodLen = methodsArray.length()
                    for (i in 0 until methodLen) {
                        if (methodsArray.getString(i) == call.methodName) {
                            return true
                        }
                    }
                    // The recorded codes mean 0 for no host match, 1 for no path list or no path
                    // match, and 2 for a method that is not listed.
                    call.authRecorder.record("jsb_secure_url_match_error", 2)
                } else {
                    call.authRecorder.record("jsb_secure_url_match_error", 1)
                }
            } else {
                call.authRecorder.record("jsb_secure_url_match_error", 1)
            }
        } else {
            call.authRecorder.record("jsb_secure_url_match_error", 0)
        }
        return false
    }

    /**
     * Used only when no public key list is configured; its status is USING, so it never triggers
     * the deprecated-key report.
     */
    private val defaultPublicKey = SecurePublicKey("MIIBIjANBgkqhkiG9w0POMRQIJFBUK8IXFGEKlGZAKIFhivgbAEw6L96ouDnILlN\nm6Nu5pTIhNBdDDQEQfg0ylD1wyvt1M76YY2cYyGsraeCrHQELXv7gKf68qffiVF/\nVCdusrRaRYuuqmGka7eLXiquuaOr18p63+D9zM7OhA4F2q4FAoEa+dedVjqvDVmu\nF+W/dehsuYiKiYrTp6b9k3/jl28bOey/b9FpDYPcbKBNmimqVDixcPQZ6cnCdokz\nhOcBcqgipjD7tSbWtJ3vMetEflaNDmcgEzSQh2Sz3FHZuzV35pXUpi9kJ8wtdidy\n3AqE2oajwo+Td5mvoruqd76tnUdjMf87fNnO7cE0GS9luyS1oJSaOQoeRWP5prpe\nQSPLSRXB\n", SecureJSBAuthPublicKeyStatus.USING)
}
