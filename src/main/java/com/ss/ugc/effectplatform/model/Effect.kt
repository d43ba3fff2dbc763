package com.ss.ugc.effectplatform.model

/** An effect as the platform lists it. */
class Effect
