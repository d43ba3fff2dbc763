/*
 * Service that hands out one piece of data typed as an AssemData subtype.
 */
package com.bytedance.assem.arch.service

interface AssemProvider<DATA : AssemData> : AssemService {
    fun getData(): DATA
}
