/*
 * Records a local image with its time and an optional remote counterpart.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

data class RecentDressUpLocalImage(
    val localUri: String,
    val timestamp: Long,
    val remoteUri: String?,
)
