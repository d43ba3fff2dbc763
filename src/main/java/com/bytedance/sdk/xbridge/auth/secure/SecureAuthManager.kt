package com.bytedance.sdk.xbridge.auth.secure

import com.bytedance.sdk.xbridge.auth.SecureAuthHostDepend
import org.json.JSONArray
import org.json.JSONObject

/**
 * The bridge's secure auth: the host's depend, and the auth package it asks the auth server for
 * (the public keys that sign secure tokens). The package is kept in the host's store, so a start
 * without an answer uses the last one.
 */
class SecureAuthManager private constructor() {
    @Volatile
    private var hostDepend: SecureAuthHostDepend? = null

    @Volatile
    private var publicKeys: List<SecurePublicKey>? = null

    /** The package's public keys; until one is applied, those of the package last stored. */
    val securePublicKeyList: List<SecurePublicKey>?
        get() = publicKeys ?: runCatching {
            hostDepend?.provideLocalStorage()?.query(PACKAGE_KEY)?.localStorage?.let { readKeys(JSONObject(it)) }
        }.getOrNull().let { publicKeys }

    /** Keeps the host's depend; its store is read only when the keys are first asked for. */
    fun register(depend: SecureAuthHostDepend) {
        hostDepend = depend
    }

    /** Posts the app's ids to the package url; an empty object when the server gives no JSON. */
    fun queryPackage(depend: SecureAuthHostDepend): JSONObject {
        val body = JSONObject()
            .put("aid", depend.provideAppId())
            .put("app_version", depend.provideAppVersion())
            .put("device_id", depend.provideDeviceId())
            .put("access_key", depend.provideGeckoAccessKey())
            .put("namespaces", JSONArray(depend.provideNamespaces()))
        val answer = runCatching {
            depend.doPost(depend.providePackageUrl(), null, "application/json", body.toString().toByteArray())
        }.getOrNull()
        return answer?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
    }

    /** Takes a package's public keys (an empty package changes nothing) and stores the package. */
    fun applyPackage(result: JSONObject, namespace: String) {
        if (result.length() == 0) return
        readKeys(result)
        hostDepend?.provideLocalStorage()?.save(PACKAGE_KEY + namespace, result.toString())
    }

    private fun readKeys(pkg: JSONObject) {
        val keys = pkg.optJSONObject("data")?.optJSONArray("secure_public_keys") ?: pkg.optJSONArray("secure_public_keys") ?: return
        publicKeys = (0 until keys.length()).mapNotNull { keys.optString(it).ifEmpty { null } }
            .map { SecurePublicKey(it, SecureJSBAuthPublicKeyStatus.USING) }
    }

    companion object {
        private const val PACKAGE_KEY = "jsb_auth_package"
        private val instance = SecureAuthManager()

        @JvmStatic
        fun getInstance(): SecureAuthManager = instance
    }
}
