package com.bytedance.bpea.basics

/** The privacy layer's refusal of a guarded call. */
class BpeaException(message: String? = null) : Exception(message)
