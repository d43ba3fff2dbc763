package com.bytedance.flow.butterfly.push

import android.view.View

/**
 * A null listener leaves only NoticeView's own endIconClickListener to run on a tap.
 */
sealed class EndIcon(val endIconClickListener: View.OnClickListener?) {
    class EndIconVariantA(endIconClickListener: View.OnClickListener?) : EndIcon(endIconClickListener)
    class EndIconVariantB(endIconClickListener: View.OnClickListener?) : EndIcon(endIconClickListener)
}
