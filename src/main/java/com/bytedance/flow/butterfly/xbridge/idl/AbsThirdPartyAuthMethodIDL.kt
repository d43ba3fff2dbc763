/*
 * Declares the contract of the "thirdPartyAuth" bridge method, leaving the handler to concrete
 * subclasses. It fixes the method name and PRIVATE access, and declares the param and result model
 * interfaces. Those interfaces map the required string keys "platform" in and "data" out.
 */
package com.bytedance.flow.butterfly.xbridge.idl

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLMethodKeys
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLModelField
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLParamModel
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLResultModel
import com.bytedance.sdk.xbridge.registry.core.b.AbsIDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel

abstract class AbsThirdPartyAuthMethodIDL: AbsIDLXBridgeMethod<AbsThirdPartyAuthMethodIDL.ThirdPartyAuthParamModel, AbsThirdPartyAuthMethodIDL.ThirdPartyAuthResultModel>() {

    /**
     * The param and result keys listed here are the same as the keyName values in the model
     * interfaces below.
     */
    @field:IDLMethodKeys(params = ["platform"], results = ["data"])
    private val name: String = "thirdPartyAuth"
    /**
     * This method is PRIVATE, while the other bridge methods shown here are PUBLIC.
     */
    private val access: IDLXBridgeMethod.Access = IDLXBridgeMethod.Access.PRIVATE

    override fun getName(): String {
        return name
    }

    override fun getAccess(): IDLXBridgeMethod.Access {
        return access
    }

    companion object {
        val extensionMetaInfo: Map<String, Any> = mapOf("TicketID" to "32293")
    }

    @IDLParamModel
    interface ThirdPartyAuthParamModel: XBaseParamModel {
        @IDLModelField(required = true, keyName = "platform", isGetter = true)
        fun getPlatform(): String
    }

    @IDLResultModel
    interface ThirdPartyAuthResultModel: XBaseResultModel {
        @IDLModelField(required = true, keyName = "data", isGetter = true)
        fun getData(): String
        /**
         * The setter shares the key "data" with the getter. isGetter = false marks it as the side
         * that writes the result.
         */
        @IDLModelField(required = true, keyName = "data", isGetter = false)
        fun setData(data: String)
    }
}
