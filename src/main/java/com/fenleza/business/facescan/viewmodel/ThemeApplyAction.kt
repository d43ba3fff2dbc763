/*
 * Shows a toast with the upload_failed string. CreateDigitalAvatarCoroutine posts it to the main
 * thread when an upload fails.
 */
package com.fenleza.business.facescan.viewmodel

import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

internal object ThemeApplyAction : () -> Unit {
    override fun invoke() {
        TuxToaster.LegacyToast.show(
            ResourceStrings.getString(ResourceIds.StringIds.upload_failed)
        )
    }
}
