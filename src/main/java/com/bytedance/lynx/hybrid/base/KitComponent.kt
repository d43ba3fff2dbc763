package com.bytedance.lynx.hybrid.base

/**
 * A part that a kit view is built with (its view factory and the like), found by its class.
 */
interface KitComponent
