package com.bytedance.android.monitorV2.info

/** What the host tells of itself for a web view's reports. */
class HostInfo
