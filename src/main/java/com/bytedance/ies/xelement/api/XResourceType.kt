package com.bytedance.ies.xelement.api

/**
 * The kind of resource an element loaded, as [XResourceLoadInfo] reports it; nothing names a kind
 * yet.
 */
enum class XResourceType
