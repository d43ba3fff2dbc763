package com.bytedance.lynx.hybrid.plugin

/**
 * A plugin that the Lynx kit is configured with.
 */
abstract class Attrs
