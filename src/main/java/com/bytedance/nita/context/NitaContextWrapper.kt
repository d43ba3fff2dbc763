package com.bytedance.nita.context

import android.content.Context
import android.content.ContextWrapper

/** The context of layouts inflated ahead of their activity's use. */
class NitaContextWrapper(base: Context) : ContextWrapper(base)
