package com.bytedance.bpea.basics

/** The privacy layer's refusal of a guarded call. */
class a_2(message: String? = null) : Exception(message)
