package com.bytedance.sdk.xbridge.registry.core.model.idl

/**
 * What a bridge method answers with.
 */
interface XBaseResultModel : XBaseModel
