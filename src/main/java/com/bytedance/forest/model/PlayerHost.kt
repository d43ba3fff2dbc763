package com.bytedance.forest.model

/**
 * The host that provides forest's environment (ForestEnvConfig.provider).
 */
internal interface PlayerHost
