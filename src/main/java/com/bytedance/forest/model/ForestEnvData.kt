package com.bytedance.forest.model

/**
 * The environment forest runs in (ForestEnvConfig.envData).
 */
internal class ForestEnvData
