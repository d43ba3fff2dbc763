package com.ss.ugc.effectplatform.model

/** The effects an outside provider lists, as the platform answers them. */
class ProviderEffectModel
