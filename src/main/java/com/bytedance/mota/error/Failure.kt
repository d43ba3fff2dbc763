package com.bytedance.mota.error

/** A run that gave no data, with the error that stopped it when there was one. */
open class Failure(val error: Throwable? = null)
