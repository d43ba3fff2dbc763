package com.bytedance.assem.arch.concurrent

import android.os.Handler
import android.os.Looper

/**
 * The assem framework's handler on the main looper.
 */
class AssemHandler : Handler(Looper.getMainLooper())
