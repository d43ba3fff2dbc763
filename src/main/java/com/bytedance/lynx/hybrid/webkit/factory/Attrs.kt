package com.bytedance.lynx.hybrid.webkit.factory

/**
 * The settings a web kit view is set up with (see WebKitInitParams).
 */
interface Attrs
