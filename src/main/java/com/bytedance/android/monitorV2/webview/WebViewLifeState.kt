package com.bytedance.android.monitorV2.webview

/** A web view's life, in its order. */
enum class WebViewLifeState { CREATED, ATTACHED, DETACHED, DESTROYED }
