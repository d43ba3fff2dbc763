/*
 * Event carrying a nullable artwork id for share counting.
 */
package com.bytedance.flow.butterfly.livedatabus.i

data class ShareCountEvent(val artworkId: Long?)
