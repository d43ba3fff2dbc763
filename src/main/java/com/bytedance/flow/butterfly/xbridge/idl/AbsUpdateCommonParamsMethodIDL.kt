/*
 * Declares the contract of the public "updateCommonParams" bridge method, leaving the handler to
 * subclasses. It takes a single required map under the key "commonParams" and returns a result
 * model with no fields.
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

abstract class AbsUpdateCommonParamsMethodIDL: AbsIDLXBridgeMethod<AbsUpdateCommonParamsMethodIDL.UpdateCommonParamsParamModel, AbsUpdateCommonParamsMethodIDL.UpdateCommonParamsResultModel>() {

    /**
     * The single key listed here matches the keyName of getCommonParams below.
     */
    @field:IDLMethodKeys(params = ["commonParams"])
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

    @IDLParamModel
    interface UpdateCommonParamsParamModel: XBaseParamModel {
        /**
         * Values are typed Any, so the model leaves the check and conversion of each entry to the
         * handler.
         */
        @IDLModelField(required = true, keyName = "commonParams", isGetter = true)
        fun getCommonParams(): Map<String, Any>
    }

    /**
     * The empty result means a call reports only success or failure.
     */
    @IDLResultModel
    interface UpdateCommonParamsResultModel: XBaseResultModel
}
