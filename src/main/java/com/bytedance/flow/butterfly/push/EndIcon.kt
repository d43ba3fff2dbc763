package com.bytedance.flow.butterfly.push

import android.view.View

/**
 * A null listener means NoticeView installs no click handler on the icon.
 */
sealed class EndIcon(val endIconClickListener: View.OnClickListener?) {
    class EndIconVariantA(endIconClickListener: View.OnClickListener?) : EndIcon(endIconClickListener)
    class EndIconVariantB(endIconClickListener: View.OnClickListener?) : EndIcon(endIconClickListener)
}
