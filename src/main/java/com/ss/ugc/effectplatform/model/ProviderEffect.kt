package com.ss.ugc.effectplatform.model

/** One effect of an outside provider, as the platform answers it. */
class ProviderEffect
