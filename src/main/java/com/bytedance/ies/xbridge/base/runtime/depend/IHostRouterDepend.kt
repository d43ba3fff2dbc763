package com.bytedance.ies.xbridge.base.runtime.depend

/**
 * The host's router implementation that bridge methods call; the host registers it in
 * [DependContainer].
 */
interface IHostRouterDepend
