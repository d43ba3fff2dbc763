/*
 * Serves a third-party sign-in request from a web container, handling only the "google" platform.
 * handle delegates to authenticate, which checks the SDK context and hooks the container's
 * activity results into the login flow. It then starts GoogleLoginPlatform.login.
 * AuthLoginCallback turns the login outcome into either a JSON result payload or an error code for
 * the bridge callback.
 */
package com.fenleza.business.hybrid.jsb

import android.content.Intent
import com.bytedance.flow.butterfly.xbridge.idl.AbsThirdPartyAuthMethodIDL
import com.bytedance.hybrid.spark.lifecycle.SparkActivityCallbacks
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.model.idl.CompletionBlock
import com.fenleza.middleware.account.fragment.ActivityResultListener
import com.fenleza.middleware.account.login.GoogleLoginPlatform
import com.fenleza.middleware.account.login.LoginResultCallback
import com.google.gson.JsonObject
import com.bytedance.flow.butterfly.gson.GsonFactory
import kotlin.jvm.internal.Ref

class ThirdPartyAuthMethod : AbsThirdPartyAuthMethodIDL() {
    fun authenticate(
        params: ThirdPartyAuthParamModel,
        callback: CompletionBlock<ThirdPartyAuthResultModel>,
        type: XBridgePlatformType
    ) {
        val ctx = sDKContext
        val activity = ctx?.b()
        // Without an activity, no login can be started, so -1 and a message go straight to the
        // callback.
        if (activity == null) {
            callback.a(-1, "container not found")
            return
        }
        if (params.getPlatform() == "google") {
            // A mutable holder lets the callback object below read the listener, which is only
            // assigned once login returns.
            val resultListener = Ref.ObjectRef<ActivityResultListener?>()
            // Forwards the container's activity results to the pending login flow.
            val serviceRegistrar = object : SparkActivityCallbacks {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    // Results arriving while the listener is still unassigned find null and are
                    // dropped.
                    resultListener.element?.onResult(requestCode, resultCode, data)
                }
            }
            (activity as? SparkActivity)?.sparkContext?.withActivityCallback(serviceRegistrar)
            // The forwarding callback is registered before login starts, so results the container
            // delivers from this point reach the listener once it is assigned.
            resultListener.element = GoogleLoginPlatform.login(
                activity = activity,
                authCodeCallback = AuthLoginCallback(callback)
            )
        } else {
            callback.a(-1, "unsupport platform")
        }
    }

    override fun handle(
        params: ThirdPartyAuthParamModel,
        callback: CompletionBlock<ThirdPartyAuthResultModel>,
        type: XBridgePlatformType
    ) {
        authenticate(params, callback, type)
    }

    class AuthLoginCallback(
        private val callback: CompletionBlock<AbsThirdPartyAuthMethodIDL.ThirdPartyAuthResultModel>,
    ) : LoginResultCallback {
        override fun onSuccess(authCode: String, pformAppid: String) {
            val resultModel = com.bytedance.sdk.xbridge.registry.core.d.BridgeModelCreator.create(
                AbsThirdPartyAuthMethodIDL.ThirdPartyAuthResultModel::class
            ) as AbsThirdPartyAuthMethodIDL.ThirdPartyAuthResultModel
            // The payload carries the auth code, the fixed platform name and the app id, and is
            // serialized to a string for the result's data.
            val data = JsonObject()
            data.addProperty("access_token_secret", authCode)
            data.addProperty("platform", "google")
            data.addProperty("platform_app_id", pformAppid)
            // If serializing the payload throws, the result is still delivered, with empty data.
            resultModel.setData(try {
                GsonFactory.GSON.toJson(data)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: "")
            callback.a(resultModel)
        }

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            // A numeric code string passes through, e.g. "12" gives 12. A null or non-numeric code
            // such as "E1" becomes -1, and a missing message becomes "fail".
            val code = errorCode?.toIntOrNull() ?: -1
            callback.a(code, errorMsg ?: "fail")
        }

    }

}
