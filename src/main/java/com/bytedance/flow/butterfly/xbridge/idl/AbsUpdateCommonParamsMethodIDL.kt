package com.bytedance.flow.butterfly.xbridge.idl

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.annotation.c_2
import com.bytedance.sdk.xbridge.registry.core.annotation.d_2
import com.bytedance.sdk.xbridge.registry.core.annotation.e
import com.bytedance.sdk.xbridge.registry.core.annotation.f
import com.bytedance.sdk.xbridge.registry.core.b.a_2
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel

abstract class AbsUpdateCommonParamsMethodIDL: a_2<AbsUpdateCommonParamsMethodIDL.UpdateCommonParamsParamModel, AbsUpdateCommonParamsMethodIDL.UpdateCommonParamsResultModel>() {

    @field:c_2(a = ["commonParams"])
    private val name: String = "updateCommonParams"
    private val access: IDLXBridgeMethod.Access = IDLXBridgeMethod.Access.PUBLIC

    override fun getName(): String {
        return name
    }
    override fun getAccess(): IDLXBridgeMethod.Access {
        return access
    }

    companion object {
        val extensionMetaInfo: Map<String, Any> = mapOf("TicketID" to "34297")
    }

    @e
    interface UpdateCommonParamsParamModel: XBaseParamModel {
        @d_2(a = true, b = "commonParams", f = true)
        fun getCommonParams(): Map<String, Any>
    }

    @f
    interface UpdateCommonParamsResultModel: XBaseResultModel
}
