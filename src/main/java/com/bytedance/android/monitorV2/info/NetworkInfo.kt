package com.bytedance.android.monitorV2.info

/** What the host tells of a web view's network for its reports. */
class NetworkInfo
