package com.bytedance.nita.inflate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.nita.utils.NitaExecutors

/** Inflates on the calling thread, with that thread's inflater for the context. */
object NitaSyncStrategy : NitaInflateStrategy {
    override fun inflate(context: Context, container: ViewGroup, layoutId: Int): View =
        NitaExecutors.threadCache(Thread.currentThread()).inflater(context).inflate(layoutId, container, false)
}
