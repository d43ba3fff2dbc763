package com.ss.ugc.effectplatform

/** The experiment settings a fetch is made under. */
class AbConfig
