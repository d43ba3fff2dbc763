package com.bytedance.sdk.xbridge.registry.core.model.idl

import org.json.JSONObject

/**
 * A bridge model: an interface whose annotated accessors read and write keys of a JSON object
 * (see ModelFactory); toJSON gives that object.
 */
interface XBaseModel {
    fun toJSON(): JSONObject

    /** The nested-model class of a key that holds no model. */
    interface Marker : XBaseModel

    /** A plain JSON value, not a model. */
    interface Plain : XBaseModel
}
