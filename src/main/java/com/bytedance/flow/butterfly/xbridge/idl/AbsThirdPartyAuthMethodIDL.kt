package com.bytedance.flow.butterfly.xbridge.idl

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.annotation.c_2
import com.bytedance.sdk.xbridge.registry.core.annotation.d_2
import com.bytedance.sdk.xbridge.registry.core.annotation.e
import com.bytedance.sdk.xbridge.registry.core.annotation.f
import com.bytedance.sdk.xbridge.registry.core.b.a_2
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel

abstract class AbsThirdPartyAuthMethodIDL: a_2<AbsThirdPartyAuthMethodIDL.ThirdPartyAuthParamModel, AbsThirdPartyAuthMethodIDL.ThirdPartyAuthResultModel>() {

    @field:c_2(a = ["platform"], b = ["data"])
    private val name: String = "thirdPartyAuth"
    /**
     * Registered as PRIVATE, while the other bridge methods shown here are PUBLIC.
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

    @e
    interface ThirdPartyAuthParamModel: XBaseParamModel {
        @d_2(a = true, b = "platform", f = true)
        fun getPlatform(): String
    }

    @f
    interface ThirdPartyAuthResultModel: XBaseResultModel {
        @d_2(a = true, b = "data", f = true)
        fun getData(): String
        @d_2(a = true, b = "data", f = false)
        fun setData(data: String)
    }
}
