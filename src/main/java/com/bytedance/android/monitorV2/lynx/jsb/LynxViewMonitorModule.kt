package com.bytedance.android.monitorV2.lynx.jsb

import android.content.Context
import com.zenlafen.jsbridge.LynxModule

/** The page's JS module "hybridMonitor": built with the container's [LynxJsbMonitor]. */
class LynxViewMonitorModule(context: Context, param: Any?) : LynxModule(context, param)
