package com.bytedance.flow.butterfly.service

/**
 * Marker interface with no members; implementations need no methods.
 */
interface ShareCallback
