package com.bytedance.sdk.xbridge.protocol

/** The resources a Lynx page was loaded with, as its bridge methods may read them. */
class LynxResourceDataModel
