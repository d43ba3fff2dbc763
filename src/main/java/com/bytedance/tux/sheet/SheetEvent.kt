package com.bytedance.tux.sheet

/**
 * Why a sheet is shown or hidden.
 */
abstract class SheetEvent {
    /** A kind of showing or hiding a caller names for itself. */
    open class Base : SheetEvent()

    /** The sheet goes for good. */
    object Dismiss : SheetEvent()
}
