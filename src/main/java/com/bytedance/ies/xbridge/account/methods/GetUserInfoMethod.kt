/*
 * Exposes the bridge call "x.getUserInfo". handle parses the incoming map into GetAppInfoParams
 * and hands it to the subclass's handleRequest along with an adapter callback. The adapter turns a
 * successful result into a map through XGetUserInfoMethodResultModel.convert and replies with code
 * 1, or with code -5 when that conversion gives null. Failures pass their code and message through
 * unchanged.
 */
package com.bytedance.ies.xbridge.account.methods

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.account.model.XGetUserInfoMethodResultModel
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.params.GetAppInfoParams

abstract class GetUserInfoMethod : BaseXBridgeMethod() {

    override val name = "x.getUserInfo"

    override val access = XBridgeMethod.Access.PRIVATE

    /**
     * Subclasses report their outcome through this, and onSuccess's msg defaults to an empty
     * string.
     */
    interface Callback2 {
        fun onSuccess(result: XGetUserInfoMethodResultModel, msg: String = "")

        fun onFailure(code: Int, msg: String)
    }

    override val paramsType = GetAppInfoParams::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        handleRequest(
            GetAppInfoParams.parse(params),
            object :
                Callback2 {
                override fun onSuccess(result: XGetUserInfoMethodResultModel, msg: String) {
                    // A null from convert falls to the elvis branch, so the caller is still
                    // answered, with code -5 and an empty msg and data.
                    XGetUserInfoMethodResultModel.convert(result)?.let {
                        sendSuccess(callback, it, msg)
                    } ?: sendResponse(callback, -5)
                }

                override fun onFailure(code: Int, msg: String) {
                    sendResponse(callback, code, msg)
                }
            },
            type
        )
    }

    override val resultType = XGetUserInfoMethodResultModel::class.java



    abstract fun handleRequest(
            params: GetAppInfoParams,
            callback: Callback2,
            type: XBridgePlatformType
    )
}
