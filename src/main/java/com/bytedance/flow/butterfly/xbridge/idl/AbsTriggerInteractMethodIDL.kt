package com.bytedance.flow.butterfly.xbridge.idl

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.annotation.c_2
import com.bytedance.sdk.xbridge.registry.core.annotation.d_2
import com.bytedance.sdk.xbridge.registry.core.annotation.e
import com.bytedance.sdk.xbridge.registry.core.annotation.f
import com.bytedance.sdk.xbridge.registry.core.annotation.g
import com.bytedance.sdk.xbridge.registry.core.b.a_2
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel

abstract class AbsTriggerInteractMethodIDL: a_2<AbsTriggerInteractMethodIDL.TriggerInteractParamModel, AbsTriggerInteractMethodIDL.TriggerInteractResultModel>() {

    @field:c_2(a = ["interactType", "followParams", "blockParams"])
    private val name: String = "triggerInteract"
    private val access: IDLXBridgeMethod.Access = IDLXBridgeMethod.Access.PUBLIC

    override fun getName(): String {
        return name
    }

    override fun getAccess(): IDLXBridgeMethod.Access {
        return access
    }

    companion object {
        val extensionMetaInfo: Map<String, Any> = mapOf("TicketID" to "34170")
    }

    @e
    interface TriggerInteractParamModel: XBaseParamModel {
        @d_2(a = true, b = "interactType", e = true, f = true)
        @g(a = ["follow", "block"])
        fun getInteractType(): String?
        @d_2(a = false, b = "followParams", c = XBridgeBeanTriggerInteractFollowParams::class, f = true)
        fun getFollowParams(): XBridgeBeanTriggerInteractFollowParams?
        @d_2(a = false, b = "blockParams", c = XBridgeBeanTriggerInteractBlockParams::class, f = true)
        fun getBlockParams(): XBridgeBeanTriggerInteractBlockParams?

        companion object {
            // These constants equal the strings listed for interactType. Compare against them
            // rather than repeating literals.
            const val follow = "follow"
            const val block = "block"
        }
    }

    @f
    interface TriggerInteractResultModel: XBaseResultModel


    interface XBridgeBeanTriggerInteractFollowParams: XBaseModel {
        @d_2(a = true, b = "userID", f = true)
        fun getUserID(): String
        @d_2(a = true, b = "isFollow", f = true)
        fun isFollow(): Boolean
    }

    /**
     * Shares the userID key with the follow params; only the Boolean key differs.
     */
    interface XBridgeBeanTriggerInteractBlockParams: XBaseModel {
        @d_2(a = true, b = "userID", f = true)
        fun getUserID(): String
        @d_2(a = true, b = "isBlock", f = true)
        fun isBlock(): Boolean
    }
}
