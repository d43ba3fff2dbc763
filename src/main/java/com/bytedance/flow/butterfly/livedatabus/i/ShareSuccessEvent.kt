/*
 * Event carrying a nullable artwork id after a successful share.
 */
package com.bytedance.flow.butterfly.livedatabus.i

data class ShareSuccessEvent(val artworkId: Long?)
