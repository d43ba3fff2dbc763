package com.bytedance.sdk.xbridge.registry.core_api.converter

/**
 * A Lynx page's params converter: the same as a web page's.
 */
typealias LynxParamConverter = ParamConverter
