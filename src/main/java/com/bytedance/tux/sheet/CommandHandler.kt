package com.bytedance.tux.sheet

/**
 * What a sheet's back or close gesture did: the default handling, or a dismissal the sheet asked for.
 */
enum class CommandHandler {
    Default,
    Dismiss
}
