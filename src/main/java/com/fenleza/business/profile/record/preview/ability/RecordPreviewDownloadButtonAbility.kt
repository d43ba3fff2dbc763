/*
 * Declares a download button's actions: start a download and update its state.
 */
package com.fenleza.business.profile.record.preview.ability

import com.bytedance.assem.provider.AbilityComponent

interface RecordPreviewDownloadButtonAbility : AbilityComponent {

    fun startDownload()

    fun updateDownloadState()
}
