/*
 * Data class pairing a required artwork id with an Int count.
 */
package com.bytedance.flow.butterfly.livedatabus.comment

data class CommentCountEvent(val artworkId: Long, val count: Int)
