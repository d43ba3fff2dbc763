package com.bytedance.sdk.xbridge.registry.core.model.idl

/**
 * The params a bridge method is called with.
 */
interface XBaseParamModel : XBaseModel
