package com.bytedance.lynx.hybrid.base

import com.bytedance.lynx.hybrid.utils.HybridLogger

/** The host's logger, handed to the kit in its config; the kit's log lines go to it once the kit starts. */
class LoggerAdapter(val logger: HybridLogger)
