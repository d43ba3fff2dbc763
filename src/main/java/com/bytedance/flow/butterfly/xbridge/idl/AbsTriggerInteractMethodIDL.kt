/*
 * Declares the contract of the public "triggerInteract" bridge method, leaving the handler to
 * subclasses. The required interactType picks "follow" or "block". The optional followParams and
 * blockParams carry nested objects, each holding a userID and a boolean flag. The result model
 * declares no fields.
 */
package com.bytedance.flow.butterfly.xbridge.idl

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLMethodKeys
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLModelField
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLParamModel
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLResultModel
import com.bytedance.sdk.xbridge.registry.core.annotation.StringEnum
import com.bytedance.sdk.xbridge.registry.core.b.AbsIDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel

abstract class AbsTriggerInteractMethodIDL: AbsIDLXBridgeMethod<AbsTriggerInteractMethodIDL.TriggerInteractParamModel, AbsTriggerInteractMethodIDL.TriggerInteractResultModel>() {

    /**
     * Only param keys are listed, because the result model is empty.
     */
    @field:IDLMethodKeys(params = ["interactType", "followParams", "blockParams"])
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

    @IDLParamModel
    interface TriggerInteractParamModel: XBaseParamModel {
        @IDLModelField(required = true, keyName = "interactType", isEnum = true, isGetter = true)
        @StringEnum(value = ["follow", "block"])
        fun getInteractType(): String?
        @IDLModelField(required = false, keyName = "followParams", modelClass = XBridgeBeanTriggerInteractFollowParams::class, isGetter = true)
        fun getFollowParams(): XBridgeBeanTriggerInteractFollowParams?
        @IDLModelField(required = false, keyName = "blockParams", modelClass = XBridgeBeanTriggerInteractBlockParams::class, isGetter = true)
        fun getBlockParams(): XBridgeBeanTriggerInteractBlockParams?

        companion object {
            // These constants equal the @StringEnum values and can be compared against
            // getInteractType().
            const val follow = "follow"
            const val block = "block"
        }
    }

    /**
     * The result declares no fields, so a success carries no data beyond what XBaseResultModel
     * provides.
     */
    @IDLResultModel
    interface TriggerInteractResultModel: XBaseResultModel


    interface XBridgeBeanTriggerInteractFollowParams: XBaseModel {
        /**
         * Both fields are required within the nested object, even though the object itself is
         * optional.
         */
        @IDLModelField(required = true, keyName = "userID", isGetter = true)
        fun getUserID(): String
        /**
         * The key isFollow is read through a getter named isFollow(), not getIsFollow().
         */
        @IDLModelField(required = true, keyName = "isFollow", isGetter = true)
        fun isFollow(): Boolean
    }

    /**
     * Has the same shape as the follow model, with isBlock as the flag.
     */
    interface XBridgeBeanTriggerInteractBlockParams: XBaseModel {
        @IDLModelField(required = true, keyName = "userID", isGetter = true)
        fun getUserID(): String
        @IDLModelField(required = true, keyName = "isBlock", isGetter = true)
        fun isBlock(): Boolean
    }
}
